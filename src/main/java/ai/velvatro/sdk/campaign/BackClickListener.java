/*
 * Back button of the campaign title bar: steps back in the layout's WebView while it has
 * history, otherwise finishes the activity that shows the layout. The caller's action code selects
 * nothing here: back is the only action.
 */
package ai.velvatro.sdk.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    private final VelvaTroCampaignLayout layout;

    public BackClickListener(VelvaTroCampaignLayout layout, int code) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.webView != null && layout.webView.canGoBack()) {
            layout.webView.goBack();
            return;
        }
        Context context = layout.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
