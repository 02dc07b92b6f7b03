package com.telnelor.musicking;

/**
 * Called once playback has finished or the fallback delay has elapsed.
 */
public abstract interface PlaybackListener {
	public abstract void onPlaybackEnded();
}
