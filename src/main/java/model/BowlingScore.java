package model;

/**
 * One bowling row of an innings, in the server's string form; bowlerImage is "" when the server
 * gives none.
 */
public final class BowlingScore {
    public String bowlerName;
    public String overs;
    public String runs;
    public String maidens;
    public String wickets;
    public String rate;
    public String bowlerImage;
}
