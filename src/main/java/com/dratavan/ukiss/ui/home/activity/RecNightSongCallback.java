/*
 * Routes the two buttons of a sure/cancel dialog on the night-song recording screen: confirming
 * calls the activity's exit, and cancelling passes this same listener back to
 * DialogUtils.attachListener.
 */
package com.dratavan.ukiss.ui.home.activity;

import com.dratavan.ukiss.ui.dialog.DialogUtils;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;

/**
 * <p> 录制晚安歌页面的对话框callback
 */

final class RecNightSongCallback implements SureCancelDialog.SureCancelListener {

    private final RecNightSongActivity activity;

    RecNightSongCallback(RecNightSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.exit();
    }

    @Override
    public void onCancel() {
        DialogUtils.attachListener(this);
    }
}
