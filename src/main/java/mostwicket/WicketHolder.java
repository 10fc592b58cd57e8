package mostwicket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the most-wickets list; ContentAdapter assigns the views after construction.
 */
public final class WicketHolder extends RecyclerView.ViewHolder {
    public TextView playerText;
    public TextView teamText;
    public TextView oversText;
    public TextView runsText;
    public TextView matchesText;
    public TextView wicketsText;
    public ImageView photo;

    public WicketHolder(View view) {
        super(view);
    }
}
