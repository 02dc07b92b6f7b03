/*
 * Callback the music manager uses to report that playback has ended.
 */
package com.telnelor.musicking;

public interface PlaybackListener {
	void onPlaybackEnded();
}
