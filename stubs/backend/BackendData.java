// Stand-in for the app's backend: the data behind BackendServer and its endpoint table.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's data set and the interpreter of its endpoint table. The data file holds
 * lists ("matches" with a "state" of upcoming, live or finished, "news", "highlights", "most_runs",
 * "most_wickets") and "endpoints", one entry per file name (e.g. "upcoming.php"):
 * <ul>
 * <li>"from": the list to read;</li>
 * <li>"where": fixed field values an item must have (e.g. {"state": "live"});</li>
 * <li>"by": a query parameter that an item's field of the same name must equal (e.g. "match_id");</li>
 * <li>"sort": a field to order by, descending when written "-field";</li>
 * <li>"one": true to answer from the single item found (404 when none);</li>
 * <li>"each": the template of every listed item, "body": the template of the answer.</li>
 * </ul>
 * A template is JSON whose strings "$a.b" are taken from the item (or, in a list's body, "$items"
 * is the list); a missing value leaves the key out. The endpoint table is therefore the one place
 * that names the keys served.
 */
final class BackendData {
    /** Status and JSON body of one answer. */
    record Answer(int status, JsonElement body) {
    }

    static final String[] VOTE_TYPES = {"home", "away", "draws"};

    final JsonObject root;

    BackendData(JsonObject root) {
        this.root = root;
    }

    static Answer failure(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", message);
        return new Answer(status, body);
    }

    Answer answer(String file, Map<String, String> query) {
        JsonElement entry = root.getAsJsonObject("endpoints").get(file);
        if (entry == null) {
            return failure(404, "Unknown endpoint " + file);
        }
        JsonObject spec = entry.getAsJsonObject();
        String by = spec.has("by") ? spec.get("by").getAsString() : null;
        if (by != null && query.get(by) == null) {
            return failure(400, "Missing " + by);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray(spec.get("from").getAsString())) {
            JsonObject item = element.getAsJsonObject();
            if (matches(item, spec.getAsJsonObject("where")) && (by == null || query.get(by).equals(BackendServer.text(item, by)))) {
                items.add(item);
            }
        }
        if (spec.has("sort")) {
            String sort = spec.get("sort").getAsString();
            boolean descending = sort.startsWith("-");
            String field = descending ? sort.substring(1) : sort;
            items.sort((a, b) -> (descending ? -1 : 1) * compare(BackendServer.text(a, field), BackendServer.text(b, field)));
        }
        if (spec.has("one") && spec.get("one").getAsBoolean()) {
            if (items.isEmpty()) {
                return failure(404, "Nothing found for " + by + " " + query.get(by));
            }
            JsonElement body = spec.has("body") ? render(spec.get("body"), items.get(0)) : items.get(0);
            return body == null ? failure(404, "Nothing to show for " + by + " " + query.get(by)) : new Answer(200, body);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(spec.has("each") ? render(spec.get("each"), item) : item.deepCopy());
        }
        JsonObject scope = new JsonObject();
        scope.add("items", list);
        return new Answer(200, spec.has("body") ? render(spec.get("body"), scope) : list);
    }

    /** The vote counts of a match as MatchDetailsListener reads them. */
    Answer votes(String matchId) {
        JsonObject match = match(matchId);
        if (match == null) {
            return failure(404, "No match " + matchId);
        }
        JsonObject counts = match.getAsJsonObject("votes");
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("match_id", matchId);
        int total = 0;
        for (String type : VOTE_TYPES) {
            int count = counts.has(type) ? counts.get(type).getAsInt() : 0;
            body.addProperty(type, count);
            total += count;
        }
        body.addProperty("total", total);
        return new Answer(200, body);
    }

    /** Counts one vote (home, away or draws) for a match and answers with the new counts. */
    Answer vote(String matchId, String voteType) {
        JsonObject match = match(matchId);
        if (match == null) {
            return failure(200, "No match " + matchId);
        }
        if (!List.of(VOTE_TYPES).contains(voteType)) {
            return failure(200, "vote_type must be home, away or draws");
        }
        if (!match.has("votes")) {
            match.add("votes", new JsonObject());
        }
        JsonObject counts = match.getAsJsonObject("votes");
        counts.addProperty(voteType, (counts.has(voteType) ? counts.get(voteType).getAsInt() : 0) + 1);
        JsonObject body = votes(matchId).body().getAsJsonObject();
        body.addProperty("message", "Vote counted");
        return new Answer(200, body);
    }

    JsonObject match(String matchId) {
        for (JsonElement element : root.getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            if (matchId != null && matchId.equals(BackendServer.text(match, "match_id"))) {
                return match;
            }
        }
        return null;
    }

    static boolean matches(JsonObject item, JsonObject where) {
        if (where != null) {
            for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
                if (!condition.getValue().getAsString().equals(BackendServer.text(item, condition.getKey()))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Numbers compare by value, other text alphabetically; missing values come first. */
    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    static JsonElement render(JsonElement template, JsonObject scope) {
        if (template.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : template.getAsJsonObject().entrySet()) {
                JsonElement value = render(entry.getValue(), scope);
                if (value != null) {
                    out.add(entry.getKey(), value);
                }
            }
            return out;
        }
        if (template.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement element : template.getAsJsonArray()) {
                JsonElement value = render(element, scope);
                if (value != null) {
                    out.add(value);
                }
            }
            return out;
        }
        if (template.isJsonPrimitive() && template.getAsJsonPrimitive().isString() && template.getAsString().startsWith("$")) {
            return lookup(scope, template.getAsString().substring(1));
        }
        return template.deepCopy();
    }

    static JsonElement lookup(JsonObject scope, String path) {
        JsonElement value = scope;
        for (String key : path.split("\\.")) {
            if (value == null || !value.isJsonObject()) {
                return null;
            }
            value = value.getAsJsonObject().get(key);
        }
        return value == null ? null : value.deepCopy();
    }
}
