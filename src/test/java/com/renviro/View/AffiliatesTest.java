/*
 * Checks the Affiliates list screen for speakers and attendees: grouping by initial, the search
 * field, the attendee list when the server closes it or a login is required, and what a row and
 * its icons start. open builds the activity with the title and flag extras, and rows turns the
 * adapter's items into plain strings so a whole list is compared in one assertion. Tests that
 * change shared state, either the static attendeesError or the Config singleton, restore it in a
 * finally block so later tests start from the default.
 */
package com.renviro.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renviro.AppTest;
import com.renviro.DatabaseModel.AffiliatesModel;
import com.renviro.R;
import com.renviro.Services.AttendeesQuery;
import com.renviro.Util.Affiliate;
import com.renviro.Util.Config;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Section;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AffiliatesTest extends AppTest {

    /**
     * title is a string resource id and is passed to the screen as its resolved text. flag is
     * passed as given.
     */
    private Affiliates open(int title, boolean flag) {
        Intent intent = new Intent(context, Affiliates.class).putExtra("title", context.getString(title)).putExtra("flag", flag);
        return Robolectric.buildActivity(Affiliates.class, intent).setup().get();
    }

    // The rows as the list holds them: the initial for a header, the last name for a person.
    private static List<String> rows(Affiliates activity) {
        ListView list = activity.findViewById(R.id.affiliates_list);
        List<String> rows = new ArrayList<>();
        // The adapter is checked on every pass, so before the screen has set one the result is an
        // empty list. The waitFor calls below poll on that size.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Affiliate row = (Affiliate) list.getAdapter().getItem(i);
            // A Section row gives its initial as a one-letter string. Any other row is cast to
            // AffiliatesModel and gives its last name.
            rows.add(row.isSection() ? String.valueOf(((Section) row).getSection()) : ((AffiliatesModel) row).getLname());
        }
        return rows;
    }

    // The row view the list shows at this position.
    private static View row(Affiliates activity, String lname) {
        ListView list = activity.findViewById(R.id.affiliates_list);
        // The position comes from rows, which walks the same adapter. A name that is not in the
        // list gives -1, and getView then fails.
        int position = rows(activity).indexOf(lname);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void speakersAndAttendeesAreGroupedByInitial() {
        refresh();
        // Each header comes before the people of its letter, and both headers and people are in
        // alphabetical order.
        assertEquals(Arrays.asList("C", "Chen", "L", "Larsen", "Lovelace", "O", "Okafor", "P", "Patel"), rows(open(R.string.speakers, false)));
        // attendees_referesh is on: the list is loaded from the server first
        final Affiliates attendees = open(R.string.attendees, false);
        // The rows are polled because the attendee list is filled only after the server answers.
        waitFor(() -> rows(attendees).size() > 0);
        assertEquals(Arrays.asList("B", "Becker", "L", "Larsen", "Lovelace", "O", "Okafor"), rows(attendees));
    }

    @Test
    public void searchKeepsTheWholeQueryOrEveryWord() {
        refresh();
        Affiliates speakers = open(R.string.speakers, false);
        EditText search = speakers.findViewById(R.id.search);

        // A single word keeps only the people it is found in: "clearwater" leaves Chen and the C
        // header.
        search.setText("clearwater");
        assertEquals(Arrays.asList("C", "Chen"), rows(speakers));
        // "james" is a first name, "labs" is in the company: every word is found somewhere
        search.setText("james labs");
        assertEquals(Arrays.asList("C", "Chen"), rows(speakers));
        // No speaker holds both of these words, so the list empties and the field shows the error
        // text.
        search.setText("ada scientist");
        assertEquals(Arrays.asList(), rows(speakers));
        assertEquals("No! Word that matches 'ada scientist'", search.getError().toString());

        // Clearing the query removes the error and brings back all nine rows, five people and four
        // headers.
        search.setText("");
        assertNull(search.getError());
        assertEquals(9, rows(speakers).size());
    }

    @Test
    public void closedAttendeeListShowsTheServersMessage() {
        // The closed message is expected in the noResult view, with the empty view shown.
        server.setAttendeesClosed("The attendee list opens on March 1.");
        try {
            final Affiliates attendees = open(R.string.attendees, false);
            final TextView empty = attendees.findViewById(R.id.noResult);
            waitFor(() -> empty.getText().toString().equals("The attendee list opens on March 1."));
            assertEquals(View.VISIBLE, attendees.findViewById(R.id.affiliates_emptyView).getVisibility());
        } finally {
            // attendeesError is static, so it is reset here; otherwise the message would carry
            // into later tests.
            AttendeesQuery.attendeesError = "";
        }
    }

    @Test
    public void attendeesNeedALoginUnlessFlagged() {
        // The Config instance is shared, so its flag is set back in the finally block.
        Config.getInstance(context).affliate_requires_login = true;
        try {
            Affiliates attendees = open(R.string.attendees, false);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.findViewById(R.id.login_btn) != null && dialog.isShowing());
            // Closing the login dialog without logging in finishes the screen.
            dialog.findViewById(R.id.close_btn).performClick();
            assertTrue(attendees.isFinishing());

            // The recorded dialogs are cleared so that getLatestDialog below sees only what the
            // flagged screen shows.
            ShadowAlertDialog.reset();
            final Affiliates flagged = open(R.string.attendees, true);
            waitFor(() -> rows(flagged).size() > 0);
            // only the loading dialog was shown, no login
            assertNull(ShadowAlertDialog.getLatestDialog().findViewById(R.id.login_btn));
        } finally {
            Config.getInstance(context).affliate_requires_login = false;
        }
    }

    @Test
    public void aRowOpensThePersonItsIconsTheirPagesAndTheChat() {
        refresh();
        Affiliates speakers = open(R.string.speakers, false);
        ListView list = speakers.findViewById(R.id.affiliates_list);
        int position = rows(speakers).indexOf("Lovelace");
        View lovelace = row(speakers, "Lovelace");
        // The position taken from rows matches the adapter position, so the click reaches
        // Lovelace's row.
        list.performItemClick(lovelace, position, position);
        Intent bio = shadowOf(speakers).getNextStartedActivity();
        assertEquals(AffiliatesBio.class.getName(), bio.getComponent().getClassName());
        assertEquals(101, bio.getIntExtra("affId", 0));
        assertEquals("Lovelace, Ada", bio.getStringExtra("title"));
        assertEquals("Associate Professor", bio.getStringExtra("subTitle"));
        assertEquals("Delta University", bio.getStringExtra("company"));
        assertEquals("Austin", bio.getStringExtra("city"));

        assertEquals("Lovelace, Ada", ((TextView) lovelace.findViewById(R.id.affiliates_title)).getText().toString());
        assertEquals(View.VISIBLE, lovelace.findViewById(R.id.speakerIcon).getVisibility());
        // The Twitter icon starts an intent whose data is the profile URL.
        lovelace.findViewById(R.id.twitterIcon).performClick();
        assertEquals("https://twitter.com/ada_rivers", shadowOf(speakers).getNextStartedActivity().getDataString());
        // the row reused for Chen, who has LinkedIn but no Twitter, hides Ada's Twitter icon
        View chen = list.getAdapter().getView(rows(speakers).indexOf("Chen"), lovelace, list);
        assertEquals(View.GONE, chen.findViewById(R.id.twitterIcon).getVisibility());
        assertEquals(View.VISIBLE, chen.findViewById(R.id.linkedinIcon).getVisibility());

        // logged out, the chat icon asks for a login first, then opens the chat with that person
        row(speakers, "Chen").findViewById(R.id.chatIcon).performClick();
        // The latest dialog is the login dialog that the chat icon opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(ACCOUNT_EMAIL);
        ((EditText) dialog.findViewById(R.id.password)).setText(ACCOUNT_PASSWORD);
        dialog.findViewById(R.id.login_btn).performClick();
        // The affiliate id is polled because the login finishes after the click. Only after that
        // is the chat intent expected.
        waitFor(() -> PreferenceStore.getAffId(context) == ACCOUNT_AFF_ID);
        Intent chat = shadowOf(speakers).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), chat.getComponent().getClassName());
        String route = chat.getStringExtra(FlutterActivity.EXTRA_INITIAL_ROUTE);
        // The chat must open with the id of Chen, whose icon was clicked, as affId and the
        // logged-in account's id as userId.
        assertTrue(route, route.startsWith("/my_route_chat_view?\"chatData\"=") && route.contains("\"affId\":102") && route.contains("\"userId\":101"));
    }
}
