/*
 * Stateless single-instance listener: confirming calls RoomFragment.onDialogConfirmed, and
 * cancelling hands this same instance back to DialogHelper.bindListener.
 */
package com.dratavan.ukiss.ui.home.fragment;

import com.dratavan.ukiss.ui.dialog.DialogHelper;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;

final class ChatDialogListener implements SureCancelDialog.OnSureCancelListener {

    static final SureCancelDialog.OnSureCancelListener onConfirm = new ChatDialogListener();

    private ChatDialogListener() {}

    @Override
    public void onSure() {
        RoomFragment.onDialogConfirmed();
    }

    @Override
    public void onCancel() {
        DialogHelper.bindListener(this);
    }
}
