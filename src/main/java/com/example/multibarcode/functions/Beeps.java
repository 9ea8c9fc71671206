/*
 * Plays short feedback tones, one for success and one for error, through a single ToneGenerator
 * created on first use on the music stream at full volume. Each beep stops any tone still sounding
 * before starting its own. Any exception is printed instead of being passed to the caller.
 */
package com.example.multibarcode.functions;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class Beeps {

    private static ToneGenerator toneGenerator;

    private static ToneGenerator getToneGenerator() {
        if (toneGenerator == null) toneGenerator =  new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        toneGenerator.stopTone();
        return toneGenerator;
    }

    public static void beepOk() {
        try {
            // played for 2 seconds
            getToneGenerator().startTone(ToneGenerator.TONE_CDMA_ANSWER, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void beepError() {
        try {
            // played for 2 seconds
            getToneGenerator().startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
