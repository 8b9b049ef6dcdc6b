/*
 * Turns a list of IM messages into chat rows, each drawn with one of five layouts through data
 * binding. getItemViewType sorts each message into a negative type code, getLayoutRes maps that
 * code to a layout, and onBindItem fills the inflated binding. Text bubbles get a width cap, and
 * face messages get their picture loaded. The listener and the message are then passed to every
 * layout as binding variables.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.core.bean.FaceInfo;
import com.dratavan.core.bean.FaceReceiveInfo;
import com.dratavan.core.face.FaceManager;
import com.dratavan.core.im.FaceAttachment;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ChatSendFaceMsgBinding;
import com.dratavan.ukiss.databinding.ChatReceiverBinding;
import com.dratavan.ukiss.databinding.ChatReceiveFaceMsgBinding;
import com.dratavan.ukiss.databinding.ChatSenderBinding;
import com.dratavan.ukiss.base.BaseBindingAdapter;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ScreenUtil;

import java.util.List;
import java.util.Map;

/**
 * <p> 聊天消息流适配器 </p>
 */

public class ChatAdapter extends BaseBindingAdapter<IMMessage, ViewDataBinding> {
    /**
     * Passed to every row's binding in onBindItem and never called in this class. It stays null
     * until setListener runs, so rows bound before that receive null.
     */
    private MessageListener listener;
    // 最大气泡宽度为(屏幕宽度 - 30dp)的0.8倍
    private int maxBubbleWidth = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 30.0F)) * 0.8);

    @Override
    protected void onBindItem(ViewDataBinding binding, IMMessage item) {
        // The branch follows the binding's generated class, which comes from the layout chosen in
        // getLayoutRes. Tip rows match no branch and only receive the shared variables below.
        if (binding instanceof ChatSenderBinding) {
            ChatSenderBinding senderBinding = (ChatSenderBinding) binding;
            senderBinding.tvContent.setMaxWidth(maxBubbleWidth);
        } else if (binding instanceof ChatReceiverBinding) {
            ChatReceiverBinding receiverBinding = (ChatReceiverBinding) binding;
            receiverBinding.tvContent.setMaxWidth(maxBubbleWidth);
        } else if (binding instanceof ChatSendFaceMsgBinding || binding instanceof ChatReceiveFaceMsgBinding) {
            // getItemViewType gives types -3 and -4 only to messages whose attachment is a
            // FaceAttachment, so this cast holds for those rows.
            FaceAttachment attachment = (FaceAttachment) item.getAttachment();
            List<FaceReceiveInfo> faceReceiveInfos = attachment.getFaceReceiveInfos();
            for (FaceReceiveInfo faceReceiveInfo : faceReceiveInfos) {
                FaceInfo faceInfo = FaceManager.getInstance().getFaceInfo(faceReceiveInfo.getFaceId());
                // Faces that FaceManager does not know are skipped, and the image view is left
                // unchanged.
                if (faceInfo == null) {
                    continue;
                }
                List<Integer> resultIndexes = faceReceiveInfo.getResultIndexes();
                int facePlayIndex;
                // The last result index wins: results [2, 5] show frame 5. With no result list,
                // the face's icon frame is shown.
                if (resultIndexes != null) {
                    facePlayIndex = resultIndexes.get(resultIndexes.size() - 1);
                } else {
                    facePlayIndex = faceInfo.getIconImageIndex();
                }
                String path = faceInfo.getFacePath(facePlayIndex);
                if (binding instanceof ChatReceiveFaceMsgBinding) {
                    ChatReceiveFaceMsgBinding faceBinding = (ChatReceiveFaceMsgBinding) binding;
                    ImageLoader.load(BasicConfig.INSTANCE.getAppContext(), path, faceBinding.ivFace);
                } else {
                    ChatSendFaceMsgBinding faceBinding = (ChatSendFaceMsgBinding) binding;
                    ImageLoader.load(BasicConfig.INSTANCE.getAppContext(), path, faceBinding.ivFace);
                }
            }
        }

        // 数据绑定变量:监听器与消息
        binding.setVariable(13, listener);
        binding.setVariable(7, item);
        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show its previous message.
        binding.executePendingBindings();
    }

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        Map<String, Object> map = items.get(position).getRemoteExtension();
        // The face check comes first, so a face message flagged as a reminder still gets a face
        // layout. The reminder check comes before the direction check, so outgoing reminders
        // become tips.
        if (items.get(position).getAttachment() instanceof FaceAttachment) {
            if (items.get(position).getDirect() == MsgDirectionEnum.In) {
                return -3;  // 接收Face消息
            }
            return -4;   // 发送Face消息
        } else if (map != null && map.get("remindType") instanceof String && "1".equals(map.get("remindType"))) {
            return -2;//提醒消息
        } else if (items.get(position).getDirect() == MsgDirectionEnum.Out) {
            return -1;//发送者的消息
        }
        // Incoming plain messages get the base type, which getLayoutRes sends to the receiver
        // layout.
        return super.getItemViewType(position);
    }

    /**
     * 获取最后一个索引
     */
    public int getLastIndex() {
        // Returns -1 when the list is empty.
        return items.size() - 1;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        // These codes must match getItemViewType. Any other value falls back to the receiver
        // layout.
        if (viewType == -1) {
            return R.layout.item_chat_sender;
        } else if (viewType == -2) {
            return R.layout.item_chat_tips;
        } else if (viewType == -3) {
            return R.layout.item_chat_receive_face_msg;
        } else if (viewType == -4) {
            return R.layout.item_chat_send_face_msg;
        }
        return R.layout.item_chat_receiver;
    }

    public interface MessageListener {
        void onMessage(IMMessage message);
    }
}
