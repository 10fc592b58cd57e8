package model;

/**
 * One player of a team's lineup, as the lineup list shows it: the player's keys "name", "role",
 * "detail", "image" and "score", and the logo of the player's team.
 */
public final class LineupPlayer {
    public String name;
    public String role;
    public String detail;
    public String imageUrl;
    public String score;
    public String teamLogo;
}
