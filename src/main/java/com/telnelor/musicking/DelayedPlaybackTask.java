/*
 * Delayed task that reports playback end to the manager's listener, doing nothing when none is
 * set.
 */
package com.telnelor.musicking;

final class DelayedPlaybackTask implements Runnable {
	final MusicPlayerManager outer;

	DelayedPlaybackTask(MusicPlayerManager manager) {
		this.outer = manager;
	}

	public final void run() {
		if (this.outer.listener != null) {
			this.outer.listener.onPlaybackEnded();
		}

	}
}
