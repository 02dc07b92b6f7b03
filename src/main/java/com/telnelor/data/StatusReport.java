/*
 * Report body that adds the service's status to the client parameters; toJson puts out both, since
 * it reads inherited public fields.
 */
package com.telnelor.data;

import com.telnelor.common.model.ClientParams;

/**
 * 上报的状态：客户端参数加服务状态。
 */
public final class StatusReport extends ClientParams {
    private static final long serialVersionUID = 1L;

    public int status;

    public StatusReport(MusicService service) {
        // Copied at construction, so later changes to the service don't show in this report.
        this.status = service.status;
    }
}
