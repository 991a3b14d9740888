/*
 * Drives the MySchedule screen through Robolectric against the test server that AppTest holds,
 * checking that its list follows the account's saved agenda. Each test calls refresh() and then
 * logs in, either through login() or through the screen's own login dialog. Saves finish in the
 * background, so the tests poll the server's stored agenda JSON with waitFor. The static open
 * helper is shared with PresentationDetailTest, which starts MySchedule from an intent it
 * captured.
 */
package com.renviro.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renviro.AppTest;
import com.renviro.R;
import com.renviro.Util.Schedule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyScheduleTest extends AppTest {

    /**
     * Adds the "title" extra to the caller's intent, so extras already on it, such as sub_id,
     * still reach the activity; setup() takes it through create, start and resume.
     */
    static MySchedule open(Intent intent) {
        return Robolectric.buildActivity(MySchedule.class, intent.putExtra("title", "My Schedule")).setup().get();
    }

    @Test
    public void presentationAddedInPresentationDetailShowsHere() {
        refresh();
        login();
        PresentationDetail detail = Robolectric.buildActivity(PresentationDetail.class,
                new Intent().putExtra("abstractId", 22).putExtra("ssnId", 2)).setup().get();
        detail.findViewById(R.id.add_mySchedule).performClick();
        // The add is sent in the background, so the test waits until the server's JSON holds
        // abstract 22 before opening MySchedule; without this wait the list could still be empty.
        waitFor(() -> server.agendas().getOrDefault(ACCOUNT_AFF_ID, "").contains("\"abstract_id\":22}"));

        final MySchedule activity = open(new Intent());
        final ListView list = activity.binding.listView;
        waitFor(() -> list.getCount() == 1);
        assertEquals(Collections.singletonList("Water Quality and Monitoring"), ProgramsActivityTest.names(list));

        // Logging out empties the list straight away, with no wait.
        activity.logout();
        assertEquals(0, list.getCount());
    }

    @Test
    public void reloadBringsBackTheServersScheduleAndTheStarTakesOneOut() {
        refresh();
        // Seeds the server agenda with sessions 1 and 4 before the login, so the screen has to
        // load these back from the server.
        server.agendas().put(ACCOUNT_AFF_ID, "{\"sessions\":[1,4],\"submissions\":[]}");
        login();
        final MySchedule activity = open(new Intent());
        final ListView list = activity.binding.listView;
        waitFor(() -> list.getCount() == 2);
        assertEquals(Arrays.asList("Opening Plenary", "Air Quality Modelling"), ProgramsActivityTest.names(list));

        // Inflates a fresh row for position 0 and taps its star; the row leaves the list at once,
        // while the server copy is polled.
        list.getAdapter().getView(0, null, list).findViewById(R.id.schedule_star).performClick();
        assertEquals(Collections.singletonList("Air Quality Modelling"), ProgramsActivityTest.names(list));
        waitFor(() -> server.agendas().get(ACCOUNT_AFF_ID).contains("\"sessions\":[4]"));
    }

    @Test
    public void loggedOutTheLoginComesFirstAndSubIdIsAdded() {
        refresh();
        // Opened while logged out, the screen shows the login dialog, and closing that dialog has
        // to finish the activity.
        MySchedule closed = open(new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.close_btn).performClick();
        assertTrue(closed.isFinishing());

        // With sub_id 51 and a login through the dialog, submission 51 has to be added both to the
        // local Schedule and to the server agenda.
        final MySchedule activity = open(new Intent().putExtra("sub_id", 51));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(ACCOUNT_EMAIL);
        ((EditText) dialog.findViewById(R.id.password)).setText(ACCOUNT_PASSWORD);
        dialog.findViewById(R.id.login_btn).performClick();
        final ListView list = activity.binding.listView;
        waitFor(() -> list.getCount() == 1);
        assertEquals(Collections.singletonList("Poster Session: Soil and Air"), ProgramsActivityTest.names(list));
        assertTrue(Schedule.getInstance(context).hasSubmission(51, null));
        assertTrue(server.agendas().get(ACCOUNT_AFF_ID).contains("\"abstract_id\":51}"));
    }
}
