/*
 * Keeps a MusicService status in CacheStore, with the day of the last store kept in
 * PreferenceStore. fetchStatus posts the currently cached status to the server when no status has
 * been stored today, caches a successful reply and parses it. saveStatus writes
 * ShareApplication.service back into the cache wrapped like a server reply, and loadStatus reads
 * that cache, falling back to a new MusicService. Because saveStatus also stamps today's date, a
 * save stops fetchStatus from posting again that day.
 */
package com.telnelor.musicking.task;

import com.api.result.ResultUtil;
import com.telnelor.common.cache.CacheStore;
import com.telnelor.common.http.HttpClient;
import com.telnelor.common.task.BackgroundTask;
import com.telnelor.common.task.JsonParser;
import com.telnelor.common.task.TaskCallback;
import com.telnelor.data.MusicService;
import com.telnelor.exception.ApiException;
import com.telnelor.util.DateUtil;
import com.telnelor.musicking.PreferenceStore;
import com.telnelor.musicking.ShareApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStatusTask extends BackgroundTask {
    public AppStatusTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public final Object doInBackground() {
        return fetchStatus();
    }

    private static MusicService fetchStatus() {
        MusicService info = null;
        try {
            String currentDate = DateUtil.format("yyyyMMdd");
            String requestDate = PreferenceStore.getValue("more_app_status_date2");
            // When the date already matches, nothing is requested and fetchStatus returns null.
            if (!currentDate.equals(requestDate)) {
                // The request body is the cached status, or a default MusicService when the cache
                // is empty or cannot be parsed.
                String jsonString = HttpClient.post("http://203.0.113.10:8599/actg2/?type=301", loadStatus().toJson().toString());
                JSONObject json = JsonParser.parse(jsonString);
                if (ResultUtil.isSuccess(json)) {
                    CacheStore.put("more_app_status2", jsonString);
                    PreferenceStore.putValue("more_app_status_date2", currentDate);
                }
                // Parsed even after a failed result; parseStatus then returns null, and the cache
                // keeps the previous status.
                info = parseStatus(jsonString);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    private static MusicService parseStatus(String s) throws ApiException {
        JSONObject json = JsonParser.parse(s);
        MusicService info = null;
        // The result object is read only from a successful reply; otherwise null is returned.
        if (ResultUtil.isSuccess(json)) {
            info = MusicService.fromJson(MusicService.class, ResultUtil.getObject(json));
        }
        return info;
    }

    public static void saveStatus() {
        try {
            String day = DateUtil.format("yyyyMMdd");

            JSONObject json = new JSONObject();
            try {
                // Wrapped under result with code 200, so loadStatus reads it through the same
                // parseStatus path as a fetched reply.
                json.put("result", ShareApplication.service.toJson());
                try {
                    json.put("code", 200);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CacheStore.put("more_app_status2", json.toString());
                // Stamping today here means fetchStatus skips the network until the date changes.
                PreferenceStore.putValue("more_app_status_date2", day);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MusicService loadStatus() {
        MusicService service = null;
        try {
            String jsonString = CacheStore.get("more_app_status2");
            service = parseStatus(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Never returns null: a missing or unsuccessful cache gives a new default MusicService.
        return service == null ? new MusicService() : service;
    }
}
