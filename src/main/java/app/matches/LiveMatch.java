/*
 * Holds one live match: its id, round, both innings ids and both innings.
 */
package app.matches;

public final class LiveMatch {
    public String matchId;
    public String round;
    public String firstInningsId;
    public String secondInningsId;
    public Innings firstInnings;
    public Innings secondInnings;
}
