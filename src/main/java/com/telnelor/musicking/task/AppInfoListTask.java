/*
 * Fetches the list of other-app entries from the server and falls back to a cached copy. fetchList
 * compares today's yyyyMMdd string with the date kept in PreferenceStore; on a new day it posts
 * the client parameters, and only a successful reply is cached and stamps the date, so a failed
 * day retries on the next call. parseList then turns whichever JSON was chosen into MoreAppInfo
 * objects, and any exception along the way leaves the result null.
 */
package com.telnelor.musicking.task;

import com.api.result.ResultUtil;
import com.telnelor.apps.MoreAppInfo;
import com.telnelor.common.cache.CacheStore;
import com.telnelor.common.http.HttpClient;
import com.telnelor.common.model.ClientParams;
import com.telnelor.common.task.BackgroundTask;
import com.telnelor.common.task.JsonParser;
import com.telnelor.common.task.TaskCallback;
import com.telnelor.exception.ApiException;
import com.telnelor.util.DateUtil;
import com.telnelor.musicking.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppInfoListTask extends BackgroundTask {
    public AppInfoListTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public final Object doInBackground() {
        return fetchList();
    }

    private static ArrayList<MoreAppInfo> fetchList() {
        ArrayList<MoreAppInfo> list = null;
        try {
            String requestDate = PreferenceStore.getValue("more_app_info_date");
            String currentDate = DateUtil.format("yyyyMMdd");
            String jsonString = null;
            // A missing stored date never equals today's string, so the first call posts to the
            // server.
            if (!currentDate.equals(requestDate)) {
                jsonString = HttpClient.post("http://203.0.113.10:8599/actg2/?type=201", new ClientParams().toJson().toString());
                JSONObject json = JsonParser.parse(jsonString);
                if (ResultUtil.isSuccess(json)) {
                    CacheStore.put("more_app_info", jsonString);
                    PreferenceStore.putValue("more_app_info_date", currentDate);
                } else {
                    // A failed reply falls back to the last successful response, which may be from
                    // an earlier day or absent.
                    jsonString = CacheStore.get("more_app_info");
                }
            } else {
                jsonString = CacheStore.get("more_app_info");
            }

            // Any exception thrown while parsing is caught below and the callback receives null.
            list = parseList(jsonString);
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static ArrayList<MoreAppInfo> parseList(String s) throws ApiException {
        JSONObject json = JsonParser.parse(s);
        ArrayList<MoreAppInfo> list = null;
        // An unsuccessful result or missing array yields null rather than an empty list, while an
        // empty array yields an empty list.
        if (ResultUtil.isSuccess(json)) {
            JSONArray jsonList = ResultUtil.getArray(json);
            if (jsonList != null) {
                list = new ArrayList<>();
                MoreAppInfo.parseList(jsonList, list, MoreAppInfo.class);
            }
        }
        return list;
    }
}
