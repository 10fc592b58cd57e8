/*
 * Pairs the home and away team RequestBuilder values; it holds no logic.
 */
package app.livematch;

import requests.RequestBuilder;

public final class MatchTeams {
    public RequestBuilder homeTeam;
    public RequestBuilder awayTeam;
}
