/*
 * Holds one finished match: its id, round, shown date and both innings.
 */
package app.matches;

public final class FinishedMatch  {
    public String matchId;
    public String round;
    public String date;
    public Innings firstInnings;
    public Innings secondInnings;
}
