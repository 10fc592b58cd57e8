/*
 * One class serves as several unrelated callbacks: a backend transport call, an input-method
 * content handler, a push-notification open handler, a consent-error logger and a Volley JSON
 * response listener. The constructor stores an object and an integer. Each callback casts that
 * object to the one type it needs, so an instance works only for the callback whose type matches
 * what it was built with. sendRequest gzip-posts a log batch and turns the HTTP outcome into a
 * BackendResponse. onResponse uses the integer to pick which match screen to fill from the JSON it
 * receives.
 */
package app.match.remote;

import fonts.FontLoader;

import content.ClipCompat;
import content.ClipCompatImpl;
import content.ViewContentHelper;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.TypedValue;

import backend.BackendConfig;
import backend.BackendResponse;

import app.matches.MatchDates;

import com.android.volley.Response;
import com.velbemex.criclive.Finished.FinishedMatchDetail;
import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.R;
import com.velbemex.criclive.Upcoming.UpcomingDetail;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.encoders.EncodingException;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import commit.ContentCommitRequest;

import inputcontent.ContentInfoWrapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestBuilder;

import transport.LogBatch;
import transport.Logging;
import transport.ResponseParser;

import widget.ContentEditText;

public final class CctBackendCallbacks implements OneSignal.OSNotificationOpenedHandler, input.CommitContentListener, Response.Listener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Used only by onResponse: 14 selects the finished-match branch, 16 the live-match branch, and
     * any other value the upcoming-match branch.
     */
    public final int kind;
    /**
     * Each callback casts this to its own type (BackendConfig, ContentEditText, MainActivity or a
     * match detail screen); a mismatch throws ClassCastException at that cast.
     */
    public final Object target;


    /**
     * The object comes first and the kind second, the reverse of the field order above.
     */
    public CctBackendCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Outcomes: a connect or DNS failure while writing gives 500, an encoding or other write
     * IOException gives 400, 301/302/307 returns the Location URL, any other non-200 returns that
     * code with no wait, and 200 returns the wait parsed from the body. Failures in openConnection
     * or getResponseCode are not caught and propagate as IOException.
     */
    public BackendResponse sendRequest(final RequestBuilder request) throws IOException {
        final BackendConfig config = (BackendConfig) this.target;
        final URL url = (URL) request.url;
        final String tag = Logging.getTag("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when the tag is loggable at info.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        httpURLConnection.setReadTimeout(config.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so the caller receives the redirect code and
        // target from the return at the end and can decide how to retry.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The request's setting is sent as the API key header only when it is non-null; otherwise
        // the request goes without it.
        final String apiKey = (String) request.setting;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream is closed, writing its trailer,
        // before the raw connection stream.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            config.dataEncoder.encode((LogBatch) request.payload, new BufferedWriter(new OutputStreamWriter(gzipStream)));
        } catch (ConnectException | UnknownHostException ex) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException ex) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
            return new BackendResponse(400, null, 0L);
        }
        // Reading the status code is outside the try blocks, so a failure here reaches the caller
        // as an exception.
        final int responseCode = httpURLConnection.getResponseCode();
        final String statusTag = Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Redirect codes are tested first so they never reach the body-reading path below.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // For example, a 404 or 503 returns that code with a null URL and a zero wait.
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }
            // The body is decompressed only when the server's Content-Encoding is exactly "gzip";
            // any other value is read as plain text.
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // Only the parsed wait time is kept; the rest of the parsed body is dropped.
                long nextRequestWaitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(bodyStream))).nextRequestWaitMillis;
                return new BackendResponse(responseCode, null, nextRequestWaitMillis);
            }
        }
        final String headerField = httpURLConnection.getHeaderField("Location");
        return new BackendResponse(responseCode, new URL(headerField), 0L);
    }

    /**
     * Returns true only when the view consumed all of the committed content, and false when it
     * left some unconsumed or when permission could not be obtained.
     */
    public boolean commitContent(final ContentCommitRequest contentCommitRequest, final int flags, final Bundle extras) {
        final ContentEditText view = (ContentEditText) this.target;
        Bundle bundle = extras;
        if (Build.VERSION.SDK_INT >= 25) {
            // Bit 0x1 of flags asks for permission before inserting; for example flags 1 requests
            // it and flags 0 skips it. This only applies on API 25 and above.
            final boolean needsPermission = (flags & 0x1) != 0x0;
            if (needsPermission) {
                try {
                    ((ContentInfoWrapper) contentCommitRequest.contentInfo).requestPermission();
                }
                catch (Exception ex) {
                    // A failed permission request aborts the insert, so nothing reaches the view.
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", (Throwable)ex);
                    return false;
                }
                // The platform object is put into the extras under the androidx key so the
                // receiving view can reach it.
                final Parcelable parcelable = (Parcelable) ((ContentInfoWrapper) contentCommitRequest.contentInfo).unwrap();
                // A new or copied Bundle is used so the caller's extras are never changed.
                if (extras == null) {
                    bundle = new Bundle();
                }
                else {
                    bundle = new Bundle(extras);
                }
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            }
        }
        final ContentInfoWrapper contentInfo = (ContentInfoWrapper) contentCommitRequest.contentInfo;
        // The clip holds a single item built from the content URI, with the content's description
        // as the clip description.
        final ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ClipCompat clipCompat;
        // Both branches pass the same source value 2, so receivers see the same origin whatever
        // the API level.
        if (Build.VERSION.SDK_INT >= 31) {
            clipCompat = new ContentCommitRequest(clipData, 2);
        }
        else {
            ClipCompatImpl clipCompatImpl = new ClipCompatImpl();
            clipCompat = clipCompatImpl;
            clipCompatImpl.clip = clipData;
            clipCompatImpl.source = 2;
        }
        clipCompat.setLinkUri(contentInfo.getLinkUri());
        clipCompat.setExtras(bundle);
        // receiveContent returns whatever was not consumed; null means everything was taken,
        // giving true.
        return ViewContentHelper.receiveContent(view, clipCompat.build()) == null;
    }

    @Override
    public void notificationOpened(final OSNotificationOpenedResult oSNotificationOpenedResult) {
        Context activity = (MainActivity) this.target;
        JSONObject additionalData = oSNotificationOpenedResult.getNotification().getAdditionalData();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // NEW_TASK is needed because the start uses the application context rather than an
        // activity. CLEAR_TOP reuses a running MainActivity and finishes any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (additionalData != null) {
            // With a null fallback, an absent key gives null and no extra is added.
            String matchId = additionalData.optString("match_id", null);
            if (matchId != null) {
                intent.putExtra("match_id", matchId);
            }
        }
        activity.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // The failure is only logged; no retry or fallback follows.
        Log.w("GDPR_DEBUG_CHECK", formError.getErrorCode() + ": " + formError.getMessage());
    }

    @Override
    public void onResponse(Object o) {
        switch (this.kind) {
            case 14: {
                FinishedMatchDetail finishedMatchDetail = (FinishedMatchDetail)this.target;
                JSONObject response = (JSONObject)o;
                try {
                    // A response without match_id leaves the screen unchanged, with no error.
                    if (response.has("match_id")) {
                        // All fields are read before any view is set, so one missing key throws
                        // JSONException and leaves every view as it was.
                        String note = response.getString("note");
                        JSONObject firstInnings = response.getJSONObject("first_innings");
                        String firstTeamName = firstInnings.getString("team_name");
                        String firstTeamLogo = firstInnings.getString("team_logo");
                        String firstScore = firstInnings.getString("score");
                        String firstWicket = firstInnings.getString("wicket");
                        String firstOver = firstInnings.getString("over");
                        JSONObject secondInnings = response.getJSONObject("second_innings");
                        String secondTeamName = secondInnings.getString("team_name");
                        String secondTeamLogo = secondInnings.getString("team_logo");
                        String secondScore = secondInnings.getString("score");
                        String secondWicket = secondInnings.getString("wicket");
                        String secondOver = secondInnings.getString("over");
                        finishedMatchDetail.resultView.setText(note);
                        finishedMatchDetail.team1NameView.setText(firstTeamName);
                        finishedMatchDetail.team1RunsView.setText(firstScore);
                        // The wicket count is wrapped in dashes, so "3" is shown as "-3-".
                        finishedMatchDetail.firstWicketView.setText("-" + firstWicket + "-");
                        finishedMatchDetail.team1OversView.setText(firstOver);
                        finishedMatchDetail.team2NameView.setText(secondTeamName);
                        finishedMatchDetail.team2RunsView.setText(secondScore);
                        finishedMatchDetail.secondWicketView.setText("-" + secondWicket + "-");
                        finishedMatchDetail.team2OversView.setText(secondOver);
                        // Picasso loads the logos asynchronously; unlike the other branches, no
                        // placeholder is shown meanwhile.
                        Picasso.get().load(firstTeamLogo).into(finishedMatchDetail.team1LogoView);
                        Picasso.get().load(secondTeamLogo).into(finishedMatchDetail.team2LogoView);
                    }
                    return;
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            case 16: {
                LiveMatchDetail liveMatchDetail = (LiveMatchDetail)this.target;
                JSONObject response = (JSONObject)o;
                try {
                    if (response.has("match_id")) {
                        JSONObject firstInnings = response.getJSONObject("first_innings");
                        String firstTeamName = firstInnings.getString("team_name");
                        String firstTeamLogo = firstInnings.getString("team_logo");
                        String firstScore = firstInnings.getString("score");
                        String firstWicket = firstInnings.getString("wicket");
                        String firstOver = firstInnings.getString("over");
                        JSONObject secondInnings = response.getJSONObject("second_innings");
                        String secondTeamName = secondInnings.getString("team_name");
                        String secondTeamLogo = secondInnings.getString("team_logo");
                        String secondScore = secondInnings.getString("score");
                        String secondWicket = secondInnings.getString("wicket");
                        String secondOver = secondInnings.getString("over");
                        // The ball update is optional; when it is absent, the comment view keeps
                        // its previous text while the scores below still refresh.
                        if (response.has("last_ball_update")) {
                            String lastBallUpdate = response.getString("last_ball_update");
                            // A leading plus is removed, so "+Ball 5.1. 4" becomes "Ball 5.1. 4".
                            if (lastBallUpdate.startsWith("+")) {
                                lastBallUpdate = lastBallUpdate.substring(1);
                            }
                            // find() matches anywhere in the text and captures what follows
                            // "Ball", the over.ball number and a dot. For example "Ball 12.3.
                            // FOUR" yields "FOUR"; text without that pattern yields an empty
                            // string.
                            Matcher matcher = Pattern.compile("Ball\\s\\d+\\.\\d+\\.(.*)").matcher(lastBallUpdate);
                            String s;
                            if (matcher.find()) {
                                s = matcher.group(1).trim();
                            }
                            else {
                                s = "";
                            }
                            liveMatchDetail.commentView.setText((CharSequence)s);
                            // A single digit from 0 to 6 is shown at 33 sp in the scoreboard font,
                            // so "4" is shown large. Anything else, such as "W" or "FOUR", is
                            // shown at 20 sp in default bold.
                            if (s.matches("^[0-6]$")) {
                                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with
                                // the user's font setting.
                                liveMatchDetail.commentView.setTextSize(2, 33.0f);
                                ThreadLocal typedValueCache = FontLoader.typedValueCache;
                                Typeface def;
                                // A restricted context skips font loading, and a null typeface
                                // makes the view fall back to its default font.
                                if (liveMatchDetail.isRestricted()) {
                                    def = null;
                                }
                                else {
                                    def = FontLoader.loadFont(liveMatchDetail, R.font.scoreboard, new TypedValue(), 0, null, false, false);
                                }
                                liveMatchDetail.commentView.setTypeface(def);
                            }
                            else {
                                liveMatchDetail.commentView.setTextSize(2, 20.0f);
                                liveMatchDetail.commentView.setTypeface(Typeface.DEFAULT_BOLD);
                            }
                            // Speech needs sound on, non-empty text and a raw update different
                            // from the last one spoken. The full update including the ball number
                            // is compared, so two balls with the same outcome are both spoken,
                            // while repeated polls of the same ball are not.
                            if (liveMatchDetail.soundOn && !s.isEmpty() && !lastBallUpdate.equals(liveMatchDetail.lastSpokenText)) {
                                // The update is recorded before speaking, so a repeat arriving
                                // during speech is skipped.
                                liveMatchDetail.lastSpokenText = lastBallUpdate;
                                liveMatchDetail.speakBallComment(s);
                            }
                        }
                        liveMatchDetail.team1NameView.setText(firstTeamName);
                        liveMatchDetail.team1RunsView.setText(firstScore);
                        liveMatchDetail.firstWicketView.setText("-" + firstWicket + "-");
                        liveMatchDetail.team1OversView.setText(firstOver);
                        liveMatchDetail.team2NameView.setText(secondTeamName);
                        liveMatchDetail.team2RunsView.setText(secondScore);
                        liveMatchDetail.secondWicketView.setText("-" + secondWicket + "-");
                        liveMatchDetail.team2OversView.setText(secondOver);
                        Picasso.get().load(firstTeamLogo).placeholder(R.drawable.team).into(liveMatchDetail.team1LogoView);
                        Picasso.get().load(secondTeamLogo).placeholder(R.drawable.team).into(liveMatchDetail.team2LogoView);
                    }
                    return;
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                    return;
                }
            }
            default: {
                // Reached for any kind other than 14 or 16.
                UpcomingDetail upcomingDetail = (UpcomingDetail)this.target;
                JSONObject response = (JSONObject)o;
                try {
                    // A missing "success" key throws JSONException and is caught below; false
                    // leaves the screen unchanged.
                    if (response.getBoolean("success")) {
                        JSONObject match = response.getJSONObject("match");
                        String formatted;
                        // formatted starts as the raw server string, so if parsing or conversion
                        // fails, the unconverted date is still shown.
                        String date = formatted = match.getString("date");
                        try {
                            // The date is parsed in the server's format, tied to the server's
                            // zone, shifted to the same instant in the device's zone and then
                            // formatted for display, so the shown clock time is local to the
                            // device.
                            formatted = LocalDateTime.parse(date, MatchDates.serverFormat()).atZone(MatchDates.serverZone()).withZoneSameInstant(ZoneId.systemDefault()).format(MatchDates.shownFormat());
                        }
                        catch (Exception ex4) {
                            ex4.printStackTrace();
                        }
                        String homeTeam = match.getString("home_team");
                        String awayTeam = match.getString("away_team");
                        String homeLogo = match.getString("home_logo");
                        String awayLogo = match.getString("away_logo");
                        upcomingDetail.teamNameView.setText(homeTeam);
                        // The away team name is written into scoreView, and the converted date
                        // into statusView on the next line.
                        upcomingDetail.scoreView.setText(awayTeam);
                        upcomingDetail.statusView.setText(formatted);
                        Picasso.get().load(homeLogo).placeholder(R.drawable.team).into(upcomingDetail.homeLogo);
                        Picasso.get().load(awayLogo).placeholder(R.drawable.team).into(upcomingDetail.awayLogo);
                    }
                    return;
                }
                catch (JSONException ex3) {
                    ex3.printStackTrace();
                    return;
                }
            }
        }
    }

}
