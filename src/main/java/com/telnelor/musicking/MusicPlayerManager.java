/*
 * Plays a blob's audio by saving its payload as an mp3 file and handing that file to a
 * MediaPlayer. The file is downloaded again only when it is absent or its size differs from
 * payloadLength. External storage is preferred, with the cache directory as the fallback. If any
 * MediaPlayer step throws, the player is dropped and a cache copy is played through a shared
 * SoundPool instead. In that case a task posted on the main handler reports the end after 10
 * seconds.
 */
package com.telnelor.musicking;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;

import com.telnelor.util.FileDownloader;
import com.telnelor.util.Logger;
import com.telnelor.musicking.model.DataBlob;

import java.io.File;

public final class MusicPlayerManager {
	/**
	 * Static, so all managers share it; it is created on the first fallback.
	 */
	static SoundPoolHolder soundPoolHolder = null;

	private Context context;
	PlaybackListener listener;
	private MediaPlayer player;

	public MusicPlayerManager(Context c, PlaybackListener listener) {
		this.context = c;
		this.listener = listener;
	}

	/**
	 * Returns the path even if the download left no file there.
	 */
	private String getCachedFilePath(DataBlob blob) {
		File cacheFile = new File(this.context.getCacheDir(), "music_"
				+ blob.cacheIndex + ".mp3");

		if (!cacheFile.exists() || cacheFile.length() != blob.payloadLength) {
			FileDownloader.download(blob.payload, cacheFile.getAbsolutePath());
		}

		return cacheFile.getAbsolutePath();
	}

	/**
	 * Falls back to the cache path when storage isn't mounted, the folder can't be created, or no
	 * file exists after the download.
	 */
	private String getStorageFilePath(DataBlob blob) {
		boolean isStored = false;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File musicFolder = new File(
					Environment.getExternalStorageDirectory(), "wtappmusic");

			if (!musicFolder.exists()) {
				musicFolder.mkdirs();
			}

			if (musicFolder.isDirectory() && musicFolder.exists()) {
				File file = new File(musicFolder, "music_" + blob.cacheIndex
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

	/**
	 * Stopping and resetting puts a reused player back in the idle state that setDataSource
	 * requires.
	 */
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
			if (this.player.isPlaying()) {
				this.player.stop();
			}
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

			SoundPoolHolder holder = soundPoolHolder;

			try {
				// Unloads the previous sample so the pool holds only one at a time.
				if (holder.soundId != -1) {
					holder.soundPool.unload(holder.soundId);
				}

				// Current music volume divided by the maximum; for example, 6 of 15 gives 0.4.
				// This is applied once loading ends.
				float volume = holder.audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC)
						/ (float) holder.audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				File tmpFile = new File(holder.context.getCacheDir(), "music_"
						+ blob.cacheIndex + ".mp3");

				if (!tmpFile.exists()
						|| tmpFile.length() != blob.payloadLength) {
					FileDownloader.download(blob.payload, tmpFile.getAbsolutePath());
				}

				String musicPath = tmpFile.getAbsolutePath();

				holder.soundId = holder.soundPool.load(musicPath, 1);
				holder.soundPool.setOnLoadCompleteListener(new SoundLoadListener(
						holder, volume));

				Logger.log("", "======playMusic=====:");
			} catch (Exception se) {
				se.printStackTrace();
			}

			// Reports the end after a fixed 10 seconds, whatever the clip's length.
			ShareApplication.mainHandler.postDelayed(
					new DelayedPlaybackTask(this), 10000);
		}

	}

}
