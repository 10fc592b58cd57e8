/*
 * RecyclerView adapter that renders one of three lists, fixed by mode: highlights with ad slots
 * (0), most-run batting stats (1) or, for any other value, most-wicket bowling stats.
 * onCreateViewHolder and onBindViewHolder run the same mode check, so each bind casts the holder
 * to the type its create step made. In mode 0, getItemViewType marks ad rows so they get the ad
 * layout. host is the inflater context and the click target for highlights, and items is read on
 * every call, so both must be set before the list is shown.
 */
package app.highlights;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbemex.criclive.Highlight.Highlight;
import com.velbemex.criclive.MostRun.MostRun;
import com.velbemex.criclive.Most_Wicket.MostWicket;
import com.velbemex.criclive.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import mostrun.RunHolder;
import mostrun.RunStat;
import mostwicket.WicketHolder;
import mostwicket.WicketStat;

public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Element type follows mode: HighlightItem for 0, RunStat for 1, WicketStat otherwise.
     */
    public ArrayList items;
    public final int mode;
    /**
     * Cast to Highlight, MostRun or MostWicket by mode when inflating, so its class must match
     * mode.
     */
    public AppCompatActivity host;

    /**
     * Leaves items and host null; callers using this constructor must assign both before the
     * adapter is attached.
     */
    public ContentAdapter(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * The highlight list (mode 0) of host, showing items.
     */
    public ContentAdapter(AppCompatActivity host, ArrayList items) {
        this(0);
        this.host = host;
        this.items = items;
    }

    @Override
    public int getItemCount() {

        // Every branch returns the same size, so items must be non-null here in any mode.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 0 tells row types apart; isAd is set while the response is parsed.
        if(mode==0){
            // 1 marks an ad slot, 0 a highlight entry
            return ((HighlightItem)this.items.get(position)).isAd ? 1 : 0;
        }

        // Other modes get the default type, which onCreateViewHolder does not look at outside mode
        // 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Mode 0 binds only highlight holders; ad rows keep their inflated layout as is.
        if(this.mode==0) {

                if (holder instanceof HighlightViewHolder) {
                    HighlightItem item = (HighlightItem)this.items.get(position);
                    HighlightViewHolder holder1 = (HighlightViewHolder)holder;
                    holder1.title.setText(item.title);
                    holder1.date.setText(item.date);
                    // The news placeholder shows until the thumbnail loads.
                    Picasso.get().load(item.thumbnail).placeholder(R.drawable.news_placeholder).into(holder1.thumbnail);
                    // Kind 0 makes ItemClickListener show an ad and then open item.videoUrl.
                    holder.itemView.setOnClickListener(new ItemClickListener(this, item,0));
                }


        } else if (this.mode == 1) {
            // The cast holds because onCreateViewHolder makes a RunHolder whenever mode is 1.
            RunHolder holder3 = (RunHolder)holder;
            RunStat item1 = (RunStat)this.items.get(position);
            holder3.playerText.setText(item1.player);
            holder3.teamText.setText(item1.team);
            holder3.inningsText.setText(item1.innings);
            holder3.runsText.setText(item1.runs);
            holder3.strikeRateText.setText(item1.strikeRate);
            holder3.highScoreText.setText(item1.highScore);
            holder3.averageText.setText(item1.average);
            // Unlike mode 0, no placeholder is set for the photo.
            Picasso.get().load(item1.photoUrl).into(holder3.photo);
        } else {
            // Reached for any mode other than 0 or 1, matching the last branch of
            // onCreateViewHolder.
            WicketHolder holder3 = (WicketHolder)holder;
            WicketStat item1 = (WicketStat)this.items.get(position);
            holder3.playerText.setText(item1.player);
            holder3.teamText.setText(item1.team);
            holder3.oversText.setText(item1.overs);
            holder3.runsText.setText(item1.runs);
            holder3.matchesText.setText(item1.matches);
            holder3.wicketsText.setText(item1.wickets);
            Picasso.get().load(item1.photoUrl).into(holder3.photo);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (this.mode == 0) {
             // viewType comes from getItemViewType: 0 for a highlight, 1 for an ad slot.
             if (viewType == 0) {  // If it's highlight item

                // In mode 0, host must be a Highlight or this cast throws ClassCastException.
                view = LayoutInflater.from((Highlight)(this.host)).inflate(R.layout.item_highlight, parent, false);
                HighlightViewHolder holder = new HighlightViewHolder(view);
                holder.title = (TextView)view.findViewById(R.id.titleText);
                holder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
                holder.date = (TextView)view.findViewById(R.id.dateText);
                return holder;
            } else {  // If it's ad item
                 // The ad layout is wrapped in an AdViewHolder, which onBindViewHolder leaves
                 // unbound.
                 view = LayoutInflater.from((Highlight)(this.host)).inflate(R.layout.ad, parent, false);
                 RecyclerView.ViewHolder holder = new AdViewHolder(view);
                 TemplateView nativeTemplate = (TemplateView) view.findViewById(R.id.my_template);
                 return holder;
             }
        }



        if (this.mode == 1) {

            // host must be a MostRun activity when mode is 1.
            view = LayoutInflater.from((MostRun) (this.host)).inflate(R.layout.item_most_run, parent, false);
            RunHolder holder3 = new RunHolder(view);
            holder3.playerText = (TextView) view.findViewById(R.id.playerName);
            holder3.teamText = (TextView) view.findViewById(R.id.playerTeam);
            holder3.photo = (ImageView) view.findViewById(R.id.playerPhoto);
            holder3.inningsText = (TextView) view.findViewById(R.id.inningsText);
            holder3.runsText = (TextView) view.findViewById(R.id.runsText);
            holder3.strikeRateText = (TextView) view.findViewById(R.id.strikeRateText);
            holder3.highScoreText = (TextView) view.findViewById(R.id.highScoreText);
            holder3.averageText = (TextView) view.findViewById(R.id.averageText);
            return (RecyclerView.ViewHolder) holder3;
        }

        // Any mode besides 0 and 1 falls through to the most-wicket layout, with host cast to
        // MostWicket.
        view = LayoutInflater.from((MostWicket) (this.host)).inflate(R.layout.item_most_wicket, parent, false);
        WicketHolder holder3 = new WicketHolder(view);
        holder3.playerText = (TextView) view.findViewById(R.id.playerName);
        holder3.teamText = (TextView) view.findViewById(R.id.playerTeam);
        holder3.photo = (ImageView) view.findViewById(R.id.playerPhoto);
        holder3.wicketsText = (TextView) view.findViewById(R.id.wicketsText);
        holder3.runsText = (TextView) view.findViewById(R.id.runsText);
        holder3.oversText = (TextView) view.findViewById(R.id.oversText);
        holder3.matchesText = (TextView) view.findViewById(R.id.matchesText);

        return (RecyclerView.ViewHolder) holder3;

    }

}
