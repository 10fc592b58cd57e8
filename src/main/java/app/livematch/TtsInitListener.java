/*
 * Sets up the activity's TextToSpeech engine once it has started and marks it usable through
 * ttsReady.
 */
package app.livematch;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.velbemex.criclive.LiveMatch.LiveMatchDetail;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final LiveMatchDetail activity;

    public TtsInitListener(LiveMatchDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS; only then are English, pitch 1.1 and rate 1.5 applied
        // and ttsReady set to true, while on failure the flag is left untouched.
        if (status == 0) {
            this.activity.textToSpeech.setLanguage(Locale.ENGLISH);
            this.activity.textToSpeech.setPitch(1.1F);
            this.activity.textToSpeech.setSpeechRate(1.5F);
            this.activity.ttsReady = true;
        } else {
            Log.e("TTS", "Initialization failed");
        }
    }
}
