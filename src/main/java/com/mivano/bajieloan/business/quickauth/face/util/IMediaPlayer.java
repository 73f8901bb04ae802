/*
 * Plays the voice prompts of the face detection screen through a single MediaPlayer that is
 * released before each new sound. play(type) looks up the action's raw sound by name. If a sound
 * is still playing, it queues the new one on that sound's completion. stop() and release() end
 * playback and drop any queued prompt.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.megvii.livenessdetection.Detector;

import java.util.Locale;

/**
 * Voice prompts of the detection screen, one sound at a time.
 */
public class IMediaPlayer {
    private final Context context;
    private MediaPlayer player;

    public IMediaPlayer(Context context) {
        this.context = context;
    }

    /**
     * Plays a raw sound, stopping the one before; 0 plays nothing.
     */
    public void play(int rawId) {
        // Releasing the old player first keeps at most one MediaPlayer alive.
        stop();
        if (rawId == 0) {
            return;
        }
        // create returns null when the sound cannot be opened
        player = MediaPlayer.create(context, rawId);
        if (player != null) {
            player.start();
        }
    }

    /**
     * Plays the action's prompt once the sound now playing has ended.
     */
    public void play(final Detector.DetectionType type) {
        if (player == null || !player.isPlaying()) {
            play(getSoundId(type));
            return;
        }
        // Replaces any listener set before, so only the most recently queued prompt plays when the
        // current sound ends.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play(getSoundId(type));
            }
        });
    }

    /**
     * The raw sound named meglive_ and the action (e.g. meglive_blink), or 0 when there is none.
     */
    public int getSoundId(Detector.DetectionType type) {
        // Locale.US keeps the lowercase name independent of the device language. getIdentifier
        // returns 0 when no such resource exists, and play(int) treats 0 as nothing to play.
        return context.getResources().getIdentifier("meglive_" + type.name().toLowerCase(Locale.US),
                "raw", context.getPackageName());
    }

    public void stop() {
        if (player != null) {
            // Cleared first so that a prompt queued by play(type) cannot start after this stop.
            player.setOnCompletionListener(null);
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
    }
}
