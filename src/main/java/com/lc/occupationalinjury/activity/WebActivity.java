/*
 * Shows a page or HTML snippet passed in the intent under "url", with the "title" extra as its
 * heading. When the "type" extra is "1", the string is treated as HTML and loaded directly, and
 * the stored token is sent as a header on later link loads to ApiConn.HTTP addresses. Otherwise
 * the string is loaded as a URL. A WebViewClient keeps all navigation inside this view, and a
 * WebChromeClient inspects page titles; together they track a loadError flag that hides the view
 * when a load fails.
 */
package com.lc.occupationalinjury.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lc.occupationalinjury.MyApplication;
import com.lc.occupationalinjury.R;
import com.lc.occupationalinjury.api.ApiConn;
import com.lc.occupationalinjury.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {
    @BindView(R.id.web_webView)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;

    private String title;
    private String weburl;
    /**
     * Set by onReceivedError or by a page title containing "error", cleared when a later title
     * lacks it, and read in onPageFinished.
     */
    private boolean loadError = false;
    /**
     * Holds the "token" header only when type is "1"; otherwise it stays empty.
     */
    private Map<String, String> headers = new HashMap<>();
    private String artice_id = "";

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_web_layout);
        ButterKnife.bind(this);
        this.title = this.getIntent().getStringExtra("title");
        this.weburl = this.getIntent().getStringExtra("url");
        this.setTitleName(this.title, R.color.white);
        Log.e("url: ", this.getIntent().getStringExtra("url"));
        if (this.getIntent().getStringExtra("type") != null && this.getIntent().getStringExtra("type").equals("1")) {
            this.headers.put("token", MyApplication.basePreferences.getToken());
        }

        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are always fetched from the network and run with JavaScript off, while DOM storage
        // and file access stay on. setTextZoom(300) renders text at three times its normal size.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(300);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverng: ", url);
                // Returning true keeps every link inside this view, which loads it itself. The
                // token header is added only for type "1" and only when the link starts with
                // ApiConn.HTTP, so other hosts never receive it.
                if (WebActivity.this.getIntent().getStringExtra("type") != null && WebActivity.this.getIntent().getStringExtra("type").equals("1") && url.startsWith(ApiConn.HTTP)) {
                    view.loadUrl(url, WebActivity.this.headers);
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view is disabled while a page loads and re-enabled in onPageFinished unless
                // an error was recorded.
                WebActivity.this.webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebActivity.this.webView.getSettings().setBlockNetworkImage(false);
                if (!WebActivity.this.loadError) {
                    WebActivity.this.webView.setEnabled(true);
                } else {
                    // After an error the view stays disabled and hidden, and nothing in this class
                    // makes it visible again.
                    WebActivity.this.webView.setEnabled(false);
                    WebActivity.this.webView.setVisibility(WebView.GONE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebActivity.this.loadError = true;
                WebActivity.this.webView.setVisibility(WebView.GONE);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The check is case-insensitive: "404 Error" sets the flag, "Home" clears it, and
                // a null or empty title also clears it.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    WebActivity.this.loadError = true;
                } else {
                    WebActivity.this.loadError = false;
                }

            }
        });
        // The same "type" check as above decides whether weburl is HTML for loadWeb or a URL for
        // loadUrl.
        if (this.getIntent().getStringExtra("type") != null && this.getIntent().getStringExtra("type").equals("1")) {
            this.loadWeb(this.weburl);
        } else {
            this.webView.loadUrl(this.weburl);
        }

    }

    public void onBack(View v) {
        this.finish();
    }

    /**
     * Converts the string with Html.fromHtml, then rewrites sizes so fixed-size elements fit the
     * screen. Every width="640"-style attribute becomes width="100%", and every height="480"
     * becomes height="auto". The result is loaded as UTF-8 HTML with no base URL.
     */
    private void loadWeb(final String html) {
        String htm = Html.fromHtml(html).toString();
        htm = htm.replaceAll("width=\"\\d+\"", "width=\"100%\"");
        htm = htm.replaceAll("height=\"\\d+\"", "height=\"auto\"");
        this.webView.loadDataWithBaseURL(null, htm, "text/html", "UTF-8", null);
    }

    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            // pauseTimers pauses timers for every WebView in the process, not just this one;
            // onResume below resumes them.
            this.webView.pauseTimers();
            this.webView.onPause();
        }

    }

    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.resumeTimers();
            this.webView.onResume();
        }

    }

    public void onDestroy() {
        if (this.webView != null) {
            // Destroyed before super.onDestroy, so the WebView must not be used afterwards.
            this.webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Adds an "artice_id" extra alongside title and url. Neither launcher sets "type", so pages
     * opened through them load as plain URLs without the token header.
     */
    public static void launchActivityHot(Context context, String title, String url, String artice_id) {
        context.startActivity((new Intent(context, WebActivity.class)).putExtra("title", title).putExtra("url", url).putExtra("artice_id", artice_id));
    }

    public static void launchActivity(Context context, String title, String url) {
        context.startActivity((new Intent(context, WebActivity.class)).putExtra("title", title).putExtra("url", url));
    }
}
