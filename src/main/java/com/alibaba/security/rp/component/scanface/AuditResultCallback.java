/*
 * Single-method listener through which a verification run reports its integer audit status; the
 * flow elsewhere uses -1 for cancel and -2 for failure.
 */
package com.alibaba.security.rp.component.scanface;

public interface AuditResultCallback {
    void onAuditStatus(int auditStatus);
}
