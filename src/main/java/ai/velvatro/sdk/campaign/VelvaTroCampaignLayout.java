/*
 * Builds a title bar view. It inflates a day or night title-bar layout into itself, then wires up
 * the back button and the title text. Callers can then show or hide the back button, set the
 * title, and keep a WebView reference.
 */
package ai.velvatro.sdk.campaign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import global.juscall.android.R;


public final class VelvaTroCampaignLayout extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    public final TextView titleView;
    public final Button backButton;

    public WebView webView;

    public VelvaTroCampaignLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The theme is read only once, here; switching night mode later does not re-inflate this
        // view.
        if(ThemeConfig.isNightMode){

            View.inflate(context, R.layout.actionbar_night_velvatro, this);

        }else {

            View.inflate(context, R.layout.actionbar_velvatro, this);

        }

        // These lookups must come after inflation, because both views live in the inflated layout.
        backButton = findViewById(R.id.titleBack);

        titleView = findViewById(R.id.tvTitle);
        titleView.setTextSize(ThemeConfig.TITLE_TEXT_SIZE);


        backButton.setOnClickListener(new BackClickListener(this, 24));


    }

    public final void setBack(boolean isBack) {
        if (!isBack) {
            backButton.setVisibility(View.GONE);
        }else{
            backButton.setVisibility(View.VISIBLE);
        }
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }


    public final void setWebView(WebView webView) {
        // Only stores the reference; the WebView is not added to this layout.
        this.webView = webView;
    }



}
