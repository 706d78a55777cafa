/*
 * The campaign screen: the VelvaTroCampaignLayout title bar above a WebView that loads the
 * campaign URL passed in the intent data, with the page title shown in the bar.
 */
package ai.velvatro.sdk.campaign;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public final class CampaignWebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeConfig.isNightMode = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        VelvaTroCampaignLayout titleBar = new VelvaTroCampaignLayout(this, null);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        // The chrome client copies each page title into the bar as the WebView reports it, so the
        // bar follows navigation inside the page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitle(title);
            }
        });
        titleBar.setWebView(webView);
        titleBar.setBack(true);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the WebView all the vertical space left below the
        // wrap-content title bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // With no intent data nothing is loaded and the WebView stays empty under the bar.
        if (getIntent().getDataString() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
