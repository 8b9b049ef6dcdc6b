/*
 * A stateless singleton listener. Confirm calls the static RoomFragment.onDialogConfirmed, so no
 * fragment reference is held, and cancel passes the shared INSTANCE back to
 * DialogUtils.attachListener.
 */
package com.dratavan.ukiss.ui.home.fragment;

import com.dratavan.ukiss.ui.dialog.DialogUtils;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;

final class StaticDialogCallbackListener implements SureCancelDialog.SureCancelListener {
    static final SureCancelDialog.SureCancelListener INSTANCE = new StaticDialogCallbackListener();

    private StaticDialogCallbackListener() {}

    @Override
    public void onConfirm() {
        RoomFragment.onDialogConfirmed();
    }

    @Override
    public void onCancel() {
        DialogUtils.attachListener(this);
    }
}
