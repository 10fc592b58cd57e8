package mostrun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the most-runs list; ContentAdapter assigns the views after construction.
 */
public final class RunHolder extends RecyclerView.ViewHolder {
    public TextView playerText;
    public TextView teamText;
    public TextView inningsText;
    public TextView runsText;
    public TextView strikeRateText;
    public TextView highScoreText;
    public TextView averageText;
    public ImageView photo;

    public RunHolder(View view) {
        super(view);
    }
}
