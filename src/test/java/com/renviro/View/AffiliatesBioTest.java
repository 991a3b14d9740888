/*
 * Opens AffiliatesBio the way a user does: it clicks a speaker in the Affiliates list and builds
 * the activity from the intent that click starts. The first test reads the person's fields, the
 * Twitter icon and the dated list of their presentations, then follows the poster row to
 * PresentationDetail. The second checks that a missing biography hides its block and that the chat
 * menu item opens a chat route with that person. Both call refresh first so the database holds the
 * speakers.
 */
package com.renviro.View;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renviro.AppTest;
import com.renviro.R;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AffiliatesBioTest extends AppTest {

    // The bio of a speaker as the Speakers list opens it.
    private AffiliatesBio openFromSpeakers(String lname) {
        // Every row is built through the adapter, and the one whose title starts with the last
        // name plus a comma is clicked; for example, "Lovelace," matches "Lovelace, Ada". Header
        // rows have no title view and are skipped by the null check. If no row matches, no intent
        // is started and building the bio fails.
        Intent intent = new Intent(context, Affiliates.class).putExtra("title", context.getString(R.string.speakers));
        Affiliates speakers = Robolectric.buildActivity(Affiliates.class, intent).setup().get();
        ListView list = speakers.findViewById(R.id.affiliates_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.affiliates_title);
            if (title != null && title.getText().toString().startsWith(lname + ",")) {
                list.performItemClick(row, i, i);
            }
        }
        Intent bio = shadowOf(speakers).getNextStartedActivity();
        return Robolectric.buildActivity(AffiliatesBio.class, bio).setup().get();
    }

    /**
     * Reads a TextView's text by view id. A wrong id, or a view of another type, fails the test
     * with an exception.
     */
    private static String text(AffiliatesBio bio, int id) {
        return ((TextView) bio.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePersonAndTheirPresentationsEachOpeningItsPage() {
        refresh();
        AffiliatesBio bio = openFromSpeakers("Lovelace");
        assertEquals(Arrays.asList("Lovelace, Ada", "Associate Professor", "Delta University", "Austin TX USA", "Ada studies nutrient cycles in lowland rivers."),
                Arrays.asList(text(bio, R.id.affiliates_titleName), text(bio, R.id.affiliates_subTitleName), text(bio, R.id.affiliates_subTitleCompany),
                        text(bio, R.id.affiliates_address), text(bio, R.id.affiliates_bio_desc)));
        assertEquals(View.VISIBLE, bio.findViewById(R.id.twitterIcon).getVisibility());

        // a header, then her talk and the poster she co-authors, by date
        ListView list = bio.findViewById(R.id.submission_list);
        // There are three rows: the header at position 0, then the talk and the poster.
        assertEquals(3, list.getAdapter().getCount());
        View talk = list.getAdapter().getView(1, null, list);
        assertEquals("Low-Cost Sensors for Nitrate in Streams", ((TextView) talk.findViewById(R.id.submission_title)).getText().toString());
        assertEquals("Mon, Mar 15", ((TextView) talk.findViewById(R.id.submission_day)).getText().toString());
        assertEquals("10:45 AM - 11:15 AM", ((TextView) talk.findViewById(R.id.submission_time)).getText().toString());

        // Position 2 is the poster. Clicking it starts PresentationDetail with the abstract and
        // session ids, plus the formatted title and subtitle, as extras.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent poster = shadowOf(bio).getNextStartedActivity();
        assertEquals(PresentationDetail.class.getName(), poster.getComponent().getClassName());
        assertEquals(51, poster.getIntExtra("abstractId", 0));
        assertEquals(5, poster.getIntExtra("ssnId", 0));
        assertEquals("101  ·  Earthworm Counts as a Soil Health Index", poster.getStringExtra("submissionTitle"));
        assertEquals("Tue, Mar 16 1:00 PM - 3:00 PM\nExhibit Hall  ·  Poster", poster.getStringExtra("subTitle"));
    }

    @Test
    public void noBiographyHidesTheBlockAndChatOpensTheirChat() {
        refresh();
        // The chat needs a logged-in user, so the test logs in before opening the bio.
        login();
        AffiliatesBio bio = openFromSpeakers("Okafor");
        assertEquals(View.GONE, bio.findViewById(R.id.affiliates_bio).getVisibility());

        ShadowActivity shadow = shadowOf(bio);
        shadow.clickMenuItem(R.id.action_chat);
        Intent chat = shadow.getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), chat.getComponent().getClassName());
        String route = chat.getStringExtra(FlutterActivity.EXTRA_INITIAL_ROUTE);
        // affId is the speaker whose bio is open and userId is the logged-in account. The route is
        // the assertion message, so a failure prints it.
        assertTrue(route, route.startsWith("/my_route_chat_view?\"chatData\"=") && route.contains("\"affId\":103")
                && route.contains("\"userId\":101") && route.contains("\"name\":\"Okafor, Aisha\""));
    }
}
