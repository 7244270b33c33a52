/*
 * Shows a web page in a WebView, with the address and header text taken from the launching intent
 * and a progress bar that tracks loading. initViews reads the extras, enables JavaScript and, for
 * https addresses only, installs a client that cancels loads hitting SSL errors. initListeners
 * then wires the back button and progress callback onto that same WebView, so it depends on
 * initViews having run first. The back key and the title back button share one rule: step back
 * through page history if possible, otherwise destroy the WebView and close.
 */
package com.valvitec.redshop.h5;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;

public class ProcotolActivity extends BaseActivity implements View.OnClickListener{
    private WebView webView;
    private String title;
    private String url;
    private ProgressBar progressBar;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_procotol_view,null);
    }

    @Override
    protected void initViews() {
        // A missing "url" extra leaves url null, and the startsWith check below then throws a
        // NullPointerException.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titleText.setText(title);
        progressBar = (ProgressBar) findView(R.id.pb_progress);
        webView = (WebView) findView(R.id.webview_content);
        WebSettings webSettings  = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Only https addresses get this client; plain http pages load with no WebViewClient
        // installed.
        if (url.startsWith("https://")) {
            SslAcceptingWebViewClient sslAcceptingWebViewClient = new SslAcceptingWebViewClient();
            webView.setWebViewClient(sslAcceptingWebViewClient);
        }
        webView.loadUrl(url);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with INVISIBLE, so it keeps its layout space; any lower
                // value shows it again and updates the value, e.g. a finished page followed by a
                // new one at 10 brings the bar back at 10.
                if(newProgress==100){
                    progressBar.setVisibility(View.INVISIBLE);
                }else{
                    if(View.VISIBLE!=progressBar.getVisibility())
                        progressBar.setVisibility(View.VISIBLE);
                    // 设置进度值
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    protected void initExtras() {

    }
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else{
            // With no history left, the WebView is destroyed before finish, so nothing in this
            // activity may use webView afterwards.
            webView.destroy();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_public_title_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }else{
                    webView.destroy();
                    finish();
                }
                break;
        }
    }

    private class SslAcceptingWebViewClient extends WebViewClient {
        public SslAcceptingWebViewClient() {}

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() stops the load on any SSL error, so content from a connection with a
            // certificate problem is not shown.
            handler.cancel();
        }
    }
}
