/*
 * Fallback audio state: a four-stream SoundPool on the music stream, the audio manager used for
 * volume, and the loaded sample id, which is -1 when there is none.
 */
package com.telnelor.musicking;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundPoolHolder {
	Context context;
	SoundPool soundPool;
	AudioManager audioManager;
	int soundId = -1;

	public SoundPoolHolder(Context c) {
		this.context = c;
		this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		this.audioManager = (AudioManager) c
				.getSystemService(Context.AUDIO_SERVICE);
	}
}
