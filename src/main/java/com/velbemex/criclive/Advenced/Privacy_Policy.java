/*
 * Shows a policy web page in a WebView with JavaScript enabled, drawn edge to edge with only top
 * padding for the system bars. The WebView gets a PrivacyPolicyWebViewClient bound to this
 * activity before the page loads. The back image gets an ActionClickListener with code 3. The view
 * fields are public, so those helper objects, which are handed this activity, can reach the
 * progress bar and WebView.
 */
package com.velbemex.criclive.Advenced;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.click.ActionClickListener;
import app.ui.PrivacyPolicyWebViewClient;

import com.velbemex.criclive.R;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_Policy extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;
    public ProgressBar progressBar;
    public static final int DEFAULT_CODE = 0;

    // Lets the back button listener reach the base class's back handling
    public static void goBack(Privacy_Policy policy) {
        policy.superOnBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_privacy_policy);
        // Only the top is padded by the system bar inset, so content clears the status bar while
        // the sides and bottom stay edge to edge.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, windowInsetCompat) -> {
            Insets systemBars = windowInsetCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, systemBars.top, 0, 0);
            return windowInsetCompat;
        });

        // Initialize views
        backButton = findViewById(R.id.btn_go_back);
        webView = findViewById(R.id.webview_privacy);
        progressBar = findViewById(R.id.progressBar);
        // Set click listener for back button
        backButton.setOnClickListener(new ActionClickListener(this, 3));

        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // The client is attached before loadUrl so that it is already in place for the first page
        // load.
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        // Load the desired URL
        webView.loadUrl("https://policy.example/privacy/home");

    }

    /**
     * This is kept private, and the static goBack reaches it from inside the class, so outside
     * callers never call AppCompatActivity's back handling directly.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
