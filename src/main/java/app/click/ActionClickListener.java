/*
 * Runs one click action chosen by an integer id fixed at construction. The id picks a branch, and
 * that branch casts the stored target to the one class it expects and works on it. Most branches
 * are retry or refresh handlers: they hide an error or status card, show a progress bar, reset
 * load flags and start the screen's own load. The other branches open the store listing, flip the
 * sound setting, clear an input or toggle password masking. The id and target must be paired by
 * the caller, since a mismatched pair fails with a ClassCastException only when the view is
 * clicked.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.JsonArrayRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.Advenced.Privacy_Policy;
import com.velbemex.criclive.Advenced.SplashScreen;
import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.MostRun.MostRun;
import com.velbemex.criclive.Most_Wicket.MostWicket;
import com.velbemex.criclive.News.News;
import com.velbemex.criclive.R;

import highlight.HighlightFragment;
import input.ContentPresenter;
import input.InputFieldHolder;
import input.PasswordFieldHolder;
import app.livematch.InningsDetailFragment;
import app.livematch.LineupFragment;
import app.livematch.ScorecardFragment;
import app.match.NewsFragment;
import app.matches.FinishedMatchesFragment;
import app.matches.LiveMatchesFragment;
import app.matches.UpcomingMatchesFragment;
import mostrun.MostRunListener;
import mostwicket.MostWicketListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; nothing here checks that it suits the target.
     */
    public final int actionId;
    /**
     * Typed as Object because each branch needs a different class, and each branch casts it
     * directly.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 3 to 18 have their own branch. Any other id falls to the default branch, which
        // expects a NewsFragment.
        switch (this.actionId) {
            case 0:
                // The target must be a MainActivity, used as the Context for both launch attempts.
                Context context = (MainActivity) this.target;
                // The market: scheme needs a store app to handle it; when no activity does,
                // ActivityNotFoundException sends the user to the same listing over https instead.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.example.scoreapp")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.scoreapp")));
                }
                return;
            case 3:
                // Delegates to a static method of the policy screen instead of touching its views
                // here.
                Privacy_Policy.goBack((Privacy_Policy) this.target);
                return;
            case 4:
                // The splash card is hidden before requestToken is called.
                SplashScreen splashScreen = (SplashScreen) this.target;
                splashScreen.splashCard.setVisibility(View.GONE);
                splashScreen.requestToken();
                return;
            case 5:
                // Clears the field in place through its Editable and then lets the holder refresh
                // its state; with no EditText nothing happens at all.
                InputFieldHolder inputFieldHolder = (InputFieldHolder) this.target;
                EditText editText = inputFieldHolder.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Called after the clear, so the holder sees the now empty text.
                    inputFieldHolder.updateState();
                    return;
                }
                return;
            case 6:
                ((ContentPresenter) this.target).onIconClick();
                return;
            case 7:
                // Toggles between masked and plain text while keeping the caret where it was.
                PasswordFieldHolder passwordFieldHolder = (PasswordFieldHolder) this.target;
                TextView textView = passwordFieldHolder.editText;
                if (textView != null) {
                    // Saved before the transformation method changes so the caret can be put back
                    // afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordFieldHolder.editText;
                    // Any method other than PasswordTransformationMethod, including none, gets
                    // masked; only an already masked field is unmasked by setting null.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFieldHolder.editText.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    } else {
                        passwordFieldHolder.editText.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that value is not
                    // passed on to setSelection.
                    if (selectionEnd >= 0) {
                        passwordFieldHolder.editText.setSelection(selectionEnd);
                    }
                    passwordFieldHolder.updateState();
                    return;
                }
                return;
            case 8:
                // Both loaded flags go back to false before fetchBatting and fetchBowling run, so
                // each fetch starts from a not-loaded state.
                ScorecardFragment scorecardFragment = (ScorecardFragment) this.target;
                scorecardFragment.statusCard.setVisibility(View.GONE);
                scorecardFragment.progressBar.setVisibility(View.VISIBLE);
                scorecardFragment.battingLoaded = false;
                scorecardFragment.bowlingLoaded = false;
                scorecardFragment.wicketsText.setVisibility(View.GONE);
                scorecardFragment.fetchBatting();
                scorecardFragment.fetchBowling();
                return;
            case 9:
                // Leaves only the progress bar visible, hiding the content and both status views,
                // then reloads the lineup.
                LineupFragment lineupFragment = (LineupFragment) this.target;
                lineupFragment.progressBar.setVisibility(View.VISIBLE);
                lineupFragment.contentScroll.setVisibility(View.GONE);
                lineupFragment.statusCard.setVisibility(View.GONE);
                lineupFragment.statusText.setVisibility(View.GONE);
                lineupFragment.loadLineup();
                return;
            case 10:
                LiveMatchDetail liveMatchDetail = (LiveMatchDetail) this.target;
                // XOR with true flips the flag: true becomes false and false becomes true.
                liveMatchDetail.soundOn = true ^ liveMatchDetail.soundOn;
                // The new value is stored under sound_on with apply, which writes asynchronously,
                // before the icon changes.
                liveMatchDetail.preferences.edit().putBoolean("sound_on", liveMatchDetail.soundOn).apply();
                // The icon shows the new state, volume up when sound is on and volume off when it
                // is not.
                if (liveMatchDetail.soundOn) {
                    liveMatchDetail.soundToggle.setImageResource(R.drawable.ic_volume_up);
                    return;
                } else {
                    liveMatchDetail.soundToggle.setImageResource(R.drawable.ic_volume_off);
                    return;
                }
            case 11:
                // Same reset and refetch sequence as the scorecard retry, applied to the innings
                // screen.
                InningsDetailFragment inningsDetailFragment = (InningsDetailFragment) this.target;
                inningsDetailFragment.statusCard.setVisibility(View.GONE);
                inningsDetailFragment.progressBar.setVisibility(View.VISIBLE);
                inningsDetailFragment.battingLoaded = false;
                inningsDetailFragment.bowlingLoaded = false;
                inningsDetailFragment.wicketsText.setVisibility(View.GONE);
                inningsDetailFragment.fetchBatting();
                inningsDetailFragment.fetchBowling();
                return;
            case 12:
                // Hides the list and every message view behind the progress bar, then queues a
                // fresh request for the stored url on the shared application queue.
                MostRun mostRun = (MostRun) this.target;
                mostRun.progressBar.setVisibility(View.VISIBLE);
                mostRun.container.setVisibility(View.GONE);
                mostRun.messageView.setVisibility(View.GONE);
                mostRun.card.setVisibility(View.GONE);
                // Method 0 is GET in Volley.
                // MostRunListener takes both the success and the error callback.
                BaseApplication.getRequestQueue().add(new JsonArrayRequest(0, mostRun.url, null, new MostRunListener(mostRun), new MostRunListener(mostRun)));
                return;
            case 13:
                // Mirrors the MostRun retry, with the wicket screen's url and listener.
                MostWicket mostWicket = (MostWicket) this.target;
                mostWicket.progressBar.setVisibility(View.VISIBLE);
                mostWicket.container.setVisibility(View.GONE);
                mostWicket.messageView.setVisibility(View.GONE);
                mostWicket.card.setVisibility(View.GONE);
                BaseApplication.getRequestQueue().add(new JsonArrayRequest(0, mostWicket.url, null, new MostWicketListener(mostWicket), new MostWicketListener(mostWicket)));
                return;
            case 14:
                // Only the card is hidden before loadNews; this branch shows no progress view.
                News news = (News) this.target;
                news.card.setVisibility(View.GONE);
                news.loadNews();
                return;
            case 15:
                // Same visibility reset as the lineup retry before items are reloaded.
                HighlightFragment highlightFragment = (HighlightFragment) this.target;
                highlightFragment.progressBar.setVisibility(View.VISIBLE);
                highlightFragment.contentLayout.setVisibility(View.GONE);
                highlightFragment.statusCard.setVisibility(View.GONE);
                highlightFragment.statusText.setVisibility(View.GONE);
                highlightFragment.loadItems();
                return;
            case 16:
                FinishedMatchesFragment finishedMatchesFragment = (FinishedMatchesFragment) this.target;
                // The refreshing flag is already true when loadFinished runs.
                finishedMatchesFragment.refreshing = true;
                finishedMatchesFragment.errorCard.setVisibility(View.GONE);
                finishedMatchesFragment.emptyView.setVisibility(View.GONE);
                finishedMatchesFragment.progressBar.setVisibility(View.VISIBLE);
                finishedMatchesFragment.loadFinished();
                return;
            case 17:
                LiveMatchesFragment liveMatchesFragment = (LiveMatchesFragment) this.target;
                // Same order as the finished matches retry: flag first, then views, then the load.
                liveMatchesFragment.refreshing = true;
                liveMatchesFragment.errorCard.setVisibility(View.GONE);
                liveMatchesFragment.emptyView.setVisibility(View.GONE);
                liveMatchesFragment.progressBar.setVisibility(View.VISIBLE);
                liveMatchesFragment.loadLive();
                return;
            case 18:
                UpcomingMatchesFragment upcomingMatchesFragment = (UpcomingMatchesFragment) this.target;
                // Unlike the finished and live branches, there is no empty view to hide here.
                upcomingMatchesFragment.refreshing = true;
                upcomingMatchesFragment.errorCard.setVisibility(View.GONE);
                upcomingMatchesFragment.progressBar.setVisibility(View.VISIBLE);
                upcomingMatchesFragment.loadMatches();
                return;
            default:
                // Hides the retry card and reloads news on the NewsFragment target.
                NewsFragment emptyViewHolder = (NewsFragment) this.target;
                emptyViewHolder.retryCard.setVisibility(View.GONE);
                emptyViewHolder.loadNews();
                return;
        }
    }
}
