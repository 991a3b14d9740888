/*
 * Opens ScheduleList twice after AppTest's refresh(), each time with a different resource string
 * as the title extra. Through ProgramsActivityTest.names it checks that each list shows exactly
 * one session, so the text of the title decides which sessions appear.
 */
package com.renviro.View;

import android.content.Intent;

import com.renviro.AppTest;
import com.renviro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class ScheduleListTest extends AppTest {

    @Test
    public void eachTitleListsItsOwnSessions() {
        refresh();
        ScheduleList posters = Robolectric.buildActivity(ScheduleList.class,
                new Intent().putExtra("title", context.getString(R.string.posters))).setup().get();
        assertEquals(Collections.singletonList("Poster Session: Soil and Air"), ProgramsActivityTest.names(posters.binding.scheduleListView));

        ScheduleList network = Robolectric.buildActivity(ScheduleList.class,
                new Intent().putExtra("title", context.getString(R.string.network))).setup().get();
        assertEquals(Collections.singletonList("Welcome Reception"), ProgramsActivityTest.names(network.binding.scheduleListView));
    }
}
