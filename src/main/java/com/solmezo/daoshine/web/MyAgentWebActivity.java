/*
 * Shows a web page: the "title" extra goes to the title bar and "web_view_url" is loaded in a
 * WebView with JavaScript on. Links open inside the same WebView, and Back steps through its
 * history before closing the screen. An empty title (the contract page) is replaced by the page's
 * own title.
 */
package com.solmezo.daoshine.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;

public class MyAgentWebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("web_view_url");
        setTitle(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的跳转留在本 WebView 中
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    setTitle(pageTitle);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before unbind clears the field.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
