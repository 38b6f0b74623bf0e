package ir.welvitor.Classes;

import android.content.Context;
import android.media.MediaPlayer;

import ir.welvitor.R;

/**
 * Starts playback at construction and releases the player once the sound ends. fx must be a raw
 * audio resource id, and the default is a click sound.
 */
public class SoundFx {
    private Context context;
    private int fx;
    private MediaPlayer mediaPlayer;

    public SoundFx(Context context) {
        this.context = context;
        mediaPlayer = MediaPlayer.create(context, R.raw.snap_click_1);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    public SoundFx(Context context, int fx) {

        this.fx = fx;
        this.context = context;
        mediaPlayer = MediaPlayer.create(context, fx);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
}
