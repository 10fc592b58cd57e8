package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content a keyboard committed: its URI, description and link, with the read permission that
 * the keyboard grants on request.
 */
public class ContentInfoWrapper {
    public final InputContentInfo info;

    public ContentInfoWrapper(InputContentInfo info) {
        this.info = info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    /**
     * Asks the keyboard for temporary read access to the content URI.
     */
    public void requestPermission() {
        info.requestPermission();
    }

    /**
     * Returns the framework's InputContentInfo.
     */
    public Object unwrap() {
        return info;
    }
}
