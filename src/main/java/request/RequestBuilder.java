package request;

/**
 * The backend request type under the name MatchTeams imports.
 */
public class RequestBuilder extends requests.RequestBuilder {
}
