/*
 * Robolectric tests of keyboard content commits on ContentEditText. A commit made through the
 * field's input connection must reach the view's receive-content listener as a ContentInfoCompat.
 * CctBackendCallbacks must ask for read permission only when the commit flags request it, and must
 * deliver nothing when that request fails.
 */
package app.match.remote;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.*;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import org.robolectric.RuntimeEnvironment;
import commit.ContentCommitRequest;
import inputcontent.ContentInfoWrapper;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import widget.ContentEditText;

@RunWith(RobolectricTestRunner.class)
public class CommitContentTest {
    /**
     * The extras key under which the listener receives the raw InputContentInfo.
     */
    static final String INFO = "androidx.core.view.extra.INPUT_CONTENT_INFO";
    final List<ContentInfoCompat> received = new ArrayList<>();
    final Uri uri = Uri.parse("content://images/1");
    final Uri link = Uri.parse("https://images.example/1");
    ContentEditText view;
    InputContentInfo info;

    @Before
    public void setUp() {
        view = new ContentEditText(RuntimeEnvironment.getApplication());
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            // Returning null tells the view that the whole payload was consumed.
            return null;
        });
        info = new InputContentInfo(uri, new ClipDescription("gif", new String[]{"image/gif"}), link);
    }

    @Test
    public void keyboardContentReachesTheListenerWithReadPermission() {
        InputConnection connection = view.onCreateInputConnection(new EditorInfo());
        // This commit carries the read-grant flag, and the listener's payload then also holds the
        // original info under INFO.
        assertTrue(connection.commitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null));
        ContentInfoCompat content = received.get(0);
        assertEquals(uri, content.getClip().getItemAt(0).getUri());
        assertEquals(link, content.getLinkUri());
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, content.getSource());
        assertSame(info, content.getExtras().getParcelable(INFO));
    }

    @Test
    public void permissionIsAskedOnlyWhenFlaggedAndItsFailureDeliversNothing() {
        int[] asked = {0};
        // Counts each permission request and fails it with a SecurityException.
        ContentInfoWrapper refusing = new ContentInfoWrapper(info) {
            @Override public void requestPermission() {
                asked[0]++;
                throw new SecurityException();
            }
        };
        CctBackendCallbacks callbacks = new CctBackendCallbacks(view, 0);
        Bundle extras = new Bundle();
        extras.putString("key", "v");
        // With flags 0 there is no permission request: the caller's extras pass through, and the
        // raw info is not added.
        assertTrue(callbacks.commitContent(new ContentCommitRequest(refusing), 0, extras));
        assertEquals(0, asked[0]);
        assertEquals("v", received.get(0).getExtras().getString("key"));
        assertFalse(received.get(0).getExtras().containsKey(INFO));
        // Flag 1 is the read-grant bit. The failing request makes the commit return false, and no
        // second payload arrives.
        assertFalse(callbacks.commitContent(new ContentCommitRequest(refusing), 1, extras));
        assertEquals(1, asked[0]);
        assertEquals(1, received.size());
    }
}
