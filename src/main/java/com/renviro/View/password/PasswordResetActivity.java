/*
 * Posts the typed email, together with the conference ids and API key, to either the change or the
 * reset endpoint. The "flag" extra chooses the title, the endpoint, and whether the field is
 * prefilled from the "email" extra. An empty field is marked with an error and sends nothing. The
 * answer goes into the message view: the JSON "message" field on success, the raw response text on
 * failure.
 */
package com.renviro.View.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renviro.R;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.View.BaseActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Sends the typed email to the server's reset (flag false: a forgotten password) or change (flag
 * true, email filled from the login dialog) request, and shows the server's answer.
 */
public class PasswordResetActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_password_reset);
        // Read once and captured by the click listener, so the endpoint stays the same for the
        // whole life of the screen.
        final boolean change = getIntent().getBooleanExtra("flag", false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(change ? "Change Password" : "Reset Password");
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        final TextView message = findViewById(R.id.message);
        final EditText email = findViewById(R.id.email);
        if (change)
            email.setText(getIntent().getStringExtra("email"));

        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is refused; anything else, spaces included, is sent exactly as
                // typed.
                if (TextUtils.isEmpty(email.getText().toString())) {
                    email.setError(getString(R.string.error));
                    email.requestFocus();
                    return;
                }
                // Both singletons are read at click time, not in onCreate.
                Config config = Config.getInstance(PasswordResetActivity.this);
                CommonPlist commonPlist = CommonPlist.getInstance(PasswordResetActivity.this);
                RequestParams params = new RequestParams();
                params.add("assoc_id", config.assocId);
                params.add("conf_id", config.confId);
                params.add("api_key", config.apiKey);
                params.add("email", email.getText().toString());

                // The endpoint path is joined directly onto apiUrl, so any separator must already
                // be part of one of the two strings.
                new AsyncHttpClient().post(PasswordResetActivity.this,
                        commonPlist.apiUrl + (change ? commonPlist.passwordChangeApi : commonPlist.resetApi), params,
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                // optString returns an empty string when there is no "message"
                                // key, which clears the text.
                                message.setText(response.optString("message"));
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                Log.e("reset", "error sending reset", throwable);
                                message.setText(responseString);
                            }
                        });
            }
        });
    }
}
