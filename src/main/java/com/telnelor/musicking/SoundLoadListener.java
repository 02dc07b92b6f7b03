/*
 * Plays the pool's sample once it loads, at the volume captured when loading began. It plays only
 * if the sample is still the holder's current one and loaded with status 0, and then it plays once
 * at normal rate.
 */
package com.telnelor.musicking;

import android.media.SoundPool;

import com.telnelor.util.Logger;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final SoundPoolHolder holder;
	final float volume;

	SoundLoadListener(SoundPoolHolder holder, float volume) {
		this.holder = holder;
		this.volume = volume;

	}

	public final void onLoadComplete(SoundPool soundPool, int sampleId,
			int status) {
		Logger.log("",
				"======playMusic=====onCompletion:" + status + ";" + sampleId
						+ this.holder.soundId);

		if (sampleId == this.holder.soundId && status == 0) {
			soundPool.play(this.holder.soundId, this.volume, this.volume, 1, 0,
					1.0F);
		}
	}
}
