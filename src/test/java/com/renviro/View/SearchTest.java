/*
 * Drives the Search activity's text box and reads back the filtered list of abstracts. An author's
 * name, a word from a title and a word that matches nothing each give their expected titles.
 * Clicking the one hit must start PresentationDetail with that abstract's ids and title. The
 * titles helper turns the adapter's rows into the strings compared.
 */
package com.renviro.View;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renviro.AppTest;
import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.Services.AbstractQuery;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /**
     * Casts every adapter row to AbstractsModel, so a row of any other type fails with a
     * ClassCastException; the titles come back in list order.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((AbstractsModel) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void titleWordsAndAuthorsFindTheirPresentations() {
        refresh();
        Search activity = Robolectric.buildActivity(Search.class, new Intent().putExtra("title", "Search")).setup().get();
        ListView list = activity.binding.abstractsList;
        assertTrue(list.getCount() > 0);
        assertTrue(AbstractQuery.searchPosters(context, "").size() > 0);

        // The list is compared right after setText, so the filter has to apply as the text
        // changes, with no submit step.
        activity.binding.abstractsSearch.search.setText("larsen");
        assertEquals(Arrays.asList("Indoor Air in Schools After Ventilation Upgrades", "Street-Level Ozone Forecasts",
                "Wildfire Smoke Transport Across Regions"), titles(list));

        activity.binding.abstractsSearch.search.setText("Microplastics");
        assertEquals(Arrays.asList("Microplastics Along an Urban River"), titles(list));
        // Position 0 is the only hit, and a null view is enough to fire the list's item click
        // listener.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(22, detail.getIntExtra("abstractId", 0));
        assertEquals(2, detail.getIntExtra("ssnId", 0));
        assertEquals("Microplastics Along an Urban River", detail.getStringExtra("submissionTitle"));

        activity.binding.abstractsSearch.search.setText("zebrafish");
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, activity.binding.searchEmptyView.getRoot().getVisibility());
    }
}
