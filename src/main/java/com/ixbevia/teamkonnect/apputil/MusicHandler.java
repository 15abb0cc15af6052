package com.ixbevia.teamkonnect.apputil;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plays one raw sound at a time (the video-assist ring tone), fading the volume in when it starts
 * and out before it stops. The int arguments are the fade times in milliseconds.
 */
public class MusicHandler {

	public static final String MODULE = "MusicHandler";
	private static final int FADE_STEPS = 10;

	private final Context mContext;
	/**
	 * Fade steps are posted to the main looper, so they run on the main thread whichever thread
	 * calls play or stop.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private MediaPlayer mPlayer;

	public MusicHandler(Context context) {
		this.mContext = context;
	}

	/**
	 * Stops and releases any sound already loaded, then loads the raw resource.
	 */
	public void loadStopExist(int resId, boolean looping) {
		release();
		try {
			mPlayer = MediaPlayer.create(mContext, resId);
			if (mPlayer != null) {
				mPlayer.setLooping(looping);
			}
		} catch (Exception e) {
			Log.e(MODULE, "loadStopExist Exception Occurs : " + e);
		}
	}

	/**
	 * Starts the loaded sound at volume 0 and raises it to full over fadeDuration.
	 */
	public void play(int fadeDuration) {
		if (mPlayer == null) {
			return;
		}
		final MediaPlayer player = mPlayer;
		// Starting at volume 0 keeps the sound silent until the first fade step raises it.
		player.setVolume(0f, 0f);
		player.start();
		fade(player, 0f, 1f, fadeDuration, false);
	}

	/**
	 * Lowers the volume to 0 over fadeDuration, then stops and releases the sound.
	 */
	public void stop(int fadeDuration) {
		if (mPlayer == null) {
			return;
		}
		final MediaPlayer player = mPlayer;
		// Clearing mPlayer first lets a new sound load and play while this one fades out. The
		// posted steps keep their own reference to this player.
		mPlayer = null;
		fade(player, 1f, 0f, fadeDuration, true);
	}

	private void fade(final MediaPlayer player, final float from, final float to,
			int duration, final boolean releaseAtEnd) {
		// For example, 500 ms gives 50 ms steps. Integer division makes 25 ms give 2 ms steps (20
		// ms in all), and anything under 10 ms gives 1 ms steps.
		final long stepDelay = Math.max(1, duration / FADE_STEPS);
		for (int i = 1; i <= FADE_STEPS; i++) {
			// From 0 to 1, step 3 sets 0.3, and the tenth step lands exactly on the target.
			final float volume = from + (to - from) * i / FADE_STEPS;
			final boolean last = (i == FADE_STEPS);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						player.setVolume(volume, volume);
						// Only the last step of a fade-out stops and releases the player; a
						// fade-in never releases it.
						if (last && releaseAtEnd) {
							player.stop();
							player.release();
						}
					} catch (Exception e) {
						Log.e(MODULE, "fade Exception Occurs : " + e);
					}
				}
			}, stepDelay * i);
		}
	}

	private void release() {
		if (mPlayer != null) {
			try {
				mPlayer.stop();
				mPlayer.release();
			} catch (Exception e) {
				Log.e(MODULE, "release Exception Occurs : " + e);
			}
			mPlayer = null;
		}
	}
}
