package mostrun;

/**
 * One row of the most-runs table, as the topscore endpoint sends it.
 */
public final class RunStat {
    public String player;
    public String team;
    public String innings;
    public String runs;
    public String strikeRate;
    public String highScore;
    public String average;
    public String photoUrl;
}
