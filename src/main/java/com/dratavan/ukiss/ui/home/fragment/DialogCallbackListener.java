/*
 * Forwards a confirm-or-cancel dialog's confirm to the RoomFragment it was built with, calling
 * openKtvDirectly; cancel passes this same listener back to DialogUtils.attachListener.
 */
package com.dratavan.ukiss.ui.home.fragment;

import com.dratavan.ukiss.ui.dialog.DialogUtils;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;

final class DialogCallbackListener implements SureCancelDialog.SureCancelListener {
    private final RoomFragment chatFragmentRef;
    DialogCallbackListener(RoomFragment fragment) {
        chatFragmentRef = fragment;
    }

    @Override
    public void onConfirm() {
        chatFragmentRef.openKtvDirectly();
    }

    @Override
    public void onCancel() {
        DialogUtils.attachListener(this);
    }
}
