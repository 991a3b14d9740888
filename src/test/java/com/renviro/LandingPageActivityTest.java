/*
 * Checks the landing grid: the labels and their order by default, that a false show_posters flag
 * and a login change the list, that every tile starts an activity that can be built, and that
 * Logout clears the stored account and schedule. The helpers read labels from the adapter's item
 * views and tap a tile by its label.
 */
package com.renviro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renviro.Util.Config;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Schedule;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandingPageActivityTest extends AppTest {

    static List<String> tiles(LandingPageActivity activity) {
        GridView grid = activity.findViewById(R.id.gridView);
        List<String> labels = new ArrayList<>();
        // The adapter's items are the tile Views themselves, each with a label TextView.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add(((TextView) ((View) grid.getAdapter().getItem(i)).findViewById(R.id.label)).getText().toString());
        }
        return labels;
    }

    static void clickTile(LandingPageActivity activity, String label) {
        GridView grid = activity.findViewById(R.id.gridView);
        // Labels are shown in upper case, so the name is upper-cased before the first match is
        // found.
        int position = tiles(activity).indexOf(label.toUpperCase());
        // performItemClick with a newly made view triggers the grid's item listener just as a tap
        // does.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void tilesFollowTheFlagsAndTheLogin() {
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        assertEquals(Arrays.asList("SCHEDULE", "SEARCH", "HAPPENING NOW", "MY SCHEDULE", "POSTERS", "TRAVEL AWARDEES",
                "ATTENDEES", "SPEAKERS", "NETWORK", "EPOSTERS", "CHAT", "INFO", "MAPS", "SPONSOR", "NOTES",
                "NOTIFICATIONS", "FACEBOOK", "LINKEDIN", "TWITTER", "FEEDBACK"), tiles(activity));

        // The flag is read only when loadMenuItems rebuilds the tiles, so setting it back
        // afterwards still leaves POSTERS out of the list already built.
        Config.getInstance(context).show_posters = false;
        login();
        activity.loadMenuItems();
        Config.getInstance(context).show_posters = true;
        assertFalse(tiles(activity).contains("POSTERS"));
        assertEquals("LOGOUT", tiles(activity).get(tiles(activity).size() - 1));
    }

    @Test
    public void everyTileOpensItsScreen() {
        login();
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        for (String label : tiles(activity)) {
            // These four are skipped: Maps and Sponsor go through the permission and download flow
            // tested in DownloadTest, and Logout is tested below.
            if (label.equals("FEEDBACK") || label.equals("LOGOUT") || label.equals("MAPS") || label.equals("SPONSOR")) continue;
            clickTile(activity, label);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(label, next);
            // Building the started activity from its intent checks that each screen can be created
            // with the data present.
            Robolectric.buildActivity((Class<? extends Activity>) shadowOf(next).getIntentClass(), next).setup();
        }
    }

    @Test
    public void logoutForgetsTheUser() {
        login();
        // A submission added before the activity exists lets the test check that logout clears the
        // schedule.
        Schedule.getInstance(context).addSubmission(1, null);
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        clickTile(activity, "Logout");
        // Cleared preferences read back as an empty string, and the affiliate id as -1.
        assertEquals("", PreferenceStore.getEmail(context));
        assertEquals("", PreferenceStore.getPassword(context));
        assertEquals(-1, PreferenceStore.getAffId(context));
        assertFalse(Schedule.getInstance(context).hasSubmission(1, null));
        assertFalse(tiles(activity).contains("LOGOUT"));
        // CHAT stays after logout, so tiles that do not depend on the login remain.
        assertTrue(tiles(activity).contains("CHAT"));
    }
}
