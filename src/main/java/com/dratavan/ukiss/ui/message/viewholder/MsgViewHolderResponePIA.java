/*
 * Renders a chat bubble for a ResponePIAAttachment and plays its voice clip on tap.
 * inflateContentView binds the views and caches the attachment. bindContentView then styles the
 * bubble by direction and fills in the text and both avatars from that cached attachment.
 * onItemClick refuses playback while the user is in a busy RTC room, and otherwise toggles the
 * shared MediaPlayUtils player, swapping the play icon through a listener.
 */
package com.dratavan.ukiss.ui.message.viewholder;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.MediaPlayUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.dratavan.core.im.ResponePIAAttachment;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.player.PlayerModel;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.utils.ToastUtils;

public class MsgViewHolderResponePIA extends MsgViewHolderBase {
    private ResponePIAAttachment mAttachment;
    private ConstraintLayout mContentLayout;
    private ImageView mHeadRes;
    private TextView mContentText;
    private ImageView mHeadReq;
    private ImageView mIvPlay;

    public MsgViewHolderResponePIA(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mContentLayout = findViewById(R.id.cl_content);
        mHeadRes = findViewById(R.id.iv_head_res);
        mContentText = findViewById(R.id.tv_content);
        mHeadReq = findViewById(R.id.iv_head_req);
        mIvPlay = findViewById(R.id.iv_play);
        // The cast throws ClassCastException if the message carries another attachment type;
        // bindContentView and onItemClick both read this field, so it must be set before them.
        mAttachment = (ResponePIAAttachment) message.getAttachment();
    }

    @Override
    protected void bindContentView() {
        // Received messages get the left bubble and opaque 0xffc1bee3 text; sent ones get the
        // right bubble and opaque white text.
        if (isReceivedMessage()) {
            mContentLayout.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            mContentText.setTextColor(0xffc1bee3);
        } else {
            mContentLayout.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            mContentText.setTextColor(0xffffffff);
        }

        mContentText.setText(mAttachment.getMessageContent());

        // The sender avatar goes into mHeadReq and the replier avatar into mHeadRes.
        ImageLoader.load(mHeadReq.getContext(), mAttachment.getSendAvatar(), mHeadReq);
        ImageLoader.load(mHeadRes.getContext(), mAttachment.getReplyAvatar(), mHeadRes);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onItemClick() {
        RtcEngineManager rtc = RtcEngineManager.get();
        // These checks apply only inside a room: an unmuted mic, a player state of 1 or an open
        // KTV each show a toast and return without touching playback.
        if (rtc.inRoom) {
            if (!rtc.isMute) {
                ToastUtils.show("当前正在语音通话，暂不可使用");
                return;
            }
            if (PlayerModel.get().getState() == 1) {
                ToastUtils.show("当前正在听音乐，暂不可使用");
                return;
            }
            if (rtc.isOpenKtv()) {
                ToastUtils.show("当前房间正在KTV，暂不可使用");
                return;
            }
        }

        // MediaPlayUtils is a shared instance, so a tap while any clip is playing stops that clip
        // instead of starting this one.
        if (MediaPlayUtils.get().isPlaying()) {
            MediaPlayUtils.get().restPlayer();
            mIvPlay.setImageResource(R.drawable.message_res_pia_stop_btn);
        } else {
            MediaPlayUtils.get().playVoice(mAttachment.getVoiceUrl(), false, 1.0f);
            // The listener is registered after playVoice is called; ready shows the play icon and
            // stop restores the stop icon.
            MediaPlayUtils.get().setVoicePlayListener(new MediaPlayUtils.VoicePlayListener() {
                @Override
                public void ready() {
                    mIvPlay.setImageResource(R.drawable.message_res_pia_play_btn);
                }

                @Override
                public void stop() {
                    mIvPlay.setImageResource(R.drawable.message_res_pia_stop_btn);
                }
            });
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_responepia;
    }
}
