/*
 * A web view with JavaScript enabled that fills its parent, shows a loader overlay while each page
 * loads and rewrites any url ending in .pdf, in any letter case, to open through an online
 * document viewer. Both loadUrl overloads pass the url through replaceUrl before it reaches the
 * platform. Its own WebViewClient shows the loader when a page starts and cancels it when the page
 * finishes. Detaching from the window drops the loader and client references, after which the page
 * callbacks skip the loader through their null checks.
 */
package com.ellenor.ellenor.gui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellenor.ellenor.R;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.LoaderView;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FgbWebView extends WebView {

    private WebViewClient mWebClient;

    private LoaderView mLoader;

    public FgbWebView(Context context) {
        this(context, null);
    }

    public FgbWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FgbWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setWebChromeClient(new WebChromeClient());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getSettings().setJavaScriptEnabled(true);
        // The loader is built over this view with a transparent background, so the page stays
        // visible behind it.
        mLoader = new LoaderView.Builder(this)
                .background(getResources().getColor(R.color.fgb__transparent))
                .build();
        mWebClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mLoader != null) {
                    mLoader.show();
                }
                Twig.e("FgbWebView", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoader != null) {
                    mLoader.cancel();
                }
            }
        };
        setWebViewClient(mWebClient);
    }

    @Override
    public void loadUrl(String url) {
        // Every load through this view goes through replaceUrl first, so pdf links never reach the
        // platform unchanged.
        super.loadUrl(replaceUrl(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(replaceUrl(url), additionalHttpHeaders);
    }

    private String replaceUrl(String url) {
        if (StringUtils.endsWithIgnoreCase(url, ".pdf")) {
            // PDF documents are shown through the Google Docs viewer
            StringBuffer stringBuffer = new StringBuffer("https://docs.google.com/viewer?url=");
            stringBuffer.append(url);
            return stringBuffer.toString();
        }
        return url;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With these cleared, a page that finishes after detach finds no loader to cancel.
        mLoader = null;
        mWebClient = null;
    }
}
