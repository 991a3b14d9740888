/*
 * Checks that LandingPageActivity shows the new-notifications toast and that Notifications lists
 * three messages newest first. It then checks that, after that visit, a second landing page no
 * longer shows the toast.
 */
package com.renviro.View;

import android.widget.ListView;
import android.widget.TextView;

import com.renviro.AppTest;
import com.renviro.LandingPageActivity;
import com.renviro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTest {

    private String message(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndAVisitEndsTheStartUpToast() throws Exception {
        final String news = context.getString(R.string.new_notifications);
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        // The toast follows a background check, so the test polls for it instead of asserting at
        // once.
        waitFor(() -> news.equals(ShadowToast.getTextOfLatestToast()));

        final ListView list = Robolectric.buildActivity(Notifications.class).setup().get().findViewById(R.id.notifications_listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Poster voting is open until 15:00 today.", message(list, 0));
        assertEquals("Room A has moved to Room C for the afternoon.", message(list, 1));
        assertEquals("Welcome to Renviro 2027! Registration opens at 8:00 in the Grand Ballroom foyer.", message(list, 2));

        // Clears the last toast so the first launch's toast can't be mistaken for the second
        // one's.
        ShadowToast.reset();
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        // The start-up check answers within a moment; a second is ample.
        for (int i = 0; i < 50; i++) {
            // Idling the main looper on each pass runs callbacks posted from the background check;
            // fifty passes of 20 ms give about a second.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only the absence of this toast is checked, so another toast, or none at all, passes.
        assertNotEquals(news, ShadowToast.getTextOfLatestToast());
    }
}
