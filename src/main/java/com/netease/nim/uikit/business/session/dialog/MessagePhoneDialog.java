/*
 * Shows a confirm/cancel dialog with a message and a cost line. The constructors store the texts
 * and the listener. onCreate runs when the dialog is first shown: it inflates
 * dialog_message_phone, fills the views and wires both buttons to onClick, which calls the
 * matching listener method and then dismisses. showMyDialog and dismissMyDialog wrap show and
 * dismiss so that exceptions are printed rather than thrown.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class MessagePhoneDialog extends AppCompatDialog implements View.OnClickListener {

    protected Context context;
    private OnDiglogItemClickLisiener onDiglogItemClickLisiener;
    private int width;
    private int height;
    private String mContent;
    private String mCost;

    private TextView cancleText;
    private TextView confirmText;
    private TextView tvCost;
    private TextView tvContent;
    private String mCancle;
    private String mAccopt;

    /**
     * accopt and cancel override the button labels; a null or empty value keeps the label from the
     * layout.
     */
    public MessagePhoneDialog(Context context, String content, String cost, String accopt, String cancel, OnDiglogItemClickLisiener onDiglogItemClickLisiener) {
        super(context);
        this.onDiglogItemClickLisiener = onDiglogItemClickLisiener;
        this.mContent = content;
        this.mCost = cost;
        this.mAccopt = accopt;
        this.mCancle = cancel;
    }

    /**
     * Leaves both button labels null, so onCreate keeps the layout's default texts.
     */
    public MessagePhoneDialog(Context context, String content, String cost, OnDiglogItemClickLisiener onDiglogItemClickLisiener) {
        super(context);
        this.onDiglogItemClickLisiener = onDiglogItemClickLisiener;
        this.mContent = content;
        this.mCost = cost;
    }

    /**
     * Any exception from show() is printed and swallowed, so a caller cannot tell whether the
     * dialog appeared.
     */
    public void showMyDialog() {
        try {
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissMyDialog() {
        try {
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_message_phone);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // A ColorDrawable of 0 is fully transparent, so only the layout's content is drawn,
        // without the default window background.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.cancleText = this.findViewById(R.id.tv_cancle);
        this.confirmText = this.findViewById(R.id.tv_confirm);
        this.tvCost = findViewById(R.id.tv_cost);
        this.tvContent = findViewById(R.id.tv_message);
        this.confirmText.setOnClickListener(this);
        this.cancleText.setOnClickListener(this);
        this.tvCost.setText(mCost);
        this.tvContent.setText(mContent);
        // Labels are replaced only when non-empty, and TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(mCancle))
            this.cancleText.setText(mCancle);
        if (!TextUtils.isEmpty(mAccopt))
            this.confirmText.setText(mAccopt);

    }


    /**
     * Views are matched by identity against the two fields set in onCreate. The listener is called
     * before the dialog is dismissed, and it must not be null here.
     */
    public void onClick(View v) {
        if (v == this.cancleText) {
            this.onDiglogItemClickLisiener.cancle();
            this.dismissMyDialog();
        } else if (v == this.confirmText) {
            this.onDiglogItemClickLisiener.confirm();
            this.dismissMyDialog();
        }
    }

    protected boolean needClick() {
        return true;
    }

    public interface OnDiglogItemClickLisiener {
        void cancle();

        void confirm();
    }

    public void setOnDiglogItemClickLisiener(OnDiglogItemClickLisiener onDiglogItemClickLisiener) {
        this.onDiglogItemClickLisiener = onDiglogItemClickLisiener;
    }

}
