package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The app's merged window-insets and Volley error listener. Codes 11 to 14 pad the root view of
 * MostRun, MostWicket, News and UpcomingDetail by the system bars; 15 logs a failed
 * UpcomingDetail header request and 16 a failed match details request.
 */
public final class InsetsErrorListener implements OnApplyWindowInsetsListener, Response.ErrorListener {
    public final int code;

    public InsetsErrorListener(int code) {
        this.code = code;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.code) {
            case 11:
            case 12:
            case 13:
            case 14:
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            default:
                return insets;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.code) {
            case 15:
                Log.e("UpcomingDetail", "Header request failed: " + error.getMessage());
                return;
            case 16:
                Log.e("MatchDetails", "Details request failed: " + error.getMessage());
                return;
        }
    }
}
