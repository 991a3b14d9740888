/*
 * Exercises ProgramsActivity, the dated list of sessions: the date strip, the star that adds a
 * session to My Schedule, the video button, and the category filter with its badge. The static
 * open and names helpers are shared with MyScheduleTest and ScheduleDetailTest. names reads each
 * adapter item as a ProgramModel, so it works on any list of sessions.
 */
package com.renviro.View;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renviro.Adapter.ProgramSchedulesRecyclerAdapter;
import com.renviro.AppTest;
import com.renviro.DatabaseModel.ProgramModel;
import com.renviro.R;
import com.renviro.Util.Schedule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgramsActivityTest extends AppTest {

    /**
     * Idles the main looper after setup, so work posted during setup has run before a test reads
     * the views.
     */
    static ProgramsActivity open() {
        ProgramsActivity activity = Robolectric.buildActivity(ProgramsActivity.class, new Intent().putExtra("title", "Schedule")).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the adapter's items rather than its views, so no rows are inflated; an adapter with
     * another item type would throw ClassCastException.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ProgramModel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void datesAndTheSessionsOfADate() {
        // Before refresh() there is no data: the list is empty and the empty view shows.
        ProgramsActivity empty = open();
        assertEquals(0, empty.binding.scheduleListView.getCount());
        assertEquals(View.VISIBLE, empty.binding.emptyView.getRoot().getVisibility());

        refresh();
        ProgramsActivity activity = open();
        RecyclerView dates = activity.binding.dateRecycler;
        // After refresh() there are three dates, and the first date's three sessions are listed.
        assertEquals(3, dates.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Opening Plenary", "Water Quality and Monitoring", "Welcome Reception"), names(activity.binding.scheduleListView));

        // Tapping the second date's child view switches the list to that date's sessions.
        dates.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Air Quality Modelling", "Poster Session: Soil and Air"), names(activity.binding.scheduleListView));

        // scrolling binds the first date again: the tapped date stays chosen and highlighted
        ProgramSchedulesRecyclerAdapter adapter = (ProgramSchedulesRecyclerAdapter) dates.getAdapter();
        // Binds a newly created holder to position 0 and then to position 1, as scrolling would.
        // Binding must not reset the chosen date, and the tapped date's text takes the
        // header_background colour.
        ProgramSchedulesRecyclerAdapter.DateViewHolder row = adapter.onCreateViewHolder(dates, 1);
        adapter.onBindViewHolder(row, 0);
        assertEquals(Arrays.asList("Air Quality Modelling", "Poster Session: Soil and Air"), names(activity.binding.scheduleListView));
        adapter.onBindViewHolder(row, 1);
        assertEquals(activity.getColor(R.color.header_background), ((TextView) row.itemView.findViewById(R.id.date_tv)).getCurrentTextColor());
    }

    @Test
    public void starAddsAndRemovesTheSessionAfterTheLogin() {
        refresh();
        final ProgramsActivity activity = open();
        ListView list = activity.binding.scheduleListView;
        list.getAdapter().getView(0, null, list).findViewById(R.id.schedule_star).performClick();
        // Logged out, a star tap only shows the login dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        login();
        list.getAdapter().getView(0, null, list).findViewById(R.id.schedule_star).performClick();
        // The local Schedule singleton and the row's isScheduled flag change at once; the server
        // JSON is polled because the save finishes later.
        assertTrue(Schedule.getInstance(context).sessions.contains(1));
        assertEquals(1, ((ProgramModel) list.getAdapter().getItem(0)).isScheduled);
        waitFor(() -> server.agendas().getOrDefault(ACCOUNT_AFF_ID, "").contains("\"sessions\":[1]"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.schedule_star).performClick();
        assertFalse(Schedule.getInstance(context).sessions.contains(1));
        // A second tap removes session 1, which leaves an empty sessions array on the server.
        waitFor(() -> server.agendas().get(ACCOUNT_AFF_ID).contains("\"sessions\":[]"));

        // a schedule the server does not keep is reported, not taken as saved
        server.setAgendaRefused("My Schedule is closed");
        list.getAdapter().getView(0, null, list).findViewById(R.id.schedule_star).performClick();
        waitFor(() -> "My Schedule could not be saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoOpensTheSessionsMeeting() {
        refresh();
        login();
        final ProgramsActivity activity = open();
        ListView list = activity.binding.scheduleListView;
        // The first row's video button starts an ACTION_VIEW intent for the session's meeting link
        // once a background step ends, hence the wait.
        list.getAdapter().getView(0, null, list).findViewById(R.id.video).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals("https://meet.example.org/j/424201", meeting.getDataString());
    }

    @Test
    public void categoryFilterNarrowsTheListAndAllClearsIt() {
        refresh();
        ProgramsActivity activity = open();
        // The filter is the first toolbar item's action view; clickOnItem(2) picks the third
        // category, which opens a dialog listing its values.
        activity.binding.scheduleToolbar.getRoot().getMenu().getItem(0).getActionView().performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ListView values = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.filtersList);
        assertEquals("Water", values.getAdapter().getItem(0));
        // Picking "Water" keeps only the sessions in that category, and the badge becomes visible
        // showing 1.
        values.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("Opening Plenary", "Water Quality and Monitoring"), names(activity.binding.scheduleListView));
        assertEquals(View.VISIBLE, activity.badge.cartBadge.getVisibility());
        assertEquals("1", activity.badge.cartBadge.getText().toString());

        activity.binding.scheduleToolbar.getRoot().getMenu().getItem(0).getActionView().performClick();
        // Choosing item 0 in the category dialog clears the filter: all three sessions return and
        // the badge is hidden.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(3, activity.binding.scheduleListView.getCount());
        assertEquals(View.GONE, activity.badge.cartBadge.getVisibility());
    }
}
