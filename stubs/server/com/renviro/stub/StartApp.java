// The app's start on this machine, where Robolectric is the host; not part of the app.
package com.renviro.stub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renviro.LandingPageActivity;
import com.renviro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, where Robolectric is the host: brings up the server replacement on the
 * port of common.plist's api_url, launches LandingPageActivity as the launcher would, prints the
 * toolbar title and the tiles in their order, and saves the screen as target/landing.png.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        ConferenceServer server = ConferenceServer.start(8642);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class, launch).setup().get();
            // With the main looper paused, posted main-thread work runs only when the test idles
            // it. Fifty idles spaced 20 ms apart give other threads about a second to post their
            // results before the screen is read.
            for (int i = 0; i < 50; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            GridView grid = activity.findViewById(R.id.gridView);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View tile = (View) grid.getAdapter().getItem(i);
                System.out.println("Tile " + (i + 1) + ": " + ((TextView) tile.findViewById(R.id.label)).getText());
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/landing.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
