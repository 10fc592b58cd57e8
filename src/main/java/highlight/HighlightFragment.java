package highlight;

/**
 * The live screen's name for the highlights page, HighlightViewHolder.
 */
public final class HighlightFragment extends HighlightViewHolder {
}
