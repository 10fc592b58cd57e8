package model;

/**
 * One batting row of an innings, in the server's string form. active is "1" for a batter still at
 * the crease; bowlerName holds how the batter got out ("not out" while batting) and is "" when
 * the server gives none.
 */
public final class BattingScore {
    public String batsmanName;
    public String bowlerName;
    public String active;
    public String score;
    public String balls;
    public String fours;
    public String sixes;
    public String strikeRate;
    public String batsmanImage;
}
