/*
 * Loads one numbered record from the app assets on a background thread and wraps it as an AppInfo.
 * The index chosen at construction picks the file through DataBlob.datFileName, becomes the
 * AppInfo rank, and is stored as the blob's cacheIndex, so sorting with AppInfo.rankComparator
 * follows asset order.
 */
package com.telnelor.musicking.task;

import com.telnelor.common.task.BackgroundTask;
import com.telnelor.common.task.TaskCallback;
import com.telnelor.util.FileDownloader;
import com.telnelor.musicking.ShareApplication;
import com.telnelor.musicking.model.AppInfo;
import com.telnelor.musicking.model.DataBlob;

import java.io.IOException;
import java.io.InputStream;

public final class LocalAppInfoTask extends BackgroundTask {
    private int assetIndex;

    public LocalAppInfoTask(TaskCallback callback, int assetIndex) {
        super(callback);
        this.assetIndex = assetIndex;
    }

    @Override
    public final Object doInBackground() {
        return loadFromAssets();
    }

    private AppInfo loadFromAssets() {
        AppInfo info = null;
        try {
            // If opening or reading the asset throws IOException, the task returns null.
            InputStream is = ShareApplication.getInstance().getAssets().open(DataBlob.datFileName(assetIndex));
            DataBlob localInfo = DataBlob.fromBytes(FileDownloader.readBytes(is));
            info = new AppInfo();
            // The decoded answer becomes both the content and, through its length, contentLength.
            info.content = localInfo.answer;
            info.contentLength = localInfo.answer.length();
            info.choices = localInfo.choices;
            info.blob = localInfo;
            info.rank = assetIndex;
            localInfo.cacheIndex = assetIndex;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }
}
