package com.telnelor.musicking;

/**
 * Used only on the SoundPool path, to signal that playback ended.
 */
final class DelayedPlaybackTask implements Runnable {
	final MusicPlayerManager outer;
	final String tag;

	DelayedPlaybackTask(MusicPlayerManager manager) {
		this.outer = manager;
		this.tag = null;
	}

	public final void run() {
		if (this.outer.listener != null) {
			this.outer.listener.onPlaybackEnded();
		}

	}
}
