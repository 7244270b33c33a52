/*
 * Shows one web page under a title bar. onCreate sets the layout and then calls initUi, which
 * binds the back button, turns on JavaScript, ties the progress bar to page loading and loads the
 * page. Back presses go through the page history before the screen closes.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.view.base.BaseActivity;

/**
 * des:网页（协议、隐私政策、直播说明）：标题取 "title"，地址取 "home_url"
 */
public class WebActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // This must follow setContentView, because the findViewById calls in initUi return null
        // until the layout is set.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, pages the user opens load inside this WebView rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar hides, and it shows again when a later page starts loading.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("home_url"));
    }

    @Override
    public void onBackPressed() {
        // The page history is walked first, so the screen closes only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
