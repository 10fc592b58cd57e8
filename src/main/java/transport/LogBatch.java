package transport;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A batch of log requests sent to the event backend in one upload.
 */
public final class LogBatch {
    /**
     * Writes a batch as {"logRequest": [...]}, each request turned into JSON as org.json wraps it
     * (maps become objects, lists arrays).
     */
    public static final DataEncoder JSON_ENCODER = new DataEncoder() {
        @Override
        public void encode(Object batch, Writer writer) throws IOException {
            try {
                JSONObject json = new JSONObject().put("logRequest", new JSONArray(((LogBatch) batch).logRequests));
                writer.write(json.toString());
                writer.flush();
            } catch (JSONException | ClassCastException e) {
                throw new EncodingException("Couldn't encode " + batch, e);
            }
        }

        @Override
        public String encode(Object batch) {
            StringWriter writer = new StringWriter();
            try {
                encode(batch, writer);
            } catch (IOException e) {
                throw new EncodingException("Couldn't encode " + batch, e);
            }
            return writer.toString();
        }
    };

    public final List logRequests;

    public LogBatch(List logRequests) {
        this.logRequests = logRequests;
    }
}
