package requests;

/**
 * A request to the event backend: where it goes, what it carries and the API key it sends.
 */
public class RequestBuilder {
    /** The URL the request is posted to. */
    public Object url;
    /** The batch the request carries. */
    public Object payload;
    /** The API key, or null to send none. */
    public Object setting;

    public RequestBuilder() {
    }

    public RequestBuilder(Object url, Object payload, Object setting) {
        this.url = url;
        this.payload = payload;
        this.setting = setting;
    }
}
