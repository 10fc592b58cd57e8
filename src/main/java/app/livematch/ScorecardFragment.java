package app.livematch;

/**
 * The live screen's name for the first-innings page, SwitchViewHolder.
 */
public final class ScorecardFragment extends SwitchViewHolder {
}
