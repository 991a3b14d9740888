/*
 * Checks the info screen: the list it builds from the conference data, how a picture item and a
 * PDF item open, and the empty view when the server cannot be reached. The PDF case downloads a
 * file, so the first test grants storage access and waits for the viewer to be started.
 */
package com.renviro.View;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renviro.AppTest;
import com.renviro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GeneralInfoTest extends AppTest {

    @Test
    public void listsTheConferenceAndItsDocumentsAndATapOpensOne() {
        refresh();
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final GeneralInfo info = Robolectric.buildActivity(GeneralInfo.class, new Intent().putExtra("title", "Info")).setup().get();
        final ListView list = info.findViewById(R.id.listView);
        // Five rows are awaited: the conference header and four documents, three of which are
        // checked below.
        waitFor(() -> list.getAdapter().getCount() == 5);
        // The header row joins the conference name and its date range with a newline.
        assertEquals("Renviro 2027 Annual Meeting\n03/15/2027 - 03/17/2027", list.getAdapter().getItem(0));
        assertEquals("Final Program", list.getAdapter().getItem(1));
        assertEquals("Conference Photo", list.getAdapter().getItem(3));
        assertEquals("Abstract Book", list.getAdapter().getItem(4));
        assertEquals(View.GONE, info.findViewById(R.id.loadingIndicator).getVisibility());

        // A picture opens in ImageWebViewer, a PDF is downloaded and opens in PdfViewActivity.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent picture = shadowOf(info).getNextStartedActivity();
        assertEquals(ImageWebViewer.class.getName(), picture.getComponent().getClassName());
        assertEquals(server.url() + "files/group_photo.png", picture.getStringExtra("url"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // peek leaves the intent queued, so getNextStartedActivity on the next line still receives
        // it.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(info).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The url extra is a local file path, and the downloaded file must not be empty.
        assertTrue(new File(pdf.getStringExtra("url")).length() > 0);
    }

    @Test
    public void theServerUnreachableShowsTheEmptyView() {
        server.stop();
        final GeneralInfo info = Robolectric.buildActivity(GeneralInfo.class).setup().get();
        // The empty view is awaited, and once it shows, the loading indicator must be hidden.
        waitFor(() -> info.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.loadingIndicator).getVisibility());
    }
}
