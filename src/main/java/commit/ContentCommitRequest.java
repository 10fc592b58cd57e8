package commit;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

import content.ClipCompat;

import inputcontent.ContentInfoWrapper;

/**
 * Content a keyboard commits ({@code contentInfo}); built from a clip instead, it is the builder
 * that turns that clip into a ContentInfoCompat.
 */
public final class ContentCommitRequest implements ClipCompat {
    public final ContentInfoWrapper contentInfo;
    public final ContentInfoCompat.Builder builder;

    public ContentCommitRequest(ContentInfoWrapper contentInfo) {
        this.contentInfo = contentInfo;
        this.builder = null;
    }

    public ContentCommitRequest(ClipData clip, int source) {
        this.contentInfo = null;
        this.builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}
