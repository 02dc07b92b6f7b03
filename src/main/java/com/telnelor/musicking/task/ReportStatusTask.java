/*
 * Posts a StatusReport to the server in the background with no callback and ignores the response;
 * failures are only printed, and doInBackground returns null.
 */
package com.telnelor.musicking.task;

import com.telnelor.common.http.HttpClient;
import com.telnelor.common.task.BackgroundTask;
import com.telnelor.data.StatusReport;
import com.telnelor.exception.ApiException;

public final class ReportStatusTask extends BackgroundTask {
    /**
     * Serialized with toJson only when the task runs.
     */
    StatusReport request;

    public ReportStatusTask(StatusReport request) {
        super(null);
        this.request = request;
    }

    @Override
    public final Object doInBackground() {
        return submit();
    }

    private Void submit() {
        try {
            HttpClient.post("http://203.0.113.10:8599/actg2/?type=202", request.toJson().toString());
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
