/*
 * Loads the page from the "url" extra into a WebView. The drawer is built as on other screens,
 * then its indicator is turned off and its navigation click is sent to onBackPressed, so the
 * toolbar's back icon closes the screen. Every link is loaded inside the same WebView.
 */
package com.renviro.View;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.renviro.R;
import com.renviro.databinding.ViewWebviewBinding;

/**
 * Shows the page of the "url" extra, with the "title" extra in the toolbar and a back arrow in
 * place of the drawer indicator. Links open inside the same WebView.
 */
public class WebViewer extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewWebviewBinding binding = ViewWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.toolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        // Set before the drawer is built, so its toggle takes this icon as the up indicator.
        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);
        // The drawer field exists only after setupDrawerMenu, so both drawer calls must follow it.
        drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
        drawer.setOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
            @Override
            public boolean onNavigationClickListener(View clickedView) {
                // Returning true marks the click as handled, so it only goes back and does not
                // also open the drawer.
                onBackPressed();
                return true;
            }
        });

        WebView webView = binding.webView;
        // Wide viewport with overview mode shows desktop-width pages zoomed out to fit; the
        // built-in controls let the user zoom in.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link in this view instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
