/*
 * Shows the page named by the intent's "url" extra in a WebView under a toolbar titled from the
 * "title" extra, with a loading dialog up until each page finishes. Links followed inside the page
 * load in the same view and bring the dialog back. The options menu shows a discussion entry only
 * when the config flag is on and a nonzero abstract id is stored. Choosing that entry opens a
 * Flutter route built from stored preferences.
 */
package com.renviro.View;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renviro.R;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.Util.PreferenceStore;

import io.flutter.embedding.android.FlutterActivity;

public class ImageWebViewer extends AppCompatActivity {
    CommonPlist commonPlist;
    Config config;
    Toolbar actionBar;
    WebView webView;
    ProgressDialog progressDialog;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_webview);
        actionBar = findViewById(R.id.toolbar);
        title = getIntent().getStringExtra("title");
        actionBar.setTitle(title);
        actionBar.setNavigationIcon(R.mipmap.ic_action_back);
        setSupportActionBar(actionBar);
        config = Config.getInstance(ImageWebViewer.this);

        // The dialog is created already showing, so the first load is covered; onPageFinished
        // dismisses it and shouldOverrideUrlLoading shows it again.
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setBackgroundColor(Color.WHITE);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps navigation inside this WebView
            // rather than handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                progressDialog.show();
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }

        });

        webView.loadUrl(getIntent().getStringExtra("url"));


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the super call so the closing transition uses the slide animations instead
        // of the default one.
        slideLeft();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_item_eposter, menu);

        // An abstract id of 0 counts as none stored, so the item stays hidden.
        if (config.show_discussion_forum && PreferenceStore.getAbstractId(this) != 0) {
            menu.findItem(R.id.action_add_discussion).setVisible(true);
        } else {
            menu.findItem(R.id.action_add_discussion).setVisible(false);
        }


        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("Text", "" + item.getItemId());

        if (item.getItemId() == R.id.action_add_discussion) {

            int aff_id = PreferenceStore.getAffId(this) ;
                // Runs of newlines are stripped so the title stays on one line inside the route
                // string.
                String title = PreferenceStore.getEposterNme(ImageWebViewer.this).replaceAll("\\n+", "");

                // Keys and the title are wrapped in literal double quotes, e.g. abstract id 7, aff
                // id 3 and title Foo give
                // /my_discussion_form?"abstract_id"=7&"aff_id"=3&"title"="Foo".
                startActivity(FlutterActivity.withNewEngine().initialRoute("/my_discussion_form?\"abstract_id\"="+ PreferenceStore.getAbstractId(ImageWebViewer.this)+ "&\"aff_id\"="+aff_id+ "&\"title\"="+'"'+title+'"').build(ImageWebViewer.this));

        }
        // The toolbar's back icon arrives as android.R.id.home and takes the same path as the back
        // key, including the slide animation.
        if (item.getItemId() == android.R.id.home) onBackPressed();

        return super.onOptionsItemSelected(item);
    }



    public void slideLeft() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
