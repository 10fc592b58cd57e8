/*
 * Handles the Volley reply for the highlight screen. On success it rebuilds host.items from the
 * data array, inserting an ad slot after every fifth video, then refreshes the adapter and shows
 * the list; when the array is empty or success is false it shows the empty text. A parse failure
 * or network error hides the spinner and shows the content card instead.
 */
package app.highlights;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velbemex.criclive.Highlight.Highlight;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HighlightResponseListener
        implements Response.Listener, Response.ErrorListener {
    public final Highlight highlight;

    public HighlightResponseListener(Highlight hostRef) {
        this.highlight = hostRef;
    }

    /**
     * body is cast to a JSONObject holding a boolean success and, when true, a data array of
     * objects with title, date, thumbnail and video_url strings.
     */
    @Override  public void onResponse(Object body) {
        Highlight host = this.highlight;
        JSONObject root = (JSONObject) body;
        try {
            host.progressBar.setVisibility(View.GONE);
            if (root.getBoolean("success")) {
                JSONArray dataArray = root.getJSONArray("data");
                // Clearing first makes a refresh replace the old rows rather than add to them.
                host.items.clear();
                if (dataArray.length() == 0) {
                    host.emptyText.setVisibility(View.VISIBLE);
                } else {
                    int count = 0;
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject videoObj = dataArray.getJSONObject(i);
                        ArrayList sink = host.items;
                        String title = videoObj.getString("title");
                        String publication_date = videoObj.getString("date");
                        String thumbnail = videoObj.getString("thumbnail");
                        String url = videoObj.getString("video_url");

                        HighlightItem item = new HighlightItem();
                        item.title = title;
                        item.date = publication_date;
                        item.thumbnail = thumbnail;
                        item.videoUrl = url;
                        item.isAd = false;
                        sink.add(item);
                        // With 12 videos count reaches 5 and 10, so ads follow the fifth and tenth
                        // videos and the list holds 14 rows.
                        count++;
                        // every fifth entry is followed by an ad slot
                        if (count % 5 == 0) {
                            HighlightItem ad = new HighlightItem();
                            ad.isAd = true;
                            host.items.add(ad);
                        }
                    }

                    // The adapter is notified once, after all rows and ad slots are in place.
                    host.adapter.notifyDataSetChanged();
                    host.recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                host.emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any JSON error, such as a missing key or a wrongly typed value, lands here.
            host.progressBar.setVisibility(View.GONE);
            host.contentCard.setVisibility(View.VISIBLE);
        }
    }

    @Override   public void onErrorResponse(VolleyError error) {
        Highlight host = this.highlight;
        host.progressBar.setVisibility(View.GONE);
        host.contentCard.setVisibility(View.VISIBLE);
    }
}
