/*
 * Checks the two links in the EPosters login dialog that start PasswordResetActivity. The
 * change-password link carries the typed email across, and its send button makes one reset
 * request. The forgotten-password link opens with an empty field, and an empty email is refused
 * before any request.
 */
package com.renviro.View;

import android.widget.EditText;
import android.widget.TextView;

import com.renviro.AppTest;
import com.renviro.R;
import com.renviro.View.password.PasswordResetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordResetTest extends AppTest {

    @Test
    public void theLoginDialogsLinksOpenTheResetScreenWhichSendsTheEmail() {
        // Logged out, EPosters shows its login dialog and exposes it as the dialog field used
        // below.
        EPosters screen = Robolectric.buildActivity(EPosters.class).setup().get(); // logged out: the login dialog
        ((EditText) screen.dialog.findViewById(R.id.email)).setText(ACCOUNT_EMAIL);
        screen.dialog.findViewById(R.id.changePassword).performClick();
        final PasswordResetActivity change = Robolectric.buildActivity(PasswordResetActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(ACCOUNT_EMAIL, ((EditText) change.findViewById(R.id.email)).getText().toString());
        change.findViewById(R.id.send).performClick();
        // The message appears only after the request answers, so the test waits for any text
        // before checking the wording.
        waitFor(() -> ((TextView) change.findViewById(R.id.message)).getText().length() > 0);
        assertEquals("Password reset instructions were sent to " + ACCOUNT_EMAIL + ".", ((TextView) change.findViewById(R.id.message)).getText().toString());
        assertEquals(1, server.resetRequests().size());

        // The forgotten-password link starts empty, and an empty email is refused on the field.
        screen.dialog.findViewById(R.id.resetPassword).performClick();
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        EditText email = reset.findViewById(R.id.email);
        assertTrue(email.getText().toString().isEmpty());
        reset.findViewById(R.id.send).performClick();
        // The error is set on the email field itself, using the shared error string resource.
        assertEquals(context.getString(R.string.error), email.getError().toString());
        // The count is still one because the empty email never reached the server.
        assertEquals(1, server.resetRequests().size());
    }
}
