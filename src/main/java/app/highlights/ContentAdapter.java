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
import com.google.android.ads.nativetemplates.TemplateView;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import mostrun.RunHolder;
import mostrun.RunStat;
import mostwicket.WicketHolder;
import mostwicket.WicketStat;

/**
 * Mode 0 lists highlights with ad rows, mode 1 most-runs stats, and any other mode most-wickets
 * stats. host must be Highlight, MostRun or MostWicket to match the mode, because it is cast.
 */
public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is used, since getItemCount reads its size in every mode.
     */
    public ArrayList items;
    public final int mode;
    public AppCompatActivity host;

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
        // Only mode 0 has more than one row type; the other modes use the default type.
        if(mode==0){
            // 1 marks an ad slot, 0 a highlight entry
            return ((HighlightItem)this.items.get(position)).isAd ? 1 : 0;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(this.mode==0) {

                // Ad rows are left unbound. Only highlight rows get text, a thumbnail and a click
                // handler.
                if (holder instanceof HighlightViewHolder) {
                    HighlightItem item = (HighlightItem)this.items.get(position);
                    HighlightViewHolder holder1 = (HighlightViewHolder)holder;
                    holder1.title.setText(item.title);
                    holder1.date.setText(item.date);
                    Picasso.get().load(item.thumbnail).placeholder(2131231152).into(holder1.thumbnail);
                    holder.itemView.setOnClickListener(new ItemClickListener(this, item,0));
                }


        } else if (this.mode == 1) {
            // Holder and item types follow the mode, and a mismatch throws ClassCastException.
            RunHolder holder3 = (RunHolder)holder;
            RunStat item1 = (RunStat)this.items.get(position);
            holder3.playerText.setText(item1.player);
            holder3.teamText.setText(item1.team);
            holder3.inningsText.setText(item1.innings);
            holder3.runsText.setText(item1.runs);
            holder3.strikeRateText.setText(item1.strikeRate);
            holder3.highScoreText.setText(item1.highScore);
            holder3.averageText.setText(item1.average);
            Picasso.get().load(item1.photoUrl).into(holder3.photo);
        } else {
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
             // The view type comes from getItemViewType: 0 is a highlight, anything else is an ad.
             if (viewType == 0) {  // If it's highlight item

                view = LayoutInflater.from((Highlight)(this.host)).inflate(2131558489, parent, false);
                HighlightViewHolder holder = new HighlightViewHolder(view);
                holder.title = (TextView)view.findViewById(2131362549);
                holder.thumbnail = (ImageView)view.findViewById(2131362546);
                holder.date = (TextView)view.findViewById(2131362044);
                return holder;
            } else {  // If it's ad item
                 view = LayoutInflater.from((Highlight)(this.host)).inflate(2131558494, parent, false);
                 RecyclerView.ViewHolder holder = new AdViewHolder(view);
                 TemplateView nativeTemplate = (TemplateView) view.findViewById(2131362285);
                 return holder;
             }
        }



        if (this.mode == 1) {

            view = LayoutInflater.from((MostRun) (this.host)).inflate(2131558535, parent, false);
            RunHolder holder3 = new RunHolder(view);
            // The player, team, photo and runs ids are the same in both stat layouts.
            holder3.playerText = (TextView) view.findViewById(2131362379);
            holder3.teamText = (TextView) view.findViewById(2131362372);
            holder3.photo = (ImageView) view.findViewById(2131362168);
            holder3.inningsText = (TextView) view.findViewById(2131362175);
            holder3.runsText = (TextView) view.findViewById(2131362422);
            holder3.strikeRateText = (TextView) view.findViewById(2131362500);
            holder3.highScoreText = (TextView) view.findViewById(2131362130);
            holder3.averageText = (TextView) view.findViewById(2131362466);
            return (RecyclerView.ViewHolder) holder3;
        }

        view = LayoutInflater.from((MostWicket) (this.host)).inflate(2131558536, parent, false);
        WicketHolder holder3 = new WicketHolder(view);
        holder3.playerText = (TextView) view.findViewById(2131362379);
        holder3.teamText = (TextView) view.findViewById(2131362372);
        holder3.photo = (ImageView) view.findViewById(2131362168);
        holder3.wicketsText = (TextView) view.findViewById(2131362620);
        holder3.runsText = (TextView) view.findViewById(2131362422);
        holder3.oversText = (TextView) view.findViewById(2131362347);
        holder3.matchesText = (TextView) view.findViewById(2131362221);

        return (RecyclerView.ViewHolder) holder3;

    }

}
