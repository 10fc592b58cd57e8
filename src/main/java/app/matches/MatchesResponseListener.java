/*
 * Handles the Volley result of the upcoming-matches request for one UpcomingMatchesFragment,
 * acting as both its success and its error listener. A success parses the "matches" array into
 * UpcomingMatch objects in the fragment's shared list, converts each date to the device time zone,
 * notifies the adapter and chooses which of the list, empty text and error card is visible. A
 * failure shows the error card and clears autoRefresh, which keeps the fragment from re-posting
 * its one-minute refresh.
 */
package app.matches;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.time.LocalDateTime;
import java.time.ZoneId;

import matches.UpcomingMatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MatchesResponseListener implements Response.Listener, Response.ErrorListener {
   public final UpcomingMatchesFragment fragment;

   public MatchesResponseListener(UpcomingMatchesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      // On a network failure the spinner and list are hidden and the error card shown; initialLoad
      // and refreshing are left as they were, unlike in onResponse.
      error.printStackTrace();
      ProgressBar bar = this.fragment.progressBar;
      bar.setVisibility(View.GONE);
      this.fragment.errorCard.setVisibility(View.VISIBLE);
      this.fragment.recyclerView.setVisibility(View.GONE);
      this.fragment.emptyText.setVisibility(View.GONE);
      this.fragment.autoRefresh = false;
   }

   @Override
   public void onResponse(Object response) {
      JSONObject object = (JSONObject) response;
      UpcomingMatchesFragment fragment = this.fragment;
      // The list is emptied before parsing, so a parse failure part-way leaves only the matches
      // read before it.
      fragment.matches.clear();

      try {
         JSONArray array = object.getJSONArray("matches");

         if (array.length() <= 0) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.errorCard.setVisibility(View.GONE);
         } else {
            int index = 0;

            // The adapter is notified once, after the last item has been added, not once per item.
            while (true) {
               if (index >= array.length()) {
                  fragment.adapter.notifyDataSetChanged();
                  fragment.recyclerView.setVisibility(View.VISIBLE);
                  fragment.emptyText.setVisibility(View.GONE);
                  fragment.errorCard.setVisibility(View.GONE);
                  break;
               }

               JSONObject item = array.getJSONObject(index);
               String matchId = item.getString("match_id");
               String homeName = item.getString("home_name");
               String homeLogo = item.getString("home_logo");
               String awayName = item.getString("away_name");
               String awayLogo = item.getString("away_logo");
               String date = item.getString("date");

               // Shown in the device's time zone; the raw value is kept if it cannot be converted.
               try {
                  date = LocalDateTime.parse(date, MatchDates.serverFormat()).atZone(MatchDates.serverZone()).withZoneSameInstant(ZoneId.systemDefault()).format(MatchDates.shownFormat());
               } catch (Exception e) {
                  e.printStackTrace();
               }

               String venue = item.getString("venue");
               String round = item.getString("round");
               UpcomingMatch match = new UpcomingMatch();
               match.matchId = matchId;
               match.homeName = homeName;
               match.homeLogo = homeLogo;
               match.awayName = awayName;
               match.awayLogo = awayLogo;
               match.date = date;
               match.venue = venue;
               match.round = round;
               fragment.matches.add(match);
               ++index;
            }
         }

         // Re-arms the one-minute refresh only when an earlier failure turned autoRefresh off and
         // this reply answers the first load or a refresh; while autoRefresh is still true nothing
         // new is posted here.
         if (!fragment.autoRefresh && (fragment.refreshing || fragment.initialLoad)) {
            fragment.autoRefresh = true;
            fragment.handler.postDelayed(fragment.refreshTask, 60000L);
         }
      } catch (JSONException e) {
         e.printStackTrace();
         fragment.progressBar.setVisibility(View.GONE);
         fragment.errorCard.setVisibility(View.VISIBLE);
         fragment.recyclerView.setVisibility(View.GONE);
         fragment.emptyText.setVisibility(View.GONE);
         fragment.autoRefresh = false;
      }

      // Runs after both outcomes; clearing initialLoad and refreshing makes later timer-driven
      // loads skip the spinner in loadMatches.
      fragment.progressBar.setVisibility(View.GONE);
      fragment.initialLoad = false;
      fragment.refreshing = false;
   }
}
