/*
 * Sets process-wide statics when the app starts: the shared instance, a main-thread Handler,
 * version and channel codes, and the service status object. On first launch it deletes the app's
 * database files once, remembered by a preference flag. It then matches the process name against
 * the main process and its colon-suffixed variants to choose a per-process component. Finally it
 * starts the package service and loads the saved status.
 */
package com.telnelor.musicking;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.telnelor.common.AppComponent;
import com.telnelor.common.ComponentFactory;
import com.telnelor.common.ProcessContext;
import com.telnelor.common.ProcessType;
import com.telnelor.common.ProcessUtil;
import com.telnelor.data.MusicService;
import com.telnelor.util.Logger;
import com.telnelor.musicking.task.AppStatusTask;
import com.telnelor.service.ServiceLauncher;
import com.telnelor.service.ServiceType;

import java.io.File;

public class ShareApplication extends Application {

	private static ShareApplication sharedInstance;
	public static Handler mainHandler;
	public static int versionCode = 1;
	/**
	 * Loaded in onCreate and null before then.
	 */
	public static MusicService service;
	public static int channelCode = 100; // 渠道编号
	public static int sdkVersion = 0;

	@Override
	public void onCreate() {
		super.onCreate();

		// Must come before clearStaleDatabases, whose PreferenceStore calls reach preferences
		// through getInstance.
		sharedInstance = this;
		ShareApplication.mainHandler = new Handler();
		clearStaleDatabases();

		try {
			sdkVersion = Build.VERSION.SDK_INT;

			versionCode = getPackageManager().getPackageInfo(getPackageName(),
					0).versionCode;

			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(
							getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt gives 0 for a missing key, which replaces the default of 100.
			channelCode = appInfo.metaData.getInt("apk_chanel");
			Logger.log("APP", "Version-Code:" + versionCode + ":" + channelCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String uiProcess = getApplicationInfo().processName;
		String currentProcess = ProcessUtil.getProcessName(this);
		ProcessType processType;

		// For example, a name ending in ":core" selects CORE. Any unlisted name gives UNKNOWN, and
		// a null component is skipped.
		if (currentProcess.equals(uiProcess)) {
			processType = ProcessType.UI;
		} else if (currentProcess.equals(uiProcess + ":" + "core")) {
			processType = ProcessType.CORE;
		} else if (currentProcess.equals(uiProcess + ":" + "asr")) {
			processType = ProcessType.ASR;
		} else if (currentProcess.equals(uiProcess + ":" + "remote")) {
			processType = ProcessType.LOCATION;
		} else if (currentProcess.equals(uiProcess + ":" + "guessonlinejiumi")) {
			processType = ProcessType.JUMI;
		} else {
			processType = ProcessType.UNKNOWN;
		}

		ProcessContext.processType = processType;
		this.processComponent = ComponentFactory.create(processType);

		if (this.processComponent != null) {
			this.processComponent.init(this);
		}

		ServiceLauncher.start(ServiceType.Package);
		service = AppStatusTask.loadStatus();

		// An unready service is marked with status 12 and saved, but only once the clock passes
		// the fixed threshold.
		if (!service.isReady()) {
			if (System.currentTimeMillis() > 1438943172673L) {
				service.status = 12;
				AppStatusTask.saveStatus();
			}
		}
	}

	private void clearStaleDatabases() {
		String mark = "sdk_anzhi_2_2";

		// A true flag means the cleanup already ran, so the method returns at once.
		if (!TextUtils.isEmpty(mark)
				&& PreferenceStore.getPreferences().getBoolean(mark, false)) {
			return;
		}

		String dbPath = null;

		if (Build.VERSION.SDK_INT >= 4.2) {
			dbPath = getApplicationInfo().dataDir + "/databases/";
		} else {
			dbPath = "/data/data/" + getPackageName() + "/databases/";
		}

		try {
			File dbDir = new File(dbPath);
			File[] files = dbDir.listFiles();

			// The flag is written only when listing succeeds, so a missing directory is tried
			// again on the next launch.
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}

				PreferenceStore.getPreferences().edit().putBoolean(mark, true)
						.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private AppComponent processComponent;

	public static ShareApplication getInstance() {
		return ShareApplication.sharedInstance;
	}

	/**
	 * This and isFeatureEnabled return false until onCreate has loaded the service.
	 */
	public static boolean isServiceReady() {
		if (service == null) {
			return false;
		}
		return service.isReady();
	}

	public static boolean isFeatureEnabled(int feature) {
		if (service == null) {
			return false;
		}
		return service.isFeatureEnabled(feature);
	}

}
