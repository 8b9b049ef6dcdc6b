/*
 * Shows a chat bubble for a VoiceUnPassAttachment with a fixed background and button label, and
 * opens RecordVoiceActivity when tapped.
 */
package com.dratavan.ukiss.ui.message.viewholder;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.core.im.VoiceUnPassAttachment;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.ui.voicedrawer.activity.RecordVoiceActivity;

/**
 * <p> 消息类型
 */

public class MsgViewHolderVoiceUnPass extends MsgViewHolderBase {
    private VoiceUnPassAttachment mAttachment;
    private ConstraintLayout mContentLayout;
    private TextView mContentText;
    private TextView mAcceptText;

    public MsgViewHolderVoiceUnPass(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mContentLayout = findViewById(R.id.cl_content);
        mContentText = findViewById(R.id.tv_content);
        mAcceptText = findViewById(R.id.tv_accept);
        // The cast throws ClassCastException for any other attachment type; bindContentView reads
        // this field, so inflation must come first.
        mAttachment = (VoiceUnPassAttachment) message.getAttachment();
    }

    @Override
    protected void bindContentView() {
        // The background and button text are the same whichever way the message went; only the
        // content text changes per message.
        mContentLayout.setBackgroundResource(R.drawable.message_bubble_cp);
        mAcceptText.setText("去录制");
        mContentText.setText(mAttachment.getContent());
    }

    @Override
    protected void onItemClick() {
        // Base click handling runs before the recording screen is launched from the holder's
        // context.
        super.onItemClick();
        context.startActivity(new Intent(context, RecordVoiceActivity.class));
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_voice_unpass;
    }
}
