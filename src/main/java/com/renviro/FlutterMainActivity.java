/*
 * Opens the Flutter chat list for a signed-in user and asks for login first otherwise. A stored
 * email and password plus an affiliate id other than -1 count as signed in. In that case the
 * Flutter route is launched at once and this activity closes with a slide. Otherwise the login
 * dialog is shown: success launches the same route, and dismissal just closes this screen.
 */
package com.renviro;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.renviro.Util.CommonUtils;
import com.renviro.Util.PreferenceStore;
import com.renviro.View.LoginRequiredActivity;

public class FlutterMainActivity extends LoginRequiredActivity {

    Toolbar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter_main);
        actionBar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("title");
        actionBar.setTitle(title);
        setSupportActionBar(actionBar);
        // setup side menu button
        setupDrawerMenu(actionBar);

        // isChat guards the success callback, so the chat route is launched only once even if
        // success is reported again.
        isChat = true;
        // check if user already signed in
        String email = PreferenceStore.getEmail(this);
        String password = PreferenceStore.getPassword(this);
        int affid = PreferenceStore.getAffId(this);
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && affid != -1)
        {
            // The association id from config is passed along with the chat list route.
            CommonUtils.lauchFlutter(this, "/my_route_chat_list", config.assocId, null);
            finish();
            slideRight();
        }
        else
            showLoginDialog();
        loginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                if (isChat)
                {
                    isChat = false;
                    CommonUtils.lauchFlutter(FlutterMainActivity.this, "/my_route_chat_list", config.assocId, null);
                    finish();
                    slideRight();
                }
            }

            @Override
            public void onClose() {
                finish();
            }
        };
    }
}
