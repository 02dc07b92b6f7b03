/*
 * Keeps level progress as a lazily loaded static singleton, stored in shared preferences as
 * Base64-encoded JSON. Every public method calls ensureLoaded first, so preferences are read once
 * and later calls use the in-memory copy. Changes are saved back through PreferenceStore, and
 * levels run from 1 to a cap of 138.
 */
package com.telnelor.musicking;

import android.text.TextUtils;
import android.util.Base64;

import com.telnelor.common.json.JsonModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelProgress extends JsonModel {

	private static final long serialVersionUID = -1443533964327064652L;
	private static final String KEY_PROGRESS = "n1_tz_l_1";
	public int currentLevel; // 正在挑战的关卡
	public int highestLevel; // 历史最高关卡

	private static LevelProgress instance;

	public static int getCurrentLevel() {
		ensureLoaded();
		return instance.currentLevel;
	}

	/**
	 * Returns null for an empty value or an unsupported charset, which makes ensureLoaded fall
	 * back to defaults.
	 */
	private static LevelProgress decode(String value) {
		LevelProgress progress = null;

		if (!TextUtils.isEmpty(value)) {
			byte[] data = Base64.decode(value, Base64.DEFAULT);

			try {
				String jsonString = new String(data, "UTF-8");
				progress = fromJson(LevelProgress.class, jsonString);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return progress;
	}

	public static void setCurrentLevel(int level) {
		ensureLoaded();
		// Accepts only levels from 1 to 138 that are at most one past the highest. For example,
		// with a highest of 5 it allows 1 to 6; any other value is ignored and nothing is saved.
		if (level <= instance.highestLevel + 1 && level > 0 && level <= 138) {
			instance.currentLevel = level;
			save(instance);
		}
	}

	private static void save(LevelProgress progress) {
		if (progress != null) {
			PreferenceStore.putValue(KEY_PROGRESS, progress.encode());
		}
	}

	/**
	 * At the cap, this only lifts highest to current. Below the cap, it lifts highest if needed
	 * and then steps forward; for example, current 5 with highest 4 becomes current 6 with highest
	 * 5.
	 */
	public static void advance() {
		ensureLoaded();

		if (instance.currentLevel >= 138) {
			if (instance.highestLevel < instance.currentLevel) {
				instance.highestLevel = instance.currentLevel;

				save(instance);
			}
		} else {
			if (instance.highestLevel < instance.currentLevel) {
				instance.highestLevel = instance.currentLevel;
			}

			instance.currentLevel++;
			save(instance);
		}
	}

	public static boolean canReach(int level) {
		ensureLoaded();
		return instance.highestLevel + 1 >= level;
	}

	public static void syncHighest() {
		ensureLoaded();

		if (instance.highestLevel < instance.currentLevel) {
			instance.highestLevel = instance.currentLevel;
			save(instance);
		}
	}

	public static boolean hasReached(int level) {
		ensureLoaded();
		return instance.highestLevel >= level;
	}

	public static boolean isFinished() {
		ensureLoaded();
		return instance.currentLevel >= 138;
	}

	public static boolean isNextLevel(int level) {
		ensureLoaded();
		return instance.highestLevel + 1 == level;
	}

	/**
	 * A missing or unreadable record starts at current 1 and highest 0.
	 */
	private static void ensureLoaded() {
		if (instance == null) {
			instance = decode(PreferenceStore.getValue(KEY_PROGRESS));

			if (instance == null) {
				instance = new LevelProgress();
				instance.currentLevel = 1;
				instance.highestLevel = 0;
			}
		}
	}

	/**
	 * The keys match the ones parseJson reads, and trim drops the newline that Base64.DEFAULT
	 * appends. A null result makes putValue remove the stored key.
	 */
	private String encode() {
		try {
			JSONObject json = new JSONObject();
			json.put("l", this.currentLevel);
			json.put("f_l", this.highestLevel);

			String jsonString = json.toString();
			byte[] data = jsonString.getBytes("UTF-8");
			return Base64.encodeToString(data, Base64.DEFAULT).trim();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Clamps current to 1..138 and highest to 0..138, so missing keys read as current 1 and
	 * highest 0.
	 */
	@Override
	protected final void parseJson(JSONObject json) {
		this.currentLevel = json.optInt("l", 0);
		this.highestLevel = json.optInt("f_l", 0);

		if (this.currentLevel > 138)
			this.currentLevel = 138;

		if (this.currentLevel <= 0)
			this.currentLevel = 1;

		if (this.highestLevel < 0)
			this.highestLevel = 0;
		if (this.highestLevel > 138)
			this.highestLevel = 138;
	}

}
