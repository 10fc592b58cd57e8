package live;

import android.os.Bundle;
import android.text.TextUtils;

import app.livematch.InningsDetailFragment;

/**
 * Batting and bowling tables of the innings in play: the second innings once the match has a
 * "second_innings_id", the first until then.
 */
public final class LiveFragment extends InningsDetailFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picked before onCreateView, which starts the first fetch.
        Bundle arguments = getArguments();
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("second_innings_id"))) {
            innings = "second";
        } else {
            innings = "first";
        }
    }
}
