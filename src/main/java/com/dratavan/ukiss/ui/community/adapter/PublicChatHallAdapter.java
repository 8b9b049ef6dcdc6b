/*
 * Shows chat-room messages in a list, with one of four row layouts chosen by message direction and
 * by whether the message is an image. getItemViewType picks a view type and getLayoutId maps it to
 * a layout. bindItem then fills the inflated binding: content rows get emoji-parsed text, some
 * rows get an age and gender badge from the sender extension, and the three listeners and the
 * message are pushed into the binding. The listeners are read from fields at each bind, so a
 * listener set later reaches a row only when that row is bound again.
 */
package com.dratavan.ukiss.ui.community.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ChatMessageBinding;
import com.dratavan.ukiss.databinding.ChatStatusTextBinding;
import com.dratavan.ukiss.databinding.ChatTextItemBinding;
import com.dratavan.ukiss.base.BaseBindingAdapter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PublicChatHallAdapter extends BaseBindingAdapter<ChatRoomMessage, ViewDataBinding> {
    private ChatRoomMessageListener messageListener;
    private ChatRoomEventListener eventListener;
    private IMMessageListener mImListener;
    private Set<String> accounts = new HashSet<>();

    public PublicChatHallAdapter(Context context) {
        super(context);
    }

    /**
     * The binding's concrete class tells which row is shown, so the view work is chosen by type.
     * The shared variables are set for every row afterwards.
     */
    @Override
    protected void bindItem(ViewDataBinding binding, ChatRoomMessage item) {
        if (binding instanceof ChatStatusTextBinding) {
            bindContent(((ChatStatusTextBinding) binding).timeView, item);
        } else if (binding instanceof ChatTextItemBinding) {
            bindAgeGender((((ChatTextItemBinding) binding).ageView), item);
            bindContent((((ChatTextItemBinding) binding).contentView), item);
        } else if (binding instanceof ChatMessageBinding) {
            bindAgeGender((((ChatMessageBinding) binding).timeView), item);
        }
        // These setVariable ids must match the variables in the row layouts. Without a match, a
        // row gets no listener or message data.
        binding.setVariable(33, eventListener);
        binding.setVariable(13, messageListener);
        binding.setVariable(14, mImListener);
        binding.setVariable(19, item);
        // Applies the bindings at once so a recycled row shows this item's data right away, not
        // the data of the item it held before.
        binding.executePendingBindings();
    }

    /**
     * The sender extension maps the sender's account to a map holding age and gender. If the
     * extension or that entry is missing, the view is left cleared.
     */
    private void bindAgeGender(TextView textView, ChatRoomMessage item) {
        // Clearing first matters because rows are recycled. A row whose sender has no extension
        // would otherwise keep the previous sender's age and icon.
        textView.setText("");
        textView.setCompoundDrawables(null,null,null,null);
        if(item.getChatRoomMessageExtension() == null)
            return;
        Map<String, Object> sendExt = item.getChatRoomMessageExtension().getSenderExtension();
        if (sendExt != null) {
            Object obj = sendExt.get(item.getFromAccount());
            if (obj  != null){
                Map<String,Object> map = (Map<String, Object>)obj;
                textView.setText(String.valueOf(map.get("age")));
                if(map.get("gender") != null){
                    Drawable drawable;
                    // A gender of 1 selects the boy icon. Any other non-null value, such as 2,
                    // selects the girl icon.
                    int gender = (int)map.get("gender");
                    if(gender == 1) {
                        drawable= ContextCompat.getDrawable(context, R.drawable.community_post_boy);
                    }else{
                        drawable= ContextCompat.getDrawable(context, R.drawable.community_post_girl);
                    }
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable,null,null,null);
                }
            }
        }
    }

    private void bindContent(TextView textView, ChatRoomMessage item) {
        // Empty or null content is replaced with a fixed Chinese notice, so the row never appears
        // blank.
        String content = TextUtils.isEmpty(item.getContent()) ? "[本版本暂不支持该消息类型]" : item.getContent();
        MoonUtil.identifyFaceExpression(context, textView, content, ImageSpan.ALIGN_BOTTOM);
        // The link movement method lets links in the parsed text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    // Negative view types mark sent messages and image messages; 0 is a received text message
    @Override
    public int getItemViewType(int position) {
        boolean isSend = items.get(position).getDirect() == MsgDirectionEnum.Out;
        switch (items.get(position).getMsgType()) {
            case image:
                return isSend ? -3 : -2;
            default:
                return isSend ? -1 : 0;
        }
    }

    /**
     * Returns -1 when the list is empty, so callers must check before scrolling to it.
     */
    public int getLastIndex() {
        return items.size() - 1;
    }

    public void setMessageListener(ChatRoomMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setEventListener(ChatRoomEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setImListener(IMMessageListener imListener) {
        mImListener = imListener;
    }

    public interface ChatRoomMessageListener {
        void onChatRoomMessageClick(ChatRoomMessage message);
    }

    public interface ChatRoomEventListener {
        void onChatRoomEvent(ChatRoomMessage event);
    }

    public interface IMMessageListener {
        void onIMMessageClick(IMMessage event);
    }

    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case -3:
                return R.layout.item_chat_hall_send_img_msg;

            case -2:
                return R.layout.item_chat_hall_receive_img_msg;

            case -1:
                return R.layout.item_chat_hall_sender;

            case 0:
            default:
                return R.layout.item_chat_hall_receiver;
        }
    }

}
