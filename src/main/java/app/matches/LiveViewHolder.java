package app.matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the live matches list. MatchAdapter fills the fields after construction, not the
 * constructor.
 */
public final class LiveViewHolder extends RecyclerView.ViewHolder {
    public TextView round;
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

    public LiveViewHolder(View view) {
        super(view);
    }
}
