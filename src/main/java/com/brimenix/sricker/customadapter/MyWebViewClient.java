/*
 * Makes every link clicked in the WebView open in the same view, by loading it there and returning
 * true.
 */
package com.brimenix.sricker.customadapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
