package app.livematch;

/**
 * Batting and bowling tables of the first innings.
 */
public final class ScorecardFragment extends InningsDetailFragment {
    public ScorecardFragment() {
        innings = "first";
    }
}
