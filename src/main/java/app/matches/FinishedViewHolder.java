package app.matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the finished matches list. MatchAdapter fills the fields after construction, not the
 * constructor.
 */
public final class FinishedViewHolder extends RecyclerView.ViewHolder {
    public TextView round;
    public TextView date;
    public TextView firstTeam;
    public TextView firstScore;
    public TextView firstWicket;
    public TextView firstOver;
    public TextView secondTeam;
    public TextView secondScore;
    public TextView secondWicket;
    public TextView secondOver;
    public ImageView firstLogo;
    public ImageView secondLogo;

    public FinishedViewHolder(View view) {
        super(view);
    }
}
