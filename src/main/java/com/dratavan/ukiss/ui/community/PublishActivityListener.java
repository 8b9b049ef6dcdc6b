/*
 * Handles the sure/cancel dialog for PublishActivity. Confirm finishes the activity. Cancel passes
 * this same listener to DialogUtils.attachListener.
 */
package com.dratavan.ukiss.ui.community;

import com.dratavan.ukiss.ui.dialog.DialogUtils;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;

final class PublishActivityListener implements SureCancelDialog.SureCancelListener {
    private final PublishActivity activity;

    PublishActivityListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finishActivity();
    }

    @Override
    public void onCancel() {
        DialogUtils.attachListener(this);
    }
}
