/*
 * Checks the data refresh against the test server in four cases: the refresh button filling every
 * table, the attendee query while the server closes and reopens its list, a server that cannot be
 * reached, and feedback sent from its tile. Table sizes are read with count, which queries the app
 * database directly. Each check therefore sees what the app stored, not what a screen shows.
 */
package com.renviro;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renviro.Database.DataBaseManager;
import com.renviro.Http.HttpModel;
import com.renviro.Services.AttendeesQuery;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.FAB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class RefreshTest extends AppTest {

    @Test
    public void refreshButtonFillsTheDatabase() {
        final LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        final View button = refreshButton(activity);
        // The click waits until the button is visible.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // A conf_info row carrying the server's current data version marks the refresh as
        // finished. The table counts below are read only after that row exists.
        waitFor(() -> count("conf_info where data_version = ?", String.valueOf(server.dataVersion())) == 1);
        assertEquals(6, count("sessions"));
        assertEquals(11, count("abstracts"));
        assertEquals(12, count("participants"));
        assertEquals(3, count("travel_awardees"));
        assertTrue(count("affiliates where is_speaker = 1") > 0);
        assertTrue(count("affiliates where is_attendee = 1") > 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Returns the first direct child of the content view that is a FAB. Throwing an AssertionError
     * instead of returning null makes a missing button fail with a message.
     */
    static View refreshButton(LandingPageActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FAB) return content.getChildAt(i);
        }
        throw new AssertionError("no refresh button");
    }

    /**
     * The table argument is pasted into the SQL, so it may carry a where clause whose ? marks are
     * bound from args. For example, count("conf_info where data_version = ?", "3") runs select
     * count(*) from conf_info where data_version = ? with 3 bound. count(*) always yields exactly
     * one row, so moveToFirst needs no check.
     */
    private int count(String table, String... args) {
        Cursor cursor = new DataBaseManager(context).openDataBase().rawQuery("select count(*) from " + table, args);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void closedAttendeesListGivesItsMessageUntilItOpens() {
        AttendeesQuery.retrieveAttendeesAsync(context);
        // The count is read right after the call with no wait, so the first retrieval must have
        // stored the attendees by the time it returns.
        int attendees = count("affiliates where is_attendee = 1");
        assertTrue(attendees > 0);
        server.setAttendeesClosed("The list opens on March 15");
        AttendeesQuery.retrieveAttendeesAsync(context);
        // While the list is closed, the server's message becomes attendeesError.
        assertEquals("The list opens on March 15", AttendeesQuery.attendeesError);
        // the closed list keeps the attendees already stored
        assertEquals(attendees, count("affiliates where is_attendee = 1"));
        server.setAttendeesClosed(null);
        AttendeesQuery.retrieveAttendeesAsync(context);
        // Reopening the list clears attendeesError to an empty string.
        assertEquals("", AttendeesQuery.attendeesError);
    }

    @Test
    public void serverDownLeavesTheButtonHiddenAndTheDataAsItWas() {
        // a request that reaches no server gives null, not the body of the request before it
        String url = CommonPlist.getInstance(context).apiUrl + CommonPlist.getInstance(context).version;
        assertNotNull(new HttpModel().getRequest(url, HttpModel.GET));
        server.stop();
        assertNull(new HttpModel().getRequest(url, HttpModel.GET));
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // The looper is run a fixed number of times instead of using waitFor. The state checked is
        // the button staying hidden, which gives no change to wait on.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.GONE, refreshButton(activity).getVisibility());
        // a refresh that reaches no server keeps what the database holds
        refresh();
        // Exactly one conf_info row still has data_version 0 after the refresh that reached no
        // server.
        assertEquals(1, count("conf_info where data_version = 0"));
    }

    @Test
    public void feedbackReachesTheServer() {
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        LandingPageActivityTest.clickTile(activity, "Feedback");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textField)).setText("Great app");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The send completes after the click, so the server's recorded feedback is polled until
        // one entry is there.
        waitFor(() -> server.feedback().size() == 1);
        assertTrue(server.feedback().get(0).contains("Great app"));
    }
}
