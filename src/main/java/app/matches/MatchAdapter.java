/*
 * Binds finished matches, live matches or promo items into a RecyclerView, with the list kind
 * fixed by the constructor's viewType. That field, not the per-row view type RecyclerView passes
 * in, picks the layout in onCreateViewHolder and the binding in onBindViewHolder. The per-row type
 * matters only in the promo modes, where it separates ad rows from promo rows. Items are read
 * straight from the caller's list, so the caller changes that list and notifies the adapter
 * itself. Each kind of row gets an ItemClickListener carrying the item and a numeric code.
 */
package app.matches;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.highlights.ItemClickListener;
import app.match.AdViewHolder;
import app.match.PromoItem;
import app.match.PromoViewHolder;

import com.velbemex.criclive.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class MatchAdapter extends RecyclerView.Adapter {

    // Kind of list shown: 0 finished matches, 1 live matches, anything else promo items
    public final int viewType;
    public final Context context;
    /**
     * This is the same list object the fragment fills. The adapter only reads it by position and
     * never changes it.
     */
    public final List items;


    /**
     * viewType must match the class of the items: 0 needs FinishedMatch, 1 needs LiveMatch and any
     * other value needs PromoItem, or the casts in onBindViewHolder throw ClassCastException.
     */
    public MatchAdapter(Context context,  int viewType, ArrayList items) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemViewType(int position) {
        // Only mode 2 gives rows separate types: a placeholder PromoItem is 1 (an ad row) and
        // other items are 0 (a promo row). Every other mode gets the default 0, so a promo mode
        // other than 2 never produces ad rows.
        switch (viewType) {
            case 2: {
                PromoItem promoItem = (PromoItem) items.get(position);
                return promoItem.placeholder ? 1 : 0;
            }
            default:
                return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parameter viewType shadows the field. this.viewType picks the list kind, while the
        // parameter only decides ad versus promo in the default branch.
        switch (this.viewType) {
            case 0:
                View flayout = LayoutInflater.from(context).inflate(R.layout.layout_match, parent, false);
                FinishedViewHolder fholder = new FinishedViewHolder(flayout);
                fholder.round = flayout.findViewById(R.id.F_Round);
                // Only the finished layout has a date view bound; live rows show round, teams,
                // scores, wickets, overs and logos.
                fholder.date = flayout.findViewById(R.id.match_date);

                fholder.firstTeam = flayout.findViewById(R.id.Fteam_name);
                fholder.firstScore = flayout.findViewById(R.id.Fteam_score);
                fholder.firstWicket = flayout.findViewById(R.id.Fteam_wicket);
                fholder.firstOver = flayout.findViewById(R.id.Fteam_over);

                fholder.secondTeam = flayout.findViewById(R.id.team2_name);
                fholder.secondScore = flayout.findViewById(R.id.team2_score);
                fholder.secondWicket = flayout.findViewById(R.id.team2_wicket);
                fholder.secondOver = flayout.findViewById(R.id.team2_over);

                fholder.firstLogo = flayout.findViewById(R.id.team_logo);
                fholder.secondLogo = flayout.findViewById(R.id.team2_logo);

                return fholder;


            case 1:
                View llayout = LayoutInflater.from(context).inflate(R.layout.layout_livematch, parent, false);
                LiveViewHolder lholder = new LiveViewHolder(llayout);
                lholder.round = llayout.findViewById(R.id.F_Round);

                lholder.firstTeam = llayout.findViewById(R.id.Fteam_name);
                lholder.firstScore = llayout.findViewById(R.id.Fteam_score);
                lholder.firstWicket = llayout.findViewById(R.id.Fteam_wicket);
                lholder.firstOver = llayout.findViewById(R.id.Fteam_over);

                lholder.secondTeam = llayout.findViewById(R.id.team2_name);
                lholder.secondScore = llayout.findViewById(R.id.team2_score);
                lholder.secondWicket = llayout.findViewById(R.id.team2_wicket);
                lholder.secondOver = llayout.findViewById(R.id.team2_over);

                lholder.firstLogo = llayout.findViewById(R.id.team_logo);
                lholder.secondLogo = llayout.findViewById(R.id.team2_logo);

                return lholder;
            default:
                if (viewType == 1) {
                    // Inflate Ad layout
                    View Mlayout = LayoutInflater.from(context).inflate(R.layout.ad, parent, false);
                    AdViewHolder aholder = new AdViewHolder(Mlayout);
                    TemplateView mtemplateView = Mlayout.findViewById(R.id.my_template);
                    return aholder;
                } else {
                    // For other view types, inflate different promo layout
                    View view = LayoutInflater.from(context).inflate(R.layout.promo_match, parent, false);
                    // Every row in a promo mode other than 2 lands here, since those modes always
                    // report row type 0.
                    PromoViewHolder holder = new PromoViewHolder(view);
                    holder.title = view.findViewById(R.id.eventName);
                    holder.description = view.findViewById(R.id.description);
                    holder.detail = view.findViewById(R.id.detail);
                    // The promo layout's match_date view carries the badge text.
                    holder.extra = view.findViewById(R.id.match_date);
                    holder.image = view.findViewById(R.id.match_logo);

                    return holder;
                }
        }

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The binding follows the list kind, not the holder's own class, so the casts below rely
        // on the holder having been built by the same mode.
        switch (viewType) {
            case 0:
                FinishedMatch finishedMatch = (FinishedMatch) items.get(position);
                FinishedViewHolder fholder = (FinishedViewHolder) holder;

                // Set data to views
                fholder.round.setText(finishedMatch.round != null ? finishedMatch.round : "");
                // Null fields become empty strings here and in the innings blocks below.
                fholder.date.setText(finishedMatch.date != null ? finishedMatch.date : "");

                // Each innings is bound only when it is present.
                if (finishedMatch.firstInnings != null) {
                    fholder.firstTeam.setText(finishedMatch.firstInnings.teamName != null ? finishedMatch.firstInnings.teamName : "");
                    fholder.firstScore.setText(finishedMatch.firstInnings.score != null ? finishedMatch.firstInnings.score : "");
                    // Wickets are wrapped in dashes, so "3" shows as "-3-". A null wicket shows
                    // nothing rather than "--".
                    fholder.firstWicket.setText(finishedMatch.firstInnings.wicket != null
                            ? "-" + finishedMatch.firstInnings.wicket + "-" : "");

                    fholder.firstOver.setText(finishedMatch.firstInnings.over != null ? finishedMatch.firstInnings.over : "");

                    // A null or empty logo URL falls back to the bundled team drawable instead of
                    // a Picasso load.
                    if (finishedMatch.firstInnings.teamLogo != null && !finishedMatch.firstInnings.teamLogo.isEmpty()) {
                        Picasso.get().load(finishedMatch.firstInnings.teamLogo).into(fholder.firstLogo);
                    } else {
                        fholder.firstLogo.setImageResource(R.drawable.team);
                    }
                }

                if (finishedMatch.secondInnings != null) {
                    fholder.secondTeam.setText(finishedMatch.secondInnings.teamName != null ? finishedMatch.secondInnings.teamName : "");
                    fholder.secondScore.setText(finishedMatch.secondInnings.score != null ? finishedMatch.secondInnings.score : "");
                    fholder.secondWicket.setText(finishedMatch.secondInnings.wicket != null
                            ? "-" + finishedMatch.secondInnings.wicket + "-" : "");

                    fholder.secondOver.setText(finishedMatch.secondInnings.over != null ? finishedMatch.secondInnings.over : "");

                    if (finishedMatch.secondInnings.teamLogo != null && !finishedMatch.secondInnings.teamLogo.isEmpty()) {
                        Picasso.get().load(finishedMatch.secondInnings.teamLogo).into(fholder.secondLogo);
                    } else {
                        fholder.secondLogo.setImageResource(R.drawable.team);
                    }
                }
                // Finished rows pass code 1 to ItemClickListener together with the bound item;
                // live rows pass 2 and promo rows 4.
                fholder.itemView.setOnClickListener(new ItemClickListener(this, finishedMatch, 1));
                break;
            case 1:
                // Handle LiveMatch
                LiveMatch liveMatch = (LiveMatch) items.get(position);
                LiveViewHolder lholder = (LiveViewHolder) holder;
                // Set data to views
                lholder.round.setText(liveMatch.round != null ? liveMatch.round : "");

                // Same rules as the finished branch, minus the date: null text becomes empty,
                // wickets get dashes and missing logos use the default drawable.
                if (liveMatch.firstInnings != null) {
                    lholder.firstTeam.setText(liveMatch.firstInnings.teamName != null ? liveMatch.firstInnings.teamName : "");
                    lholder.firstScore.setText(liveMatch.firstInnings.score != null ? liveMatch.firstInnings.score : "");
                    lholder.firstWicket.setText(liveMatch.firstInnings.wicket != null
                            ? "-" + liveMatch.firstInnings.wicket + "-" : "");

                    lholder.firstOver.setText(liveMatch.firstInnings.over != null ? liveMatch.firstInnings.over : "");

                    if (liveMatch.firstInnings.teamLogo != null && !liveMatch.firstInnings.teamLogo.isEmpty()) {
                        Picasso.get().load(liveMatch.firstInnings.teamLogo).into(lholder.firstLogo);
                    } else {
                        lholder.firstLogo.setImageResource(R.drawable.team);
                    }
                }

                if (liveMatch.secondInnings != null) {
                    lholder.secondTeam.setText(liveMatch.secondInnings.teamName != null ? liveMatch.secondInnings.teamName : "");
                    lholder.secondScore.setText(liveMatch.secondInnings.score != null ? liveMatch.secondInnings.score : "");
                    lholder.secondWicket.setText(liveMatch.secondInnings.wicket != null
                            ? "-" + liveMatch.secondInnings.wicket + "-" : "");

                    lholder.secondOver.setText(liveMatch.secondInnings.over != null ? liveMatch.secondInnings.over : "");

                    if (liveMatch.secondInnings.teamLogo != null && !liveMatch.secondInnings.teamLogo.isEmpty()) {
                        Picasso.get().load(liveMatch.secondInnings.teamLogo).into(lholder.secondLogo);
                    } else {
                        lholder.secondLogo.setImageResource(R.drawable.team);
                    }
                }

                lholder.itemView.setOnClickListener(new ItemClickListener(this, liveMatch, 2));
                break;
            default:
                // Handle PromoItem

                // Bind data to the PromoViewHolder
                PromoItem promoItem = (PromoItem) items.get(position);
                // The PromoItem cast above happens before this holder check, so even an ad row's
                // item must be a PromoItem.
                if (holder instanceof PromoViewHolder) {
                    PromoViewHolder promoHolder = (PromoViewHolder) holder;
                    promoHolder.title.setText(promoItem.title);
                    promoHolder.detail.setText(promoItem.buttonText);
                    promoHolder.extra.setText(promoItem.badge);
                    // Append a bold black "See more.." suffix to the description
                    String description = promoItem.subtitle;
                    SpannableStringBuilder spannableDescription = new SpannableStringBuilder();
                    spannableDescription.append(description);

                    // The suffix is styled on its own SpannableString before appending, so only "
                    // See more.." turns bold and black while the subtitle keeps the view's style.
                    String seeMore = " See more..";
                    SpannableString spannableSeeMore = new SpannableString(seeMore);
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops these spans from growing over text inserted
                    // at their edges.
                    spannableSeeMore.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableSeeMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableSeeMore.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableSeeMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableDescription.append(spannableSeeMore);
                    promoHolder.description.setText(spannableDescription);

                    // news_placeholder shows until Picasso finishes loading imageUrl.
                    Picasso.get()
                            .load(promoItem.imageUrl)
                            .placeholder(R.drawable.news_placeholder)
                            .into(promoHolder.image);

                    // Handle click event on the whole item
                    promoHolder.itemView.setOnClickListener(new ItemClickListener(this, promoItem, 4));
                } else if (holder instanceof AdViewHolder) {
                    Context context = this.context;
                    Activity activity = (Activity) context;
                }
                break;

        }
    }

    @Override
    public final int getItemCount() {
        // Every mode returns the size of items, so the list kind never changes the count.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

}
