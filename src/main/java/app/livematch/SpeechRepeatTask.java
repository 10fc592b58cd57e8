package app.livematch;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

/**
 * Posted work of the ball commentary; kind 5 speaks the listener's phrase again.
 */
public final class SpeechRepeatTask implements Runnable {
    public final SpeechCompletionListener listener;
    public final int[] count;
    public final String text;
    public final int kind;

    public SpeechRepeatTask(SpeechCompletionListener listener, int[] count, String text, int kind) {
        this.listener = listener;
        this.count = count;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                // Same engine, listener and utterance id as the first time, so onDone counts
                // this run too.
                Bundle params = new Bundle();
                params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "BallComment0");
                this.listener.activity.textToSpeech.speak(this.text, TextToSpeech.QUEUE_FLUSH, params, "BallComment0");
                return;
        }
    }
}
