/*
 * Fetches the conference's notifications through NotificationManager and lists each one's message
 * with its date and time. The adapter is built over an empty list that is filled only in the
 * load's success callback; until then, and when nothing comes back, the empty view shows. On
 * success the first item's time is saved under PREFS_LAST_NOTIFICATION_KEY, the first item being
 * taken as the newest. A failed load leaves the list empty and the stored time unchanged.
 */
package com.renviro.View;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.renviro.Api.NotificationManager;
import com.renviro.Api.NotificationModel;
import com.renviro.Util.PreferenceStore;
import com.renviro.databinding.ListitemNotificationsBinding;
import com.renviro.databinding.ViewNotificationsBinding;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The conference's notifications, newest first. Opening the list stores the newest one's time,
 * which ends the start-up "new notifications" toast until a newer one comes.
 */
public class Notifications extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewNotificationsBinding binding = ViewNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.notificationsToolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        final ArrayList<NotificationModel> notifications = new ArrayList<>();
        // Each row is inflated anew; getItem reads from the same notifications list that the
        // success callback fills.
        final ArrayAdapter<NotificationModel> adapter = new ArrayAdapter<NotificationModel>(this, 0, notifications) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ListitemNotificationsBinding row = ListitemNotificationsBinding.inflate(getLayoutInflater(), parent, false);
                row.message.setText(getItem(position).getMessage());
                row.date.setText(DateFormat.getDateTimeInstance().format(getItem(position).getNotificationDate()));
                return row.getRoot();
            }
        };
        binding.notificationsListView.setAdapter(adapter);
        // Shown whenever the adapter has no rows: before the load returns and after an empty or
        // failed load.
        binding.notificationsListView.setEmptyView(binding.emptyView.getRoot());

        NotificationManager.getInstance(this).loadNotifications(new NotificationManager.Listener() {
            @Override
            public void onSuccess() {
                // addAll appends the manager's whole data; this screen calls loadNotifications
                // once per onCreate, so each notification appears once.
                notifications.addAll(NotificationManager.getInstance(Notifications.this).getData());
                adapter.notifyDataSetChanged();
                // Skipped on an empty result, where get(0) would throw; the value stored is the
                // time in milliseconds since the epoch.
                if (notifications.size() > 0)
                    PreferenceStore.saveToPrefs(Notifications.this, PreferenceStore.PREFS_LAST_NOTIFICATION_KEY,
                            notifications.get(0).getNotificationDate().getTime());
            }

            // An error leaves only the empty view on screen.
            @Override
            public void onError() {
            }
        });
    }
}
