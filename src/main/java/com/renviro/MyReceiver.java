/*
 * Shows a short "Data refreshed" toast when it receives a broadcast with the "MyAction" action;
 * any other action is ignored.
 */
package com.renviro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Told by BaseActivity with "MyAction" when a data refresh has finished.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal means an intent with no action gives false instead of
        // throwing.
        if ("MyAction".equals(intent.getAction())) {
            Toast.makeText(context, "Data refreshed", Toast.LENGTH_SHORT).show();
        }
    }
}
