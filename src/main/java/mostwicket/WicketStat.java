package mostwicket;

/**
 * One row of the most-wickets table, as the topwicket endpoint sends it.
 */
public final class WicketStat {
    public String player;
    public String team;
    public String overs;
    public String runs;
    public String matches;
    public String wickets;
    public String photoUrl;
}
