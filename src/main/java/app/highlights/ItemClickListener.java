/*
 * Click handler shared by several lists, choosing its action by kind: 0 opens a highlight video, 1
 * and 2 open finished or live match details, 3 opens an upcoming match, and any other kind opens a
 * promo link. Each branch casts adapter and item to the types that kind implies, takes the context
 * from the adapter or its host activity, and shows an ad through AdsInitializer alongside the
 * navigation.
 */
package app.highlights;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdsInitializer;

import app.match.PromoItem;
import app.matches.FinishedMatch;
import app.matches.Innings;
import app.matches.LiveMatch;
import app.matches.MatchAdapter;
import matches.UpcomingMatch;

import com.velbemex.criclive.Finished.FinishedMatchDetail;
import com.velbemex.criclive.Highlight.Highlight;
import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import com.velbemex.criclive.Upcoming.UpcomingDetail;

import adapters.ListAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Decides both the casts in onClick and the screen opened, so it must agree with the adapter
     * and item passed in.
     */
    public final int kind;

    public final Object item;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter host, Object item, int kind) {
        this.kind = kind;
        this.adapter = host;
        this.item = item;
    }

    @Override public void onClick(View v) {
        switch (kind){
            case 0:
                ContentAdapter adapter = ((ContentAdapter)(this.adapter));
                HighlightItem item = ((HighlightItem)(this.item));
                Highlight host = (Highlight) adapter.host;

                // For highlights the ad is shown before the video intent starts.
                AdsInitializer.getInstance(host).show();

                // Opens the video URL in whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.videoUrl));
                host.startActivity(intent);
                break;
            case 1:
                MatchAdapter host1 = (MatchAdapter) this.adapter;
                FinishedMatch item1 = (FinishedMatch) this.item;
                // The adapter's context starts the detail screen and is later cast to Activity for
                // the ad, so it must be an Activity.
                Intent intent1 = new Intent(host1.context, FinishedMatchDetail.class);
                intent1.putExtra("match_id", item1.matchId);
                Innings boardfirst = item1.firstInnings;
                // Logos are added only for innings that exist, so a match without a second innings
                // sends no second_logo extra.
                if (boardfirst != null) intent1.putExtra("first_logo", boardfirst.teamLogo);
                Innings boardsecond = item1.secondInnings;
                if (boardsecond != null) intent1.putExtra("second_logo", boardsecond.teamLogo);
                host1.context.startActivity(intent1);
                AdsInitializer.getInstance((Activity) (host1.context)).show();
                break;
            case 2:
                MatchAdapter host2 = (MatchAdapter) this.adapter;
                LiveMatch item2 = (LiveMatch) this.item;
                Intent intent2 = new Intent(host2.context, LiveMatchDetail.class);
                intent2.putExtra("match_id", item2.matchId);
                // Live matches also pass both innings ids, under the keys exactly as written here.
                intent2.putExtra("frist_innings_id", item2.firstInningsId);
                intent2.putExtra("second_innings_id", item2.secondInningsId);
                Innings boardfirst1 = item2.firstInnings;
                if (boardfirst1 != null) intent2.putExtra("first_logo", boardfirst1.teamLogo);
                Innings boardsecond1 = item2.secondInnings;
                if (boardsecond1 != null) intent2.putExtra("second_logo", boardsecond1.teamLogo);
                host2.context.startActivity(intent2);
                AdsInitializer.getInstance((Activity) (host2.context)).show();
                break;
            case 3:
                // Upcoming matches come from a ListAdapter rather than a MatchAdapter.
                ListAdapter host3 = (ListAdapter) this.adapter;
                UpcomingMatch item3 = (UpcomingMatch) this.item;
                Intent intent3 = new Intent(host3.context, UpcomingDetail.class);
                intent3.putExtra("match_id", item3.matchId);
                intent3.putExtra("home_logo", item3.homeLogo);
                intent3.putExtra("away_logo", item3.awayLogo);
                host3.context.startActivity(intent3);
                AdsInitializer.getInstance((Activity) (host3.context)).show();
                break;
            default:
                // Every kind above 3, or below 0, is treated as a promo row from a MatchAdapter.
                MatchAdapter adaptera = ((MatchAdapter)(this.adapter));
                PromoItem item4 = (PromoItem)(this.item);
                Context context = adaptera.context;

                // Here, as in case 0, the ad is shown before the link opens.
                AdsInitializer.getInstance((Activity) (context)).show();
                Intent intenta = new Intent("android.intent.action.VIEW", Uri.parse(item4.linkUrl));
                context.startActivity(intenta);
                break;
        }
    }
}
