/*
 * Holds one entry built from a DataBlob: a rank used for ordering, the decoded blob, a text with
 * its length, and a choices string. It extends JsonModel, but parseJson reads nothing, so callers
 * such as LocalAppInfoTask set every field directly.
 */
package com.telnelor.musicking.model;

import java.util.Comparator;

import org.json.JSONObject;

import com.telnelor.common.json.JsonModel;

public final class AppInfo extends JsonModel {
    private static final long serialVersionUID = -5945863499125580871L;

    ///////////////////////////////////////////////////////////////////////////
    // 按rank升序排列
    ///////////////////////////////////////////////////////////////////////////
    public static Comparator<AppInfo> rankComparator = new AppInfoComparator();

    public int rank;

    /**
     * Keeps the decoded record the other fields were copied from.
     */
    public DataBlob blob;

    public String content;

    ///////////////////////////////////////////////////////////////////////////
    // content的长度
    ///////////////////////////////////////////////////////////////////////////
    public int contentLength;

    public String choices;

    @Override
    protected final void parseJson(JSONObject json) {
        // 不从JSON读取任何字段
    }
}
