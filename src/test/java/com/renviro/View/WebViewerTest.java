/*
 * A FACEBOOK tile on the landing grid must start WebViewer with the Facebook title and the
 * configured URL. WebViewer then has to keep followed links inside its WebView and close from the
 * toolbar's back arrow. PdfViewActivity must finish with a toast when its file does not exist.
 * Intents pass between activities through Robolectric's record of the next started activity.
 */
package com.renviro.View;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renviro.AppTest;
import com.renviro.LandingPageActivity;
import com.renviro.R;
import com.renviro.Util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewerTest extends AppTest {

    @Test
    public void aSocialTileOpensItsPageInWebViewer() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        GridView grid = landing.findViewById(R.id.gridView);
        // The adapter's items are the tile views themselves, so each label is read from the item,
        // and every position labelled FACEBOOK is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((TextView) ((View) grid.getAdapter().getItem(i)).findViewById(R.id.label)).getText().toString().equals("FACEBOOK"))
                grid.performItemClick(null, i, i);
        }
        // The intent the landing page started is reused here, so its extras decide the toolbar
        // title and the first loaded URL.
        WebViewer viewer = Robolectric.buildActivity(WebViewer.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        WebView webView = viewer.findViewById(R.id.webView);
        assertEquals("Facebook", toolbar.getTitle());
        assertEquals(Config.getInstance(context).facebook_url, shadowOf(webView).getLastLoadedUrl());

        // A link is followed inside the viewer; the back arrow closes it.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.url() + "social/linkedin");
        assertEquals(server.url() + "social/linkedin", shadowOf(webView).getLastLoadedUrl());
        // The back arrow is found as an ImageButton child of the toolbar, and every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        }
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pdfViewClosesWithAMessageOnAFileItCannotOpen() {
        // Robolectric cannot run the platform's PdfRenderer on a real PDF, so only this path is tried here.
        File missing = new File(context.getCacheDir(), "missing.pdf");
        // The url extra is a File, not a string, and that file is never created, so opening it has
        // to fail.
        PdfViewActivity view = Robolectric.buildActivity(PdfViewActivity.class, new Intent().putExtra("url", missing).putExtra("title", "View File")).setup().get();
        assertTrue(view.isFinishing());
        assertEquals("Could not open the file", ShadowToast.getTextOfLatestToast());
    }
}
