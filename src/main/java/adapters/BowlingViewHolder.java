package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One bowling row of the innings table. The fields are filled in after construction, not in the
 * constructor.
 */
public final class BowlingViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView nameText;
    public TextView oversText;
    public TextView maidensText;
    public TextView runsText;
    public TextView wicketsText;
    public TextView economyText;

    public BowlingViewHolder(View view) {
        super(view);
    }
}
