/*
 * Model of one more-apps entry, filled through parseJson when JsonModel.fromJson builds it.
 * Missing string keys become empty strings through optString. Screenshot paths are appended in
 * array order.
 */
package com.telnelor.apps;

import com.telnelor.common.json.JsonModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更多应用中的一个应用。
 */
public final class MoreAppInfo extends JsonModel {
    private static final long serialVersionUID = 1L;

    public String            name;
    public String            packageName;
    public String            summary;
    public String            descriptionHtml;
    public String            downloads;
    public String            rating;
    public String            baseUrl;
    public String            iconPath;
    /**
     * Starts empty, and parseJson only appends to it, so parsing twice into one instance keeps the
     * paths from both calls.
     */
    public ArrayList<String> screenshots = new ArrayList<String>();
    public String            downloadUrl;

    @Override
    protected final void parseJson(JSONObject json) {
        this.name = json.optString("name");
        this.packageName = json.optString("packageName");
        this.summary = json.optString("summary");
        this.descriptionHtml = json.optString("descriptionHtml");
        this.downloads = json.optString("downloads");
        this.rating = json.optString("rating");
        this.baseUrl = json.optString("baseUrl");
        this.iconPath = json.optString("iconPath");
        this.downloadUrl = json.optString("downloadUrl");
        JSONArray array = json.optJSONArray("screenshots");
        // The null check lets a reply without screenshots leave the list empty instead of failing.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.screenshots.add(array.optString(i));
        }
    }
}
