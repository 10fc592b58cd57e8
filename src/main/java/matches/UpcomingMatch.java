package matches;

/**
 * An upcoming match as the upcoming list shows it. date holds either the local formatted time or
 * the raw server text.
 */
public final class UpcomingMatch {
    public String matchId;
    public String homeName;
    public String homeLogo;
    public String awayName;
    public String awayLogo;
    public String date;
    public String venue;
    public String round;
}
