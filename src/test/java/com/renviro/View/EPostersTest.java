/*
 * Checks the ePosters screen: its list with a category filter row on top, the filter dialog,
 * opening a poster's picture, and the discussion and back actions of the picture screen. It also
 * checks the login and logout guards. The first test works logged in, with the database filled and
 * storage access granted. The second starts logged out and checks that both closing the login and
 * logging out from the drawer end the screen.
 */
package com.renviro.View;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renviro.AppTest;
import com.renviro.R;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.PreferenceStore;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EPostersTest extends AppTest {

    /**
     * Builds a fresh row view at the position and returns the text of its list_filters view. This
     * serves both the filter row and the poster rows.
     */
    private String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.list_filters)).getText().toString();
    }

    @Test
    public void listsTheEpostersNarrowsThemByCategoryAndATapOpensOne() {
        refresh();
        login();
        // The screen is built with both storage permissions already granted.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EPosters eposters = Robolectric.buildActivity(EPosters.class, new Intent().putExtra("title", "ePosters")).setup().get();
        final ListView list = eposters.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3); // the filter row and two e-posters
        assertEquals("All categories", row(list, 0));
        assertEquals("ePoster 101: Earthworm Counts as a Soil Health Index\nSoil", row(list, 1));
        assertEquals("ePoster 102: Indoor Air in Schools\nAir", row(list, 2));

        // A click on the filter row opens the category choice dialog.
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2); // All categories, Air, Soil
        // After Soil is chosen, the list keeps the filter row, now showing the category, plus the
        // one Soil poster.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Soil", row(list, 0));

        // The poster row's button stores the abstract id and display name. It then starts
        // ImageWebViewer with the picture URL built from the server URL and abstract id 51.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnShowmore).performClick();
        assertEquals(51, PreferenceStore.getAbstractId(context));
        assertEquals("ePoster 101: Earthworm Counts as a Soil Health Index", PreferenceStore.getEposterNme(context));
        Intent next = shadowOf(eposters).getNextStartedActivity();
        assertEquals(ImageWebViewer.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "files/eposter_51.png", next.getStringExtra("url"));

        // The picture's discussion item opens the discussion route of that e-poster.
        ImageWebViewer image = Robolectric.buildActivity(ImageWebViewer.class, next).setup().get();
        // The discussion route must carry abstract id 51 as its first parameter.
        shadowOf(image).clickMenuItem(R.id.action_add_discussion);
        assertTrue(shadowOf(image).getNextStartedActivity().getStringExtra(FlutterActivity.EXTRA_INITIAL_ROUTE).startsWith("/my_discussion_form?\"abstract_id\"=51&"));
        // Its back arrow closes it.
        Toolbar toolbar = image.findViewById(R.id.toolbar);
        // The back arrow is found by type as the toolbar's ImageButton child, and every such child
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        }
        assertTrue(image.isFinishing());
    }

    @Test
    public void loggedOutTheLoginComesFirstAndLogoutFromTheDrawerClosesTheScreen() {
        EPosters eposters = Robolectric.buildActivity(EPosters.class).setup().get();
        // While logged out, the screen shows its login dialog as soon as it is set up.
        assertTrue(eposters.dialog.isShowing());
        eposters.dialog.findViewById(R.id.close_btn).performClick();
        assertTrue(eposters.isFinishing());

        login();
        eposters = Robolectric.buildActivity(EPosters.class).setup().get();
        // Item 18 is the logout item. Passing true fires its click listener the way a tap would.
        eposters.drawer.setSelection(18, true);
        assertFalse(CommonUtils.isLoggedIn(context));
        assertTrue(eposters.isFinishing());
    }
}
