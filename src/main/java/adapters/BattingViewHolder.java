package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One batting row of the innings table. The fields are filled in after construction, not in the
 * constructor.
 */
public final class BattingViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView nameText;
    public TextView outText;
    public TextView runsText;
    public TextView ballsText;
    public TextView foursText;
    public TextView sixesText;
    public TextView strikeRateText;

    public BattingViewHolder(View view) {
        super(view);
    }
}
