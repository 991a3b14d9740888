package com.renviro.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renviro.AppTest;
import com.renviro.LandingPageActivity;
import com.renviro.R;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest {

    @Test
    public void theChatTileOpensTheChatListAfterTheLogin() {
        final LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        GridView grid = landing.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((TextView) ((View) grid.getAdapter().getItem(i)).findViewById(R.id.label)).getText().toString().equals("CHAT"))
                grid.performItemClick(null, i, i);
        }
        AlertDialog dialog = ((LoginRequiredActivity) landing).dialog;
        ((EditText) dialog.findViewById(R.id.email)).setText(ACCOUNT_EMAIL);
        ((EditText) dialog.findViewById(R.id.password)).setText(ACCOUNT_PASSWORD);
        dialog.findViewById(R.id.login_btn).performClick();

        waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent chat = shadowOf(landing).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), chat.getComponent().getClassName());
        String route = chat.getStringExtra(FlutterActivity.EXTRA_INITIAL_ROUTE);
        assertTrue(route, route.startsWith("/my_route_chat_list?\"chatData\"=") && route.contains("\"userId\":" + ACCOUNT_AFF_ID));
    }
}
