/*
 * A text field that routes content committed by the keyboard, such as images or GIFs, to a
 * CctBackendCallbacks built for this view. It does this by wrapping whatever input connection its
 * superclass creates.
 */
package widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import app.match.remote.CctBackendCallbacks;

import commit.ContentCommitRequest;

import input.CommitContentListener;

import inputcontent.ContentInfoWrapper;

/**
 * A text field whose keyboard-committed content (images, GIFs) goes to its receive-content
 * listener.
 */
public class ContentEditText extends EditText {
    public ContentEditText(Context context) {
        super(context);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // When the superclass offers no connection there is nothing to wrap, so none is returned.
        if (connection == null) {
            return null;
        }
        // Each connection gets its own callbacks object. Only commitContent is rerouted; every
        // other call still reaches the wrapped connection.
        final CommitContentListener listener = new CctBackendCallbacks(this, 0);
        return new InputConnectionWrapper(connection, false) {
            @Override
            public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
                return listener.commitContent(new ContentCommitRequest(new ContentInfoWrapper(inputContentInfo)), flags, opts);
            }
        };
    }
}
