package com.telnelor.musicking;

import android.media.MediaPlayer;

import com.telnelor.util.Logger;

/**
 * Notifies the owner's listener when playback finishes, then stops the player.
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicPlayerManager outer;
	final String tag;

	PlaybackCompletionListener(MusicPlayerManager manager) {
		this.outer = manager;
		this.tag = null;
	}

	public final void onCompletion(MediaPlayer player) {
		if (this.outer.listener != null) {
			this.outer.listener.onPlaybackEnded();
		}

		Logger.log("MediaPlayerManager", "===========onCompletion:");
		player.stop();
	}
}
