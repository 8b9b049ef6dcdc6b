/*
 * Handles the two buttons of the exit confirmation dialog: the left button calls back into
 * SeduceRoomActivity.confirmExit, and the right one passes this listener to
 * DialogUtils.attachListener.
 */
package com.dratavan.ukiss.ui.room;

import com.dratavan.ukiss.ui.dialog.DialogUtils;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;

final class ExitRoomListener implements SureCancelDialog.SureCancelListener {

    private final SeduceRoomActivity activity;

    ExitRoomListener(SeduceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.confirmExit();
    }

    @Override
    public void onRightClick() {
        DialogUtils.attachListener(this);
    }

}
