/*
 * Walks the navigation drawer of the landing page to check which screen each item starts, and
 * tests the voting item's dialog separately. Items are clicked by calling the drawer's click
 * listener directly with their position. The started intent is then read from the activity's
 * shadow and that activity is built, so each screen's own startup also runs. The opened screens
 * are collected as class name and title and compared, in drawer order, in one assertion.
 */
package com.renviro.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.renviro.AppTest;
import com.renviro.LandingPageActivity;
import com.renviro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    @Test
    public void everyDrawerItemOpensItsScreen() {
        login();
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        Drawer drawer = ((BaseActivity) activity).drawer;
        // The loop walks a copy taken before any click, so its size and order stay fixed while the
        // clicks run.
        List<IDrawerItem> items = new ArrayList<>(drawer.getDrawerItems());
        for (int position = 0; position < items.size(); position++) {
            IDrawerItem item = items.get(position);
            long id = item.getIdentifier();
            // 12 and 19 download a PDF, 10 asks for a vote, 17 for feedback, 18 logs out: their own tests cover them.
            if (!(item instanceof PrimaryDrawerItem) || id == 12 || id == 19 || id == 10 || id == 17 || id == 18) continue;
            // No view is passed; the listener gets the item and its position directly.
            drawer.getOnDrawerItemClickListener().onItemClick(null, position, item);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull("item " + id, next);
            // The title extra is null for a screen started without one, as the FlutterMainActivity
            // entry in the expected list shows.
            opened.add(next.getComponent().getShortClassName() + ":" + next.getStringExtra("title"));
            // The class from the intent is cast to an Activity class so Robolectric can build and
            // set it up.
            Robolectric.buildActivity((Class<? extends Activity>) shadowOf(next).getIntentClass(), next).setup();
        }
        assertEquals("[.LandingPageActivity:Schedule, .View.ProgramsActivity:Schedule, .View.Search:Search,"
                + " .View.HappeningNow:Happening Now, .View.MySchedule:My Schedule, .View.ScheduleList:Posters,"
                + " .View.EPosters:ePosters, .View.TravelAwardees:Travel Awardees, .View.Affiliates:Attendees,"
                + " .View.Affiliates:Speakers, .View.ScheduleList:Network, .FlutterMainActivity:null, .View.GeneralInfo:Info,"
                + " .View.Notes:Notes, .View.Notifications:Notifications, .View.WebViewer:Facebook,"
                + " .View.WebViewer:LinkedIn, .View.WebViewer:Twitter]", opened.toString());
    }

    @Test
    public void theVotingItemSendsThePosterNumber() {
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        Drawer drawer = ((BaseActivity) activity).drawer;
        // The voting item is looked up by its identifier 10 and clicked at the position the drawer
        // reports for it.
        IDrawerItem voting = drawer.getDrawerItem(10);
        drawer.getOnDrawerItemClickListener().onItemClick(null, drawer.getPosition(voting), voting);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Poster Voting", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.textField)).setText("101");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The typed poster number must reach the server's recorded votes.
        waitFor(() -> server.votes().contains("101"));
    }
}
