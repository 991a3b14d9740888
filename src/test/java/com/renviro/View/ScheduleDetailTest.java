/*
 * Checks ScheduleDetail, the list of one session's presentations, as ProgramsActivity opens it.
 * The tests cover the extras it receives, the extras it hands to PresentationDetail and its footer
 * link to My Schedule. They also cover open-board rows that start nothing and the star that adds a
 * presentation to the schedule. The static open helper builds the screen for an ssn_id and idles
 * the main looper, as ProgramsActivityTest.open does.
 */
package com.renviro.View;

import android.content.Intent;
import android.widget.ListView;

import com.renviro.AppTest;
import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.R;
import com.renviro.Util.Schedule;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleDetailTest extends AppTest {

    static ScheduleDetail open(int ssnId) {
        ScheduleDetail activity = Robolectric.buildActivity(ScheduleDetail.class,
                new Intent().putExtra("ssn_id", ssnId).putExtra("title", "Schedule")).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sessionsPresentationsOpenTheirDetail() {
        refresh();
        ProgramsActivity programs = ProgramsActivityTest.open();
        // Position 1 of the first date's list is "Water Quality and Monitoring", which the started
        // intent carries as ssn_id 2.
        programs.binding.scheduleListView.performItemClick(null, 1, 1);
        Intent next = shadowOf(programs).getNextStartedActivity();
        assertEquals(ScheduleDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("ssn_id", 0));

        // Building from the captured intent means the screen sees exactly the extras
        // ProgramsActivity sent.
        ScheduleDetail activity = Robolectric.buildActivity(ScheduleDetail.class, next).setup().get();
        assertEquals("Water Quality and Monitoring", activity.binding.sessionTitle.getText().toString());
        ListView list = activity.binding.scheduleDetailListView;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((AbstractsModel) list.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(Arrays.asList("Low-Cost Sensors for Nitrate in Streams", "Microplastics Along an Urban River",
                "Community Water Testing in Rural Towns"), titles);

        // Tapping the first presentation, abstract 21, has to pass its ids and title plus three
        // flags.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("abstractId", 0));
        assertEquals(2, detail.getIntExtra("ssnId", 0));
        assertEquals("Low-Cost Sensors for Nitrate in Streams", detail.getStringExtra("submissionTitle"));
        // Each boolean extra is read with the opposite default, so a missing extra fails the
        // check.
        assertFalse(detail.getBooleanExtra("meetingLink", true));
        assertFalse(detail.getBooleanExtra("poster_ssn", true));
        assertTrue(detail.getBooleanExtra("isForum", false));

        // The footer label reads "My Schedule", and tapping it starts MySchedule.
        assertEquals("My Schedule", activity.binding.scheduleDetailFooterLayout.scheduleMySchedule.getText().toString());
        activity.binding.scheduleDetailFooterLayout.scheduleMySchedule.performClick();
        assertEquals(MySchedule.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openBoardStaysInert() {
        refresh();
        ScheduleDetail activity = open(5);
        ListView list = activity.binding.scheduleDetailListView;
        // Scans forward to the first open-board item in session 5; the loop assumes there is one
        // and would run past the list otherwise.
        int board = 0;
        while (!((AbstractsModel) list.getAdapter().getItem(board)).isOpen_board()) board++;
        list.performItemClick(null, board, board);
        // An open-board row starts no activity, so the next started intent is null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void starAddsAndRemovesThePresentation() {
        refresh();
        login();
        ScheduleDetail activity = open(2);
        ListView list = activity.binding.scheduleDetailListView;
        // Row 1 of session 2 is abstract 22; the star adds it to the local Schedule at once, and
        // later the server agenda pairs ssn_id 2 with abstract_id 22.
        list.getAdapter().getView(1, null, list).findViewById(R.id.schedule_star).performClick();
        assertTrue(Schedule.getInstance(context).hasSubmission(22, null));
        waitFor(() -> server.agendas().getOrDefault(ACCOUNT_AFF_ID, "").contains("{\"ssn_id\":2,\"abstract_id\":22}"));

        // A second tap on a freshly inflated row removes it, at once in the local Schedule and,
        // after polling, on the server.
        list.getAdapter().getView(1, null, list).findViewById(R.id.schedule_star).performClick();
        assertFalse(Schedule.getInstance(context).hasSubmission(22, null));
        waitFor(() -> server.agendas().get(ACCOUNT_AFF_ID).contains("\"submissions\":[]"));
    }
}
