/*
 * Completion callback for the manager's MediaPlayer: it tells the manager's listener, if set, that
 * playback ended, logs, and then stops the finished player.
 */
package com.telnelor.musicking;

import android.media.MediaPlayer;

import com.telnelor.util.Logger;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicPlayerManager outer;

	PlaybackCompletionListener(MusicPlayerManager manager) {
		this.outer = manager;
	}

	public final void onCompletion(MediaPlayer player) {
		if (this.outer.listener != null) {
			this.outer.listener.onPlaybackEnded();
		}

		Logger.log("MediaPlayerManager", "===========onCompletion:");
		player.stop();
	}
}
