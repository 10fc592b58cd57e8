/*
 * Holds one side's batting line as text: team name, logo URL, score, wickets and overs.
 */
package app.matches;

public final class Innings {
    public String teamName;
    public String teamLogo;
    public String score;
    public String wicket;
    public String over;
}
