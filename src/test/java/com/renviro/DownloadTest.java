/*
 * Tests the landing page tiles that download a PDF from the stub server after asking for storage
 * permission. The first test answers one request with a denial and checks that nothing starts. It
 * then taps again, grants the permission, and waits for PdfViewActivity with a non-empty local
 * file whose name ends with the tile's hash. The second test stops the server so the download
 * fails, then checks that the loading dialog closes and nothing opens.
 */
package com.renviro;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.renviro.View.PdfViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTest {

    /**
     * Results are returned with these names in this order, one result for each name.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // The user answers the permission request that the tap made.
    private static void answer(LandingPageActivity activity, int result) {
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; reading it also takes it off the queue.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result}));
    }

    @Test
    public void mapsAsksForStorageAndAfterAGrantOpensTheDownloadedPdf() {
        final LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // a denial asks nothing more and opens nothing
        LandingPageActivityTest.clickTile(activity, "Maps");
        answer(activity, PackageManager.PERMISSION_DENIED);
        // After a denial the queue is empty: no second request and no PdfViewActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        LandingPageActivityTest.clickTile(activity, "Maps");
        // The grant is recorded in the shadow application as well, so later permission checks
        // pass, not just the result delivered below.
        shadowOf((Application) context).grantPermissions(STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        final Intent[] opened = new Intent[1];
        // The download runs on its own thread, so the looper is pumped until an activity start
        // shows up.
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PdfViewActivity.class.getName(), opened[0].getComponent().getClassName());
        File file = new File(opened[0].getStringExtra("url"));
        // The expected suffix is "-", then the absolute value of "Maps".hashCode(), then ".pdf";
        // the absolute value keeps a minus sign out of the name.
        assertTrue(file.getName(), file.getName().endsWith("-" + Math.abs("Maps".hashCode()) + ".pdf"));
        assertTrue(file.length() > 0);
    }

    @Test
    public void failedDownloadClosesTheDialogAndOpensNothing() {
        // With the permission granted beforehand, the tap skips the request and starts the
        // download at once.
        shadowOf((Application) context).grantPermissions(STORAGE);
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // With the server stopped, the connection fails and the download reports an error.
        server.stop();
        LandingPageActivityTest.clickTile(activity, "Sponsor");
        // Read right after the tap, the latest dialog is the loading dialog that the tap showed.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
