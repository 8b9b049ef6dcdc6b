/*
 * Binds instant-messaging chat records into list rows, with a separate layout for sent and
 * received text, face, image and reminder-tip messages. getItemViewType picks a negative type code
 * (or 0 for an ordinary received message), getLayoutId turns that code into a layout, and bindItem
 * fills the row according to which generated binding class was inflated. Text rows go through
 * setMessageView, which caps the bubble width and appends a small faded timestamp. The three
 * listener fields are set by the host screen; the click and resend listeners are pushed into each
 * binding when it is bound, while the long-click listener is read from the field when the long
 * click happens.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.core.bean.FaceInfo;
import com.dratavan.core.bean.FaceReceiveInfo;
import com.dratavan.core.face.FaceCoreImpl;
import com.dratavan.core.im.FaceAttachment;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.HomeMessageItemBinding;
import com.dratavan.ukiss.databinding.ItemChatReceiveImgMsgBinding;
import com.dratavan.ukiss.databinding.ItemChatReceiverBinding;
import com.dratavan.ukiss.databinding.ItemChatSendFaceMsgBinding;
import com.dratavan.ukiss.databinding.ItemChatSendImgMsgBinding;
import com.dratavan.ukiss.databinding.ItemChatSenderBinding;
import com.dratavan.ukiss.base.BaseBindingAdapter;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends BaseBindingAdapter<IMMessage, ViewDataBinding> {

    /**
     * Type codes are negative so they stay apart from 0, which getItemViewType returns for an
     * ordinary received message and getLayoutId maps to the receiver layout through its default
     * branch.
     */
    private static final int VIEW_TYPE_SEND_MSG = -1;
    private static final int VIEW_TYPE_REMIND_MSG = -2;
    private static final int VIEW_TYPE_RECEIVE_FACE_MSG = -3;
    private static final int VIEW_TYPE_SEND_FACE_MSG = -4;
    private static final int VIEW_TYPE_RECEIVE_IMG_MSG = -5;
    private static final int VIEW_TYPE_SEND_IMG_MSG = -6;

    /**
     * Computed once per adapter from the inherited context, after the superclass constructor has
     * run. Example: a 1080px-wide screen at density 3 gives (1080 - 90) * 0.7 = 693px.
     */
    private int maxBubbleWidth = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30.0F)) * 0.7);
    /**
     * Set when the constructor's type is 0; compact rows cap bubbles at 80% of maxBubbleWidth
     * (554px in the example above).
     */
    private boolean compact;

    private OnMessageResendListener resendListener;
    private OnMessageClickListener clickListener;
    private OnMessageLongClickListener longClickListener;

    public ChatMessageAdapter(Context context, int type) {
        super(context);
        compact = (type == 0);
    }

    public interface OnMessageResendListener {
        void onMessageResend(IMMessage message);
    }

    public interface OnMessageClickListener {
        void onMessageClick(IMMessage message);
    }

    public interface OnMessageLongClickListener {
        void onMessageLongClick(View view, IMMessage message);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every code from getItemViewType maps to a layout here, and any other code falls back to
        // the received-text layout.
        switch (viewType) {
            case VIEW_TYPE_SEND_MSG:
                return R.layout.item_chat_sender;
            case VIEW_TYPE_REMIND_MSG:
                return R.layout.item_chat_tips;
            case VIEW_TYPE_RECEIVE_FACE_MSG:
                return R.layout.item_chat_receive_face_msg;
            case VIEW_TYPE_SEND_FACE_MSG:
                return R.layout.item_chat_send_face_msg;
            case VIEW_TYPE_RECEIVE_IMG_MSG:
                return R.layout.item_chat_receive_img_msg;
            case VIEW_TYPE_SEND_IMG_MSG:
                return R.layout.item_chat_send_img_msg;
            default:
                return R.layout.item_chat_receiver;
        }
    }

    @Override
    protected void bindItem(ViewDataBinding binding, IMMessage item) {
        // The branch is chosen by the inflated binding class, not by the view type, so each
        // layout's generated binding decides which views get filled.
        if (binding instanceof ItemChatSenderBinding) {
            ItemChatSenderBinding senderBinding = (ItemChatSenderBinding) binding;
            setMessageView(senderBinding.messageView, item);
        } else if (binding instanceof ItemChatReceiverBinding) {
            ItemChatReceiverBinding receiverBinding = (ItemChatReceiverBinding) binding;
            setMessageView(receiverBinding.messageView, item);
            // Received rows label the bubble with the display name for the message's session id,
            // followed by a full-width colon.
            receiverBinding.nameView.setText(String.format("%s：", UserInfoHelper.getUserDisplayName(item.getSessionId())));
        } else if (binding instanceof HomeMessageItemBinding || binding instanceof ItemChatSendFaceMsgBinding) {
            if (item.getAttachment() instanceof FaceAttachment) {
                FaceAttachment faceAttachment = ((FaceAttachment) item.getAttachment());
                // Each received face that the local face store knows is loaded into the same image
                // view in turn, so the last known face is the one left showing; unknown face ids
                // are skipped.
                for (FaceReceiveInfo info : faceAttachment.getFaceReceiveInfos()) {
                    FaceInfo faceInfo = FaceCoreImpl.getInstance().findFaceInfoById(info.getFaceId());
                    if (faceInfo == null) {
                        continue;
                    }
                    int lastIndex;
                    List<Integer> list = info.getResultIndexes();
                    // With result indexes present, the last one picks the frame to show; otherwise
                    // the face's icon frame is used.
                    if (list != null) {
                        lastIndex = list.get(list.size() - 1);
                    } else {
                        lastIndex = faceInfo.getIconImageIndex();
                    }
                    ImageLoader.loadPath(BasicConfig.INSTANCE.getAppContext(), faceInfo.getFacePath(lastIndex), binding instanceof ItemChatSendFaceMsgBinding ? ((ItemChatSendFaceMsgBinding) binding).imageView : ((HomeMessageItemBinding) binding).imageView);
                    if (binding instanceof HomeMessageItemBinding) {
                        ((HomeMessageItemBinding) binding).nameView.setText(String.format("%s：", UserInfoHelper.getUserDisplayName(item.getSessionId())));
                    }
                }

                // Runs after the loop, so the long-click handler is attached even when no face in
                // the attachment was found.
                setMessageView(binding instanceof HomeMessageItemBinding ? ((HomeMessageItemBinding) binding).imageView : ((ItemChatSendFaceMsgBinding) binding).imageView, item);
            }
        } else if (binding instanceof ItemChatReceiveImgMsgBinding) {
            ItemChatReceiveImgMsgBinding receiveImgBinding = (ItemChatReceiveImgMsgBinding) binding;
            setMessageView(receiveImgBinding.imageView, item);
            receiveImgBinding.nameView.setText(String.format("%s：", UserInfoHelper.getUserDisplayName(item.getSessionId())));
        } else if (binding instanceof ItemChatSendImgMsgBinding) {
            ItemChatSendImgMsgBinding sendImgBinding = (ItemChatSendImgMsgBinding) binding;
            setMessageView(sendImgBinding.imageView, item);
        }

        // These generic variables are set on every row type after the type-specific work, whatever
        // layout was inflated.
        binding.setVariable(33, clickListener);
        binding.setVariable(14, resendListener);
        binding.setVariable(19, item);
        binding.setVariable(2, this);
        // Applies the bindings now rather than on the next frame, so a recycled row never shows
        // the previous message's data.
        binding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // Direction decides between the send and receive variant of each message kind.
        boolean isSender = items.get(position).getDirect() == MsgDirectionEnum.Out;
        switch (items.get(position).getMsgType()) {
            case text:
                Map<String, Object> extension = items.get(position).getRemoteExtension();
                // A text message whose remote extension has remindType equal to the string "1"
                // becomes a tip row whatever its direction; a numeric 1 does not match because the
                // value must be a String.
                if (extension != null && extension.get("remindType") instanceof String && ("1").equals(extension.get("remindType"))) {
                    return VIEW_TYPE_REMIND_MSG;
                } else {
                    return isSender ? VIEW_TYPE_SEND_MSG : 0;
                }
            case custom:
                if (items.get(position).getAttachment() instanceof FaceAttachment) {
                    return isSender ? VIEW_TYPE_SEND_FACE_MSG : VIEW_TYPE_RECEIVE_FACE_MSG;
                } else {
                    // Custom messages without a face attachment fall back to the plain text
                    // layouts.
                    return isSender ? VIEW_TYPE_SEND_MSG : 0;
                }
            case image:
                return isSender ? VIEW_TYPE_SEND_IMG_MSG : VIEW_TYPE_RECEIVE_IMG_MSG;
            default:
                return isSender ? VIEW_TYPE_SEND_MSG : 0;
        }
    }

    /**
     * Returns -1 when the list is empty.
     */
    public int getLastIndex() {
        return items.size() - 1;
    }

    public boolean isCompact() {
        return compact;
    }

    /**
     * Only TextView targets get the width cap and timestamp; image views from the face and image
     * rows get just the long-click handler.
     */
    private void setMessageView(View view, IMMessage item) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setMaxWidth(compact ? (int) (maxBubbleWidth * 0.8) : maxBubbleWidth);
            // Empty content shows a fixed placeholder instead, so the timestamp never stands
            // alone.
            String content = TextUtils.isEmpty(item.getContent()) ? "[本版本暂不支持该消息类型]" : item.getContent();
            SpannableString span = new SpannableString(content + "   " + TimeUtils.formatTime(item.getTime()));
            // The span starts at the last space, which is the space just before the timestamp.
            // Example: "hi" becomes "hi   12:30", so indexes 4 to 10 are drawn at 9dp; a timestamp
            // containing its own space would be styled only from its last space.
            span.setSpan(new AbsoluteSizeSpan(9, true), span.toString().lastIndexOf(" "), span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_alpha_50)), span.toString().lastIndexOf(" "), span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(span);
        }

        // Returns true even with no listener, so a long press is always consumed and never also
        // fires a click.
        view.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onMessageLongClick(v, item);
            }
            return true;
        });
    }

    /**
     * Takes effect for rows bound afterwards, because bindItem copies the listener into each
     * binding.
     */
    public void setResendListener(OnMessageResendListener resendListener) {
        this.resendListener = resendListener;
    }

    public void setClickListener(OnMessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read when the long press happens, so changing it also affects rows that are already on
     * screen.
     */
    public void setLongClickListener(OnMessageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
