/*
 * Builds TravelAwardees before any data exists, where only the empty view is visible. After
 * AppTest's refresh() a new activity lists three strings, each with name, affiliation and award on
 * their own lines, sorted by last name.
 */
package com.renviro.View;

import android.view.View;
import android.widget.ListView;

import com.renviro.AppTest;
import com.renviro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class TravelAwardeesTest extends AppTest {

    @Test
    public void afterARefreshTheAwardeesAreListedByLastName() {
        TravelAwardees before = Robolectric.buildActivity(TravelAwardees.class).setup().get();
        assertEquals(View.VISIBLE, before.findViewById(R.id.emptyView).getVisibility());

        refresh();
        // The list is read from an activity built after the refresh, not from the first one.
        ListView list = Robolectric.buildActivity(TravelAwardees.class).setup().get().findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Adeyemi, Lena\nCoastal Institute of Technology\nEarly Career Travel Grant", list.getAdapter().getItem(0));
        assertEquals("Becker, Tom\nNorthern State University\nStudent Travel Award", list.getAdapter().getItem(1));
        assertEquals("Okafor, Aisha\nRural Water Alliance\nCommunity Impact Award", list.getAdapter().getItem(2));
    }
}
