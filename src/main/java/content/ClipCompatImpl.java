/*
 * Keeps clip, source, flags, link and extras in plain fields. They can be filled in any order, and
 * nothing is built until build().
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds a ContentInfoCompat from fields the caller fills in: clip and source first.
 */
public final class ClipCompatImpl implements ClipCompat {
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat build() {
        // Clip and source go straight to the builder's constructor. flags stays 0 unless a caller
        // sets it.
        return new ContentInfoCompat.Builder(clip, source).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build();
    }
}
