/*
 * Watches system settings changes and logs the voice-call stream volume as a percentage whenever
 * it differs from the last logged value. register subscribes to Settings.System and its
 * descendants, so any write under that URI triggers onChange; unregister must be called on the
 * same instance to stop the callbacks. Callbacks run on the Handler given to the constructor.
 */
package com.velmeren.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import solvevia.elvishew.xlog.XLog;

public class VolumeChangeObserver extends ContentObserver {

    private Context context;
    private AudioManager audioManager;
    /**
     * Starts at -1 so that the first onChange always logs.
     */
    private int currentVolume = -1;
    private String TAG = "VolumeChangeObserver";

    public VolumeChangeObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        this.audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        // Settings writes that leave the volume unchanged are ignored.
        if (newVolume != currentVolume) {
            currentVolume = newVolume;
            // Example: volume 3 of a maximum 5 gives 60. A maximum of 0 logs the raw volume
            // instead of dividing by zero.
            int volumePercent = (maxVolume != 0) ? (int) ((float) newVolume / maxVolume * 100) : newVolume;
            XLog.i("TheDeviceState [OnVolumeChange] [AudioOutput] id: STREAM_VOICE_CALL, label: STREAM_VOICE_CALL, volume: " + volumePercent,TAG,0);
        }
    }
    public void register() {
        // true also delivers changes to URIs under Settings.System.CONTENT_URI.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        if (context != null){
            context.getContentResolver().unregisterContentObserver(this);
        }
    }
}
