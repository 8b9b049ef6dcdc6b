/*
 * Shows a message with an OK button and an optional cancel button. The constructor stores the
 * texts and the listener, and onCreate inflates dialog_sure_back, fills the views and wires them.
 * onClick dismisses the dialog and then calls onOk or onCancel on the listener, when one is set.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class OkCancelDialog extends AppCompatDialog implements View.OnClickListener {

    private OkCancelDialogListener okCancelDialogListener;

    private String msg;
    private String ok;
    private String cancel;

    /**
     * onCancel has an empty default, so an implementer only has to supply onOk.
     */
    public interface OkCancelDialogListener {

        void onOk();

        default void onCancel() {
        }
    }

    public OkCancelDialog(Context context, String msg, String ok, String cancel, OkCancelDialogListener l) {
        super(context);
        okCancelDialogListener = l;
        this.msg = msg;
        this.ok = ok;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure_back);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) findViewById(R.id.tv_message)).setText(msg);
        TextView cl = findViewById(R.id.tv_cancel);
        TextView ac = findViewById(R.id.tv_sure);
        ac.setText(ok);
        cl.setOnClickListener(this);
        ac.setOnClickListener(this);
        // An empty or null cancel text hides the cancel button entirely (GONE), leaving only the
        // OK button.
        if (TextUtils.isEmpty(cancel)) {
            cl.setVisibility(View.GONE);
        }
        cl.setText(cancel);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id. Dismissal happens before the callback, and with a null
        // listener the click only dismisses.
        if (v.getId() == R.id.iv_close || v.getId() == R.id.tv_cancel) {
            dismissMyDialog();
            if (okCancelDialogListener != null)
                okCancelDialogListener.onCancel();
        } else if (v.getId() == R.id.tv_sure) {
            dismissMyDialog();
            if (okCancelDialogListener != null)
                okCancelDialogListener.onOk();
        }
    }

    /**
     * Exceptions from show() here and from dismiss() below are printed and swallowed rather than
     * passed to the caller.
     */
    public void showMyDialog() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissMyDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
