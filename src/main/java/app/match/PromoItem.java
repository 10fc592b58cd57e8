package app.match;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * placeholder is fixed at construction and tells the two forms apart.
 */
public final class PromoItem {
    public final boolean placeholder;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;
    public String buttonText;
    public String badge;

    public PromoItem(String str, String str2, String str3, String str4, String str5, String str6) {
        this.title = str;
        this.subtitle = str2;
        this.imageUrl = str3;
        this.linkUrl = str4;
        this.buttonText = str5;
        this.badge = str6;
        this.placeholder = false;
    }

    /**
     * A placeholder leaves every text field null, so check placeholder before reading them.
     */
    public PromoItem() {
        this.placeholder = true;
    }

    /**
     * Adds the entries of a news answer to items, as the News screen and the match's news tab
     * show them: each entry a PromoItem, every fifth followed by an ad slot. Returns the number of
     * entries; a false success flag counts as none.
     */
    public static int addNews(List<Object> items, JSONObject answer) throws JSONException {
        JSONArray data = answer.getBoolean("success") ? answer.getJSONArray("data") : new JSONArray();
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.getJSONObject(i);
            items.add(new PromoItem(entry.getString("title"), entry.getString("description"),
                    entry.getString("image"), entry.getString("url"), entry.getString("source"),
                    entry.getString("date")));
            if ((i + 1) % 5 == 0) {
                items.add(new PromoItem());
            }
        }
        return data.length();
    }
}
