/*
 * Drives the login flow of LandingPageActivity through Robolectric against the test server from
 * AppTest. One test enters a wrong and then a right password from the Chat tile, and checks the
 * stored affiliate id, the stored first name and the chat route that is started. The other checks
 * a silent login with the server down, then the field checks of the dialog. typeLogin is the
 * shared step and always acts on the latest dialog, so each test must have a login dialog showing
 * before it calls typeLogin.
 */
package com.renviro;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.renviro.Util.PreferenceStore;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Fills both fields of the most recent dialog and clicks login, then returns that dialog so
     * the caller can read the field errors. If no dialog was shown, getLatestDialog gives null and
     * the first findViewById fails.
     */
    private AlertDialog typeLogin(String email, String password) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.login_btn).performClick();
        return dialog;
    }

    @Test
    public void chatTileLogsInThenOpensTheChatList() {
        ActivityController<LandingPageActivity> controller = Robolectric.buildActivity(LandingPageActivity.class).setup();
        final LandingPageActivity activity = controller.get();
        LandingPageActivityTest.clickTile(activity, "Chat");

        final AlertDialog dialog = typeLogin(ACCOUNT_EMAIL, "wrong-password");
        final EditText password = dialog.findViewById(R.id.password);
        // The password error is awaited rather than read at once, because it is not yet set when
        // the click returns.
        waitFor(() -> password.getError() != null);
        assertEquals(activity.getString(R.string.error_incorrect_password), password.getError().toString());
        assertTrue(dialog.isShowing());
        // The failed attempt stores no affiliate id, so the store still gives -1.
        assertEquals(-1, PreferenceStore.getAffId(context));

        // The dialog stayed open after the failure, so typeLogin reaches that same dialog again.
        typeLogin(ACCOUNT_EMAIL, ACCOUNT_PASSWORD);
        waitFor(() -> PreferenceStore.getAffId(context) == ACCOUNT_AFF_ID);
        assertEquals("Ada", PreferenceStore.getFirstName(context));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), chat.getComponent().getClassName());
        String route = chat.getStringExtra(FlutterActivity.EXTRA_INITIAL_ROUTE);
        // The route is the assertion message, so a failure prints it. The route must open the chat
        // list and carry the logged-in account's id as userId.
        assertTrue(route, route.startsWith("/my_route_chat_list?\"chatData\"=") && route.contains("\"userId\":" + ACCOUNT_AFF_ID));
        // The LOGOUT tile is expected only after the activity has been paused and resumed.
        controller.pause().resume();
        assertTrue(LandingPageActivityTest.tiles(activity).contains("LOGOUT"));
    }

    @Test
    public void dialogChecksItsFields() {
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // a silent login that fails before any dialog was shown leaves the screen as it was
        server.stop();
        activity.attemptLogin(true, null, null);
        // Nothing on screen changes when the silent attempt fails, so a log line under the
        // UserLoginTask tag is what marks the attempt as done.
        waitFor(() -> !ShadowLog.getLogsForTag("UserLoginTask").isEmpty());
        assertNull(ShadowAlertDialog.getLatestDialog());
        activity.showLoginDialog();
        AlertDialog dialog = typeLogin("", "secret1");
        assertEquals(activity.getString(R.string.error), ((EditText) dialog.findViewById(R.id.email)).getError().toString());
        typeLogin(ACCOUNT_EMAIL, "abc");
        assertEquals(activity.getString(R.string.error_invalid_password), ((EditText) dialog.findViewById(R.id.password)).getError().toString());
        // Neither attempt passed the field checks, so no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
