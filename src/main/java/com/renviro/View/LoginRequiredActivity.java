/*
 * Signs a user in through a full-screen dialog and a background POST, then stores the returned
 * profile in preferences. The dialog's fields feed attemptLogin, which validates them, hides the
 * dialog and starts a single UserLoginTask. The task sends the config ids plus the credentials,
 * and on the main thread parses fname, lname and aff_id. Success saves credentials, names, aff id
 * and login time, closes the dialog, notifies loginListener and rebuilds the menu; failure reopens
 * the dialog with an error on the password field. loadingIndicator and loginListener are not set
 * here, and while they are null the loading toggles and callbacks are skipped.
 */
package com.renviro.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renviro.Http.HttpModel;
import com.renviro.R;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.Util.PreferenceStore;
import com.renviro.View.password.PasswordResetActivity;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class LoginRequiredActivity extends BaseActivity {
    protected Config config;
    protected CommonPlist commonPlist;
    // UI references.
    View loadingIndicator;
    /**
     * Stays null until showLoginDialog runs; onPostExecute reads a null dialog as a login started
     * without it.
     */
    protected AlertDialog dialog;
    /**
     * Bound to the main looper so showLoading and hideLoading, called from the background task,
     * change views on the UI thread.
     */
    Handler mainHandler;
    protected EditText editPassword;

    /**
     * Credentials of the current attempt, read by UserLoginTask on its worker thread; a silent
     * attempt uses whatever these already hold.
     */
    protected String email;
    protected String password;
    protected int affid;
    protected LoginListener loginListener;
    View focusView = null;
    /**
     * Non-null while a request is in flight; onPostExecute and onCancelled set it back to null.
     */
    private UserLoginTask mAuthTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = Config.getInstance(this);
        commonPlist = CommonPlist.getInstance(this);
        mainHandler = new Handler(this.getMainLooper());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_login) {
            showLoginDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    public void showLoginDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.login_dialog, null);
        builder.setCancelable(false);
        builder.setView(promptView);
        final EditText editEmail = promptView.findViewById(R.id.email);
        editEmail.setSelection(editEmail.getText().length());
        // Kept in a field rather than a local so onPostExecute can mark a rejected password after
        // reshowing the dialog.
        editPassword = promptView.findViewById(R.id.password);
        editPassword.setSelection(editPassword.getText().length());
        editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Submits on the layout's own action id or on IME_NULL, which the Enter key
                // produces.
                if (id == R.id.editloginPwd || id == EditorInfo.IME_NULL) {
                    attemptLogin(false, editEmail, editPassword);
                    return true;
                }
                return false;
            }
        });

        final CheckBox showPassword = promptView.findViewById(R.id.show_password);
        // Set Listener to watch the checkbox
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // If it is checked then show password else hide
                // password
                TransformationMethod method = showPassword.isChecked() ? null : new PasswordTransformationMethod();
                // A null transformation shows the password as typed; otherwise it is masked again.
                editPassword.setTransformationMethod(method);
                editPassword.setSelection(editPassword.getText().length());
            }
        });


        promptView.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(editEmail);
                attemptLogin(false, editEmail, editPassword);
            }
        });
        promptView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (loginListener != null)
                    loginListener.onClose();
            }
        });


        promptView.findViewById(R.id.changePassword).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Changing the password needs an address, so an empty email field gets an error
                // instead of opening the screen; the "flag" extra is true here and false from
                // resetPassword, telling PasswordResetActivity which entry opened it.
                if (TextUtils.isEmpty(editEmail.getText().toString())) {
                    editEmail.setError(getString(R.string.error));
                    focusView = editEmail;
                } else {
                    Intent intent = new Intent(getApplicationContext(), PasswordResetActivity.class);
                    intent.putExtra("flag", true);
                    intent.putExtra("email", editEmail.getText().toString());
                    startActivity(intent);
                }
            }
        });

        promptView.findViewById(R.id.resetPassword).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PasswordResetActivity.class);
                intent.putExtra("flag", false);
                startActivity(intent);

            }
        });


        // The shown dialog's window params are copied and set to MATCH_PARENT both ways, so the
        // dialog fills the screen.
        dialog = builder.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
}

   public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void slideLeft() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void slideRight() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public interface LoginListener {
        void onClose();

        void onSuccess();
    }

    /**
     * Does nothing while loadingIndicator is null; otherwise the change is posted to the main
     * thread, so it can be called from doInBackground.
     */
    public void showLoading() {
        if (loadingIndicator != null) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    loadingIndicator.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hideLoading() {
        if (loadingIndicator != null) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    loadingIndicator.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Checks run in order: email, then password, then length, and only the first failure is
     * reported. With isSilent the views are not read and empty fields just skip the request
     * without marking anything. A password shorter than 4 characters, e.g. "abc" of length 3,
     * still sets an error on passwordView.
     */
    public void attemptLogin(boolean isSilent, EditText emailView, EditText passwordView) {
        // Only one attempt runs at a time; a call while mAuthTask is set is ignored.
        if (mAuthTask != null) {
            return;
        }

        if (!isSilent) {
            // Reset errors.
            emailView.setError(null);
            passwordView.setError(null);
            // Store values at the time of the login attempt.
            email = emailView.getText().toString();
            emailView.setSelection(emailView.getText().length());
            password = passwordView.getText().toString();
        }
        boolean cancel = false;
        // Check for a valid email and password.
        if (TextUtils.isEmpty(email)) {
            if (!isSilent) {
                emailView.setError(getString(R.string.error));
                focusView = emailView;
                cancel = true;
            }
        } else if (TextUtils.isEmpty(password)) {
            if (!isSilent) {
                passwordView.setError(getString(R.string.error));
                focusView = passwordView;
                cancel = true;
            }
        } else {
            if (password.length() < 4) {
                passwordView.setError(getString(R.string.error_invalid_password));
                focusView = passwordView;
                cancel = true;
            }
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            if (!isSilent) {
                focusView.requestFocus();
            }
        } else {
            if (!isSilent) {
                // hide() rather than dismiss() keeps the dialog and its typed values so a failed
                // attempt can show it again.
                dialog.hide();
            }
            // Kick off a background task to perform the user login attempt.
            mAuthTask = new UserLoginTask();
            mAuthTask.execute((Void) null);
        }
    }

    public class UserLoginTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Runs on the worker thread; showLoading posts to mainHandler instead of touching the
            // view directly.
            showLoading();
            HttpModel httpModel = new HttpModel();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
            // Association, API key and conference ids come from Config and go with every login
            // alongside the email and password.
            nameValuePairs.add(new BasicNameValuePair("assoc_id", config.assocId));
            nameValuePairs.add(new BasicNameValuePair("api_key", config.apiKey));
            nameValuePairs.add(new BasicNameValuePair("conf_id", config.confId));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("pass", password));

            // Runs synchronously on this worker thread; any response that is not a JSON object
            // holding fname, lname and aff_id counts as a failure in onPostExecute.
            String response = httpModel.getRequest(commonPlist.apiUrl + commonPlist.login, HttpModel.POST,
                    nameValuePairs);
            Log.d("Response: ", "" + response);

            return response;
        }

        @Override
        protected void onPostExecute(final String response) {
            // Cleared first so another attempt can start however this response turns out.
            mAuthTask = null;
            hideLoading();
            String firstName = "";
            String lastName = "";

            // Reset so a failed parse never keeps a previous attempt's aff id; affid is -1
            // whenever success ends up false.
            affid = -1;

            boolean success = true;
            // Any exception, such as a non-JSON response or a missing key, sets success to false,
            // so all three fields must be present for the login to count.
            try {
                JSONObject json = new JSONObject(response);
                firstName = json.getString("fname");
                lastName = json.getString("lname");
                affid = json.getInt("aff_id");
            } catch (Exception e) {
                Log.e("UserLoginTask", "Error with response: " + e.getMessage(), e);
                success = false;
            }

            if (success) {
                PreferenceStore.saveEmail(LoginRequiredActivity.this, email);
                PreferenceStore.savePassword(LoginRequiredActivity.this, password);

                PreferenceStore.saveFirstName(LoginRequiredActivity.this, firstName);
                PreferenceStore.saveLastName(LoginRequiredActivity.this, lastName);
                PreferenceStore.saveAffId(LoginRequiredActivity.this, affid);

                // Save login time to prefs
                DateFormat dateFormat = DateFormat.getDateTimeInstance();
                Calendar cal = Calendar.getInstance();
                PreferenceStore.saveToPrefs(LoginRequiredActivity.this, "LoginTime", dateFormat.format(cal.getTime()));


                // A null dialog means no login dialog was ever shown, so a toast tells the user
                // instead.
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    Toast.makeText(LoginRequiredActivity.this, "Auto Login from Stored Preference", Toast.LENGTH_SHORT)
                            .show();
                }

                // handleAuthChange runs only when a listener is set, right after onSuccess.
                if (loginListener != null) {
                    loginListener.onSuccess();
                    handleAuthChange();
                }

                // Rebuilds the options menu so items that depend on the login state are refreshed.
                invalidateOptionsMenu();
            } else if (dialog != null) {
                // A failure with no dialog shows nothing; otherwise the hidden dialog comes back
                // with the error on the password field.
                editPassword.setError(getString(R.string.error_incorrect_password));
                editPassword.requestFocus();
                dialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
        }
    }

}
