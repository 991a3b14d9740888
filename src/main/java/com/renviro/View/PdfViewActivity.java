/*
 * Opens a local PDF, whose path comes as the url extra, with PdfRenderer and shows it one page at
 * a time as a bitmap, with previous and next buttons. The renderer opened in onCreate is shared by
 * showPage and is closed in onDestroy. pageIndex holds the page on screen, so the buttons step
 * from it. If the file cannot be opened, the activity logs the error, shows a toast and finishes,
 * leaving renderer null.
 */
package com.renviro.View;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.renviro.R;

import java.io.File;

/**
 * Shows the PDF of the "url" extra one page at a time. downloadFile passes the path as a String,
 * displayFile as a File; either prints as the path.
 */
public class PdfViewActivity extends BaseActivity {
    Toolbar toolbar;
    ImageView pageView;
    Button previous, next;
    /**
     * Stays null when the file could not be opened; onDestroy checks for that before closing.
     */
    PdfRenderer renderer;
    /**
     * Index of the page on screen, counted from 0.
     */
    int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pdf);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        pageView = findViewById(R.id.pdf_page);
        previous = findViewById(R.id.pdf_previous);
        next = findViewById(R.id.pdf_next);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(pageIndex - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(pageIndex + 1);
            }
        });

        File file = new File(getIntent().getExtras().get("url").toString());
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            showPage(0);
        } catch (Exception e) {
            // A missing or damaged file (IOException) or a password-protected one (SecurityException).
            Log.e("PdfViewActivity", "could not open " + file, e);
            Toast.makeText(this, "Could not open the file", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Callers keep index within 0 to pageCount - 1, because the buttons are disabled at both ends:
     * previous cannot be tapped on page 0, nor next on the last page.
     */
    private void showPage(int index) {
        pageIndex = index;
        PdfRenderer.Page page = renderer.openPage(index);
        // Twice the page's size in points, so that text stays sharp on a phone screen.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // The page is closed before another can be opened, since PdfRenderer allows only one open
        // page at a time.
        page.close();
        pageView.setImageBitmap(bitmap);
        // Pages count from 1 in the subtitle: index 0 of a 12-page file shows "1 / 12".
        toolbar.setSubtitle((index + 1) + " / " + renderer.getPageCount());
        previous.setEnabled(index > 0);
        // With a one-page file both buttons end up disabled.
        next.setEnabled(index < renderer.getPageCount() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (renderer != null)
            renderer.close();
    }
}
