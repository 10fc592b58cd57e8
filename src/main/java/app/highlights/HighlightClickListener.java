/*
 * Click handler for the highlight screen: kind 0 runs the activity's normal back handling, and any
 * other kind retries by showing the progress bar, hiding the content card and empty text, and
 * fetching highlights again.
 */
package app.highlights;

import android.view.View;

import com.velbemex.criclive.Highlight.Highlight;

public final class HighlightClickListener implements View.OnClickListener {
    public final int kind;
    public final Highlight highlight;

    public HighlightClickListener(Highlight target, int kind) {
        this.kind = kind;
        this.highlight = target;
    }

    @Override public void onClick(View v) {
        switch (kind){
            case 0:
                Highlight.callSuperOnBackPressed(highlight);
                break;
            default:
                Highlight target = highlight;
                target.progressBar.setVisibility(View.VISIBLE);
                target.contentCard.setVisibility(View.GONE);
                target.emptyText.setVisibility(View.GONE);
                target.fetchHighlights();
                break;
        }
    }
}
