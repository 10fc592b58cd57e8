/*
 * Repeats a spoken message. Each finished utterance increments a counter shared through an array
 * and, while the count is below three, posts a SpeechRepeatTask carrying the text to the given
 * handler.
 */
package app.livematch;

import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.velbemex.criclive.LiveMatch.LiveMatchDetail;

public final class SpeechCompletionListener extends UtteranceProgressListener {
    public final LiveMatchDetail activity;

    /**
     * A one-element array so the count can be changed here and by the repeat tasks that receive
     * the same array.
     */
    public final int[] repeatCount;

    public final Handler handler;

    public final String text;

    public SpeechCompletionListener(LiveMatchDetail activity, int[] repeatCount, Handler handler, String text) {
        this.activity = activity;
        this.repeatCount = repeatCount;
        this.handler = handler;
        this.text = text;
    }

    @Override
    public final void onDone(String utteranceId) {
        int[] repeatCount = this.repeatCount;
        // Example: from 0, completions give 1 and 2, each posting a repeat, then 3, which posts
        // nothing.
        int count = repeatCount[0] + 1;
        repeatCount[0] = count;
        // Speak again until it has been done three times.
        if (count < 3) {
            SpeechRepeatTask repeatTask = new SpeechRepeatTask(this, repeatCount, this.text, 5);
            // Posted to the handler rather than run here, since text-to-speech progress callbacks
            // arrive on a background thread.
            this.handler.post(repeatTask);
        }
    }

    @Override
    public final void onError(String utteranceId) {
        Log.e("TTS", "Error while speaking " + utteranceId);
    }

    @Override
    public final void onStart(String utteranceId) {}
}
