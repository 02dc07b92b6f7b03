package com.telnelor.musicking;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;

import com.telnelor.util.FileDownloader;
import com.telnelor.util.Logger;
import com.telnelor.musicking.model.DataBlob;

import java.io.File;

/**
 * Plays a DataBlob through MediaPlayer and falls back to a shared SoundPool if MediaPlayer fails.
 */
public final class MusicPlayerManager {
	/**
	 * Shared by all instances and created lazily with the application context.
	 */
	static SoundPoolHolder soundPoolHolder = null;

	private Context context;
	PlaybackListener listener;
	private MediaPlayer player;

	public MusicPlayerManager(Context c, PlaybackListener listener) {
		this.context = c;
		this.listener = listener;
	}

	private String getCachedFilePath(DataBlob blob) {
		File tempf = new File(this.context.getCacheDir(), "music_"
				+ blob.cacheIndex + ".mp3");

		// A file is reused only if its size equals payloadLength. Otherwise it is downloaded again
		// under the same cacheIndex name.
		if (!tempf.exists() || tempf.length() != blob.payloadLength) {
			FileDownloader.download(blob.payload, tempf.getAbsolutePath());
		}

		return tempf.getAbsolutePath();
	}

	/**
	 * Prefers the external wtappmusic folder and falls back to the cache folder when storage is
	 * not mounted or the file is still absent.
	 */
	private String getStorageFilePath(DataBlob blob) {
		boolean isStored = false;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File flacFolder = new File(
					Environment.getExternalStorageDirectory(), "wtappmusic");

			if (!flacFolder.exists()) {
				flacFolder.mkdirs();
			}

			if (flacFolder.isDirectory() && flacFolder.exists()) {
				File file = new File(flacFolder, "music_" + blob.cacheIndex
						+ ".mp3");

				if (!file.exists() || file.length() != blob.payloadLength) {
					FileDownloader.download(blob.payload, file.getAbsolutePath());
				}

				isStored = file.exists();

				if (isStored) {
					return file.getAbsolutePath();
				}
			}
		}

		return getCachedFilePath(blob);
	}

	public final void stop() {
		if (this.player != null) {
			try {
				if (this.player.isPlaying()) {
					this.player.stop();
				}

				this.player.release();
			} catch (Exception e) {
				e.printStackTrace();
			}

			this.player = null;
		}
	}

	public final void play(DataBlob blob) {

		if (this.player == null) {
			this.player = new MediaPlayer();
			try {
				this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			try {
				if (this.player.isPlaying()) {
					this.player.stop();
				}
				// reset is needed before setDataSource, because the same player is reused across
				// calls.
				this.player.reset();

				String file = this.getStorageFilePath(blob);
				this.player
						.setOnCompletionListener(new PlaybackCompletionListener(
								this));

				this.player.setDataSource(file);
				this.player.prepare();
				this.player.setVolume(1.0F, 1.0F);
				this.player.setLooping(false);
				this.player.start();
			} catch (Exception e) {
				e.printStackTrace();
				// Releasing and dropping the player makes the next play call create a new one.
				this.player.release();
				this.player = null;

				if (soundPoolHolder == null) {
					soundPoolHolder = new SoundPoolHolder(
							ShareApplication.getInstance());
				}

				SoundPoolHolder sphr = soundPoolHolder;
				Context c = this.context;

				try {
					if (sphr.soundId != -1) {
						sphr.soundPool.unload(sphr.soundId);
					}

					// The volume is the current level over the maximum, for example 7 / 15 ≈ 0.47.
					float volume = sphr.audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC)
							/ (float) sphr.audioManager
									.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					File tmpFile = new File(sphr.context.getCacheDir(), "music_"
							+ blob.cacheIndex + ".mp3");

					if (!tmpFile.exists()
							|| tmpFile.length() != blob.payloadLength) {
						FileDownloader.download(blob.payload, tmpFile.getAbsolutePath());
					}

					String musicPath = tmpFile.getAbsolutePath();

					// Loading is asynchronous, so playback starts in SoundLoadListener. The new id
					// also lets that listener ignore earlier loads.
					sphr.soundId = sphr.soundPool.load(musicPath, 1);
					sphr.soundPool.setOnLoadCompleteListener(new SoundLoadListener(
							sphr, volume));

					Logger.log("", "======playMusic=====:");
				} catch (Exception se) {
					se.printStackTrace();
				}

				// SoundPool reports no end of playback, so listeners are told it ended after a
				// fixed 10 seconds.
				ShareApplication.mainHandler.postDelayed(
						new DelayedPlaybackTask(this), 10000);
			}
		} finally {
		}

	}

}
