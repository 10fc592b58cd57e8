/*
 * Creates and fills RecyclerView rows for whichever list the fixed mode selects.
 * onCreateViewHolder inflates the mode's layout and looks up each holder field once, and
 * onBindViewHolder reads the entry at the position, casts it to the mode's type and copies its
 * fields into those views. getItemViewType only matters in mode 3, where it splits ad rows from
 * highlight rows. The static loadImage is also used by LineupResponseHandler for team flags.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsInitializer;

import app.highlights.AdViewHolder;
import app.highlights.HighlightItem;
import app.highlights.HighlightViewHolder;
import app.highlights.ItemClickListener;
import app.livematch.LineupPlayerViewHolder;
import app.matches.MatchViewHolder;

import com.squareup.picasso.Picasso;
import com.velbemex.criclive.R;

import java.util.List;

import matches.UpcomingMatch;
import model.BattingScore;
import model.BowlingScore;
import model.LineupPlayer;

/**
 * One adapter serves several lists, chosen by mode: 3 a match's highlights (HighlightItem, with ad
 * rows), 4 upcoming matches (UpcomingMatch), 5 bowling rows (BowlingScore), 6 batting rows
 * (BattingScore), and any other mode (the lineup uses 7) lineup players (LineupPlayer). context and
 * items are set by the caller before the adapter is used; items is the caller's own list.
 */
public final class ListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction, so one adapter never changes row kind; each switch below branches on
     * it.
     */
    public final int mode;
    /**
     * Used to inflate rows and, in mode 3, to reach the ad singleton and start the video activity,
     * so it must be set before the first row is created.
     */
    public Context context;
    /**
     * A raw list: each entry is cast at bind time to the mode's type, so an entry of another type
     * throws ClassCastException at its position.
     */
    public List items;

    public ListAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Only mode 3 has two row types: 1 marks an ad slot, 0 a highlight.
     */
    @Override
    public final int getItemViewType(int position) {
        if (this.mode == 3) {
            return ((HighlightItem) this.items.get(position)).isAd ? 1 : 0;
        }
        // Other modes return the default type, which onCreateViewHolder ignores because it
        // switches on mode only.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the stored context, not from the parent's context.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view;
        switch (this.mode) {
            case 3:
                // Rows as on the Highlight screen: its highlight layout and its ad layout.
                if (viewType == 0) {
                    // attachToRoot is false because RecyclerView adds the row to its parent
                    // itself.
                    view = inflater.inflate(R.layout.item_highlight, parent, false);
                    HighlightViewHolder highlightHolder = new HighlightViewHolder(view);
                    // Views are looked up once per created holder, so each later bind only reads
                    // these fields.
                    highlightHolder.title = (TextView) view.findViewById(R.id.titleText);
                    highlightHolder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                    highlightHolder.date = (TextView) view.findViewById(R.id.dateText);
                    return highlightHolder;
                }
                // Any viewType other than 0 gets the ad layout; its holder gets no fields set
                // here.
                view = inflater.inflate(R.layout.ad, parent, false);
                return new AdViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.item_upcoming_match, parent, false);
                MatchViewHolder matchHolder = new MatchViewHolder(view);
                matchHolder.homeLogo = view.findViewById(R.id.homeLogo);
                matchHolder.awayLogo = view.findViewById(R.id.awayLogo);
                // The layout's team1 and team2 views hold the home and away sides.
                matchHolder.homeName = view.findViewById(R.id.team1Name);
                matchHolder.awayName = view.findViewById(R.id.team2Name);
                matchHolder.matchDate = view.findViewById(R.id.match_date);
                matchHolder.venue = view.findViewById(R.id.venueName);
                matchHolder.round = view.findViewById(R.id.F_Round);
                return matchHolder;
            case 5:
                view = inflater.inflate(R.layout.item_bowling, parent, false);
                BowlingViewHolder bowlingHolder = new BowlingViewHolder(view);
                bowlingHolder.photo = view.findViewById(R.id.playerImage);
                bowlingHolder.nameText = view.findViewById(R.id.playerName);
                bowlingHolder.oversText = view.findViewById(R.id.oversText);
                bowlingHolder.maidensText = view.findViewById(R.id.maidensText);
                bowlingHolder.runsText = view.findViewById(R.id.runsText);
                bowlingHolder.wicketsText = view.findViewById(R.id.wicketsText);
                bowlingHolder.economyText = view.findViewById(R.id.economyText);
                return bowlingHolder;
            case 6:
                view = inflater.inflate(R.layout.item_batting, parent, false);
                BattingViewHolder battingHolder = new BattingViewHolder(view);
                battingHolder.photo = view.findViewById(R.id.playerImage);
                battingHolder.nameText = view.findViewById(R.id.playerName);
                battingHolder.outText = view.findViewById(R.id.outText);
                battingHolder.runsText = view.findViewById(R.id.runsText);
                battingHolder.ballsText = view.findViewById(R.id.ballsText);
                battingHolder.foursText = view.findViewById(R.id.foursText);
                battingHolder.sixesText = view.findViewById(R.id.sixesText);
                battingHolder.strikeRateText = view.findViewById(R.id.strikeRateText);
                return battingHolder;
            default:
                // Every mode other than 3 to 6 lands here, including 7 from LineupResponseHandler.
                view = inflater.inflate(R.layout.item_lineup_player, parent, false);
                LineupPlayerViewHolder playerHolder = new LineupPlayerViewHolder(view);
                playerHolder.photo = view.findViewById(R.id.playerImage);
                playerHolder.nameText = view.findViewById(R.id.playerName);
                playerHolder.detailText = view.findViewById(R.id.playerDetail);
                playerHolder.roleText = view.findViewById(R.id.playerRole);
                playerHolder.logo = view.findViewById(R.id.playerTeamLogo);
                playerHolder.scoreText = view.findViewById(R.id.playerScore);
                return playerHolder;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 3:
                // Ad rows are left unbound, as on the Highlight screen.
                if (holder instanceof HighlightViewHolder) {
                    // The item is read again at the bound position rather than kept on the holder.
                    HighlightItem item = (HighlightItem) this.items.get(position);
                    HighlightViewHolder highlightHolder = (HighlightViewHolder) holder;
                    highlightHolder.title.setText(item.title);
                    highlightHolder.date.setText(item.date);
                    // The placeholder shows until Picasso has loaded the thumbnail into the
                    // recycled view.
                    Picasso.get().load(item.thumbnail).placeholder(R.drawable.news_placeholder).into(highlightHolder.thumbnail);
                    // As on the Highlight screen, the ad is shown before the video opens.
                    holder.itemView.setOnClickListener(v -> {
                        // show() returns without showing anything while no ad is loaded or no
                        // activity is known, so the video still opens next.
                        AdsInitializer.getInstance(this.context).show();
                        // An ACTION_VIEW intent lets the system pick the app that opens the video
                        // URL.
                        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item.videoUrl)));
                    });
                }
                return;
            case 4:
                UpcomingMatch match = (UpcomingMatch) this.items.get(position);
                MatchViewHolder matchHolder = (MatchViewHolder) holder;
                matchHolder.homeName.setText(match.homeName);
                matchHolder.awayName.setText(match.awayName);
                matchHolder.matchDate.setText(match.date);
                matchHolder.venue.setText(match.venue);
                matchHolder.round.setText(match.round);
                loadImage(match.homeLogo, matchHolder.homeLogo);
                loadImage(match.awayLogo, matchHolder.awayLogo);
                // A new listener per bind ties the click to the match now at this position.
                matchHolder.itemView.setOnClickListener(new ItemClickListener(this, match, 3));
                return;
            case 5:
                BowlingScore bowling = (BowlingScore) this.items.get(position);
                BowlingViewHolder bowlingHolder = (BowlingViewHolder) holder;
                bowlingHolder.nameText.setText(bowling.bowlerName);
                bowlingHolder.oversText.setText(bowling.overs);
                bowlingHolder.maidensText.setText(bowling.maidens);
                bowlingHolder.runsText.setText(bowling.runs);
                bowlingHolder.wicketsText.setText(bowling.wickets);
                bowlingHolder.economyText.setText(bowling.rate);
                loadImage(bowling.bowlerImage, bowlingHolder.photo);
                return;
            case 6:
                BattingScore batting = (BattingScore) this.items.get(position);
                BattingViewHolder battingHolder = (BattingViewHolder) holder;
                // A batter still at the crease (active "1") is marked with "*".
                battingHolder.nameText.setText("1".equals(batting.active) ? batting.batsmanName + " *" : batting.batsmanName);
                // The out column shows the bowlerName field.
                battingHolder.outText.setText(batting.bowlerName);
                battingHolder.runsText.setText(batting.score);
                battingHolder.ballsText.setText(batting.balls);
                battingHolder.foursText.setText(batting.fours);
                battingHolder.sixesText.setText(batting.sixes);
                battingHolder.strikeRateText.setText(batting.strikeRate);
                // A batter without an image URL gets the team drawable.
                loadImage(batting.batsmanImage, battingHolder.photo);
                return;
            default:
                LineupPlayer player = (LineupPlayer) this.items.get(position);
                LineupPlayerViewHolder playerHolder = (LineupPlayerViewHolder) holder;
                playerHolder.nameText.setText(player.name);
                playerHolder.detailText.setText(player.detail);
                playerHolder.roleText.setText(player.role);
                playerHolder.scoreText.setText(player.score);
                loadImage(player.imageUrl, playerHolder.photo);
                // Both the player photo and the team logo use the same fallback.
                loadImage(player.teamLogo, playerHolder.logo);
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // items must not be null; its size is read on each layout pass, so after changing the list
        // the caller must notify the adapter.
        return this.items.size();
    }

    /**
     * A null or empty URL shows the bundled team drawable instead of starting a Picasso load.
     */
    public static void loadImage(String url, ImageView imageView) {
        // The null check runs first, so isEmpty is never called on null; both null and "" take the
        // else branch.
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        } else {
            // Setting the drawable also replaces the image a recycled row showed before.
            imageView.setImageResource(R.drawable.team);
        }
    }
}
