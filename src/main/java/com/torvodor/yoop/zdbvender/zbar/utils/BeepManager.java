package com.torvodor.yoop.zdbvender.zbar.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码成功的提示音：铃声模式为正常时响一声。
 */
public class BeepManager {
    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // Volume keys then adjust the same stream the beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void startRing() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A null AudioManager still beeps; silent and vibrate modes do not.
        if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        if (toneGenerator == null) {
            // Created on first use at volume 80 of 100 and kept for later beeps.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public void releaseRing() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Nulled so a later startRing builds a new generator.
            toneGenerator = null;
        }
    }
}
