package transport;

import java.io.IOException;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the event backend's JSON answer, which names the wait before the next request.
 */
public final class ResponseParser {
    public final long nextRequestWaitMillis;

    public ResponseParser(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Parses the body; "nextRequestWaitMillis" may be a number or a numeric string and defaults
     * to 0.
     */
    public static ResponseParser parse(Reader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        char[] chunk = new char[4096];
        for (int n; (n = reader.read(chunk)) != -1; ) {
            body.append(chunk, 0, n);
        }
        try {
            return new ResponseParser(new JSONObject(body.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            throw new IOException("Malformed backend response", e);
        }
    }
}
