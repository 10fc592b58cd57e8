/*
 * Web view client for the privacy policy screen. It keeps the page hidden behind a progress bar
 * until loading finishes, reaching both views through the fields of the Privacy_Policy activity it
 * holds.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbemex.criclive.Advenced.Privacy_Policy;

public final class PrivacyPolicyWebViewClient extends WebViewClient {
    public final Privacy_Policy privacyPolicy;

    public PrivacyPolicyWebViewClient(Privacy_Policy privacyPolicy2) {
        this.privacyPolicy = privacyPolicy2;
    }

    /**
     * Swaps the progress bar for the web view once loading ends.
     */
    @Override
    public final void onPageFinished(WebView webView, String str) {
        privacyPolicy.progressBar.setVisibility(View.GONE);
        privacyPolicy.webView.setVisibility(View.VISIBLE);
        super.onPageFinished(webView, str);
    }
}
