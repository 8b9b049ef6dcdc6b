/*
 * Static onCancel takes a listener and does nothing, matching OkCancelDialogListener's empty
 * default onCancel.
 */
package com.netease.nim.uikit.business.session.dialog;

public abstract class OkCancelDialog$OkCancelDialogListener$$CC {

    public OkCancelDialog$OkCancelDialogListener$$CC() {
    }

    public static void onCancel(OkCancelDialog.OkCancelDialogListener instance) {
    }
}
