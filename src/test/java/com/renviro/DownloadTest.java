package com.renviro;

import android.Manifest;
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

    @Test
    public void mapsAsksForStorageThenOpensTheDownloadedPdf() {
        final LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        LandingPageActivityTest.clickTile(activity, "Maps");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // the user grants the permission that the tap asked for
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf((Application) context).grantPermissions(storage);
        activity.onRequestPermissionsResult(1000, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        final Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PdfViewActivity.class.getName(), opened[0].getComponent().getClassName());
        File file = new File(opened[0].getStringExtra("url"));
        assertTrue(file.getName(), file.getName().endsWith("-" + Math.abs("Maps".hashCode()) + ".pdf"));
        assertTrue(file.length() > 0);
    }

    @Test
    public void failedDownloadClosesTheDialogAndOpensNothing() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        server.stop();
        LandingPageActivityTest.clickTile(activity, "Sponsor");
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
