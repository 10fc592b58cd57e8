package input;

import android.os.Bundle;

import commit.ContentCommitRequest;

/**
 * Receives the content a keyboard commits to a text field.
 */
public interface CommitContentListener {
    /**
     * Returns true when the content was taken.
     */
    boolean commitContent(ContentCommitRequest contentCommitRequest, int flags, Bundle extras);
}
