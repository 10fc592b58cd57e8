package app.livematch;

/**
 * Batting and bowling tables of the first innings.
 */
public class SwitchViewHolder extends InningsDetailFragment {
    public SwitchViewHolder() {
        innings = "first";
    }
}
