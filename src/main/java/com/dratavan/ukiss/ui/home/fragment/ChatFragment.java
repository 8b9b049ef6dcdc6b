/*
 * Runs one P2P chat session on the NIM MsgService. init reads the session id and chat type stored
 * by newInstance, builds the adapter, registers the receive and receipt observers, loads the
 * newest 20 messages and subscribes to RxBus events that become outgoing or appended messages.
 * adapter.getItems() is the single oldest-first list that the observers, history pages, send
 * callbacks and the popup all edit; settling at the top of the list pages older history into its
 * front. onResume and onPause switch the SDK chatting account together with the resumed flag, and
 * that flag gates read receipts for the newest incoming message.
 */
package com.dratavan.ukiss.ui.home.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.event.ChatMsgEvent;
import com.dratavan.core.event.KissEvent;
import com.dratavan.core.event.MsgEvent;
import com.dratavan.core.face.FaceCoreImpl;
import com.dratavan.core.im.FaceAttachment;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseBindingFragment;
import com.dratavan.ukiss.databinding.RecyclerBaseBinding;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;
import com.dratavan.ukiss.ui.photo.PreviewPhotoActivity;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.fragment_chat)
public class ChatFragment extends BaseBindingFragment<RecyclerBaseBinding, BaseViewModel> {

    private MsgService messageService;
    private ChatMessageAdapter adapter;
    private String sessionId;
    private int chatType;
    /**
     * True between onResume and onPause; sendReadReceipt sends nothing while it is false.
     */
    private boolean resumed;
    /**
     * Holds the resend flag of the latest sendMessage call; while true, type-3 MsgEvents are not
     * appended to the list.
     */
    private boolean sendPending;
    /**
     * Uuid of the top message that the last history page was requested for, so settling at the top
     * again with no new rows does not repeat the query.
     */
    private String lastLoadedUuid;
    /**
     * Null or empty batches are ignored. Messages of other sessions and face attachments are left
     * out of the list, but the whole batch still goes to FaceCoreImpl.
     */
    private Observer<List<IMMessage>> messageObserver = imMessages -> {
        if (imMessages == null || imMessages.isEmpty()) {
            return;
        }

        for (IMMessage msg : imMessages) {
            // Relies on init having set sessionId before observeMessages(true) registers this
            // observer.
            if (sessionId.equals(msg.getSessionId()) && !(msg.getAttachment() instanceof FaceAttachment)) {
                adapter.getItems().add(msg);
            }
        }
        // Scroll and receipt run even when every message in the batch was filtered out.
        scrollToBottom();
        sendReadReceipt();
        FaceCoreImpl.getInstance().onReceiveChatRoomMessages(imMessages);
        RxBus.get().post(new MsgEvent(4,null));
    };
    /**
     * Any receipt batch, for any session, triggers a full redraw.
     */
    private Observer<List<MessageReceipt>> receiptObserver = messageReceipts -> adapter.notifyDataSetChanged();


    /**
     * The arguments go in a Bundle under the keys that init reads back, so they survive fragment
     * recreation.
     */
    public static ChatFragment newInstance(String sessionId, int chatType) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putInt("type", chatType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        sessionId = getArguments().getString("sessionId");
        chatType = getArguments().getInt("type");
        initRecyclerView();
        messageService = NIMClient.getService(MsgService.class);
        observeMessages(true);
        // An empty message stamped with the current time is the anchor, so the first query returns
        // the newest 20 messages before now, and clean=true appends them and scrolls down.
        loadHistory(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, System.currentTimeMillis()), true);
        subscribeEvents();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * A new id takes effect at once in the observer filter and in new messages, but the chatting
     * account only changes at the next onResume and history is not reloaded.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private void subscribeEvents() {
        RxBus.get().toObservable(KissEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<KissEvent>) event -> {
                    // Event 2 sends the fixed text; any other value builds a text from the cached
                    // user's nick. remindType "1" marks the message local, so it joins the list
                    // only after a successful send.
                    sendTextMessage(
                            event.getEvent() == 2 ?
                                    "叮！不要忘记今天亲亲打卡哦~" :
                                    "Mua！" + UserDataManager.get().getUserInfo().getNick() + "已完成今天的亲亲打卡", "1");
                });
        RxBus.get().toObservable(MsgEvent.class).compose(bindToLifecycle()).subscribe((Consumer<MsgEvent>) event -> {
            // Type 2 sends the carried message as a fresh send, not a resend; type 3 appends it
            // unless a resend is pending and then tries a read receipt.
            if (event.getType() == 2) {
                sendMessage(event.getMessage(), false, false);
            } else if (event.getType() == 3) {
                if (!sendPending) {
                    adapter.getItems().add(event.getMessage());
                    scrollToBottom();
                }
                sendReadReceipt();
            }
        });

        RxBus.get().toObservable(ChatMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<ChatMsgEvent>) event -> {
                    sendTextMessage(event.getMsg(), "1");
                });
    }


    private void initRecyclerView() {
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChatMessageAdapter(getContext(), chatType);
        // Tapping a message resends it: resend=true sets sendPending and, on success, marks the
        // list entry as success in place.
        adapter.setClickListener(message -> sendMessage(message, true, false));
        adapter.setLongClickListener((view, message) -> {
            showMessagePopup(view, message);
        });
        // Collects the original URL of every image message in list order and opens the preview at
        // the tapped message's index; with images A, B and C and B tapped, position is 1. A
        // message not found among the images leaves position 0.
        adapter.setResendListener(message -> {
            ObservableArrayList<IMMessage> messages = adapter.getItems();
            ArrayList<String> arrayList = new ArrayList<>();
            int position = 0;
            for (IMMessage msg : messages) {
                if (msg.getAttachment() instanceof ImageAttachment) {
                    arrayList.add(((ImageAttachment) msg.getAttachment()).getOriginalUrl());
                    if (message.getUuid().equals(msg.getUuid())) {
                        position = arrayList.size() - 1;
                    }
                }
            }
            PreviewPhotoActivity.launch(getContext(), arrayList, position);
        });
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load older messages once the list settles at the top
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int index = layoutManager.findFirstVisibleItemPosition();
                    // Only row 0 counts, and the uuid check keeps an idle list at the top from
                    // re-querying the same anchor.
                    if (index == 0) {
                        if (adapter.getItems().get(0) != null && !adapter.getItems().get(0).getUuid().equals(lastLoadedUuid)) {
                            loadHistory(adapter.getItems().get(0), false);
                            lastLoadedUuid = adapter.getItems().get(0).getUuid();
                        }
                    }
                }
            }
        });
    }

    /**
     * Popup shown above the pressed view: copy and the divider are hidden for an ImageView, and
     * the width is 63dp for images or 126dp for text.
     */
    private void showMessagePopup(View view, IMMessage message) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_chat_content, mBinding.recyclerView, false);
        PopupWindow popup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View llContent = contentView.findViewById(R.id.ll_content);
        View tvCopy = contentView.findViewById(R.id.tv_copy);
        View tvLine = contentView.findViewById(R.id.line);
        View tvDelete = contentView.findViewById(R.id.tv_delete);
        tvCopy.setOnClickListener(v -> {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence charSequence = ((TextView) view).getText();
            // Copies the text only up to the last triple space, so "hi   abc" yields "hi".
            cmb.setText(charSequence.subSequence(0, charSequence.toString().lastIndexOf("   ")));
            popup.dismiss();
        });
        tvDelete.setOnClickListener(v -> {
            // Removes the entry from the local list only; nothing here deletes the message from
            // the SDK.
            adapter.getItems().remove(message);
            popup.dismiss();
        });
        boolean isImage = view instanceof ImageView;
        tvCopy.setVisibility(isImage ? View.GONE : View.VISIBLE);
        tvLine.setVisibility(isImage ? View.GONE : View.VISIBLE);
        popup.setBackgroundDrawable(new ColorDrawable(0x0000000));
        popup.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centres the popup on the view: for a 300px-wide view and a popup width that dip2px turns
        // into 252px, the offset is (300-252)/2 = 24px, and the popup sits 50dp above the view's
        // top.
        int distanceLeft = (view.getWidth() - DensityUtils.dip2px(getContext(), isImage ? 63.0F : 126.0F)) / 2;
        int distanceH = DensityUtils.dip2px(getContext(), 50.0F);
        llContent.setBackgroundResource(isImage ? R.drawable.bg_delete : R.drawable.bg_text_selected);
        popup.setWidth(DensityUtils.dip2px(getContext(), isImage ? 63.0F : 126.0F));
        popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + distanceLeft, location[1] - distanceH);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageService.setChattingAccount(sessionId, SessionTypeEnum.P2P);
        resumed = true;
        // Sends a receipt on each return to the screen, covering messages that arrived while it
        // was paused.
        sendReadReceipt();
    }

    @Override
    public void onPause() {
        super.onPause();
        messageService.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        resumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        observeMessages(false);
    }

    /**
     * Adds a text message carrying the remindType extension to the list without sending it.
     */
    public void addLocalTextMessage(String content, String remindType) {
        IMMessage message = MessageBuilder.createTextMessage(sessionId,
                SessionTypeEnum.P2P,
                content);
        Map<String, Object> map = new HashMap<>();
        map.put("remindType", remindType);
        message.setRemoteExtension(map);
        adapter.getItems().add(message);
        scrollToBottom();
    }

    private void loadHistory(IMMessage anchor, final boolean clean) {
        // Fetches 20 messages older than the anchor, and true asks for ascending time order to
        // match the list. With clean the page is appended (the first load); otherwise it is
        // inserted ahead of the current rows. A failed or empty result changes nothing.
        messageService.queryMessageListEx(anchor,
                QueryDirectionEnum.QUERY_OLD,
                20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS && result != null && !result.isEmpty()) {
                            if (clean) {
                                adapter.getItems().addAll(result);
                                sendReadReceipt();
                                scrollToBottom();
                            } else {
                                adapter.getItems().addAll(0, result);
                            }
                        }
                    }
                });
    }

    public void sendMessage(IMMessage message, boolean resend, boolean local) {
        String nick = UserDataManager.get().getUserInfo().getCommunityNick();
        // Push content, the nick plus either the text or an image placeholder, is set only for
        // chat type 0.
        if (chatType == 0) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                message.setPushContent(nick + "：[图片]");
            } else {
                message.setPushContent(nick + "：" + message.getContent());
            }
        }

        // Set before the call and not cleared in any callback, so it keeps the latest send's
        // resend flag.
        sendPending = resend;
        messageService
                .sendMessage(message, resend)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // && binds tighter than ||, so on success the message is appended when it
                        // is local, or when it is an image that is not a resend; sendTextMessage
                        // appends plain text itself before the result.
                        if (local || message.getAttachment() instanceof ImageAttachment && !resend) {
                            adapter.getItems().add(message);
                            scrollToBottom();
                        }
                        if (resend) {
                            // Resends find the list entry by uuid and mark it as success.
                            int index = indexOfMessage(message);
                            adapter.getItems().get(index).setStatus(MsgStatusEnum.success);
                            adapter.notifyItemChanged(index);
                        }
                        if (message.getAttachment() instanceof FaceAttachment) {
                            FaceCoreImpl.getInstance().onSendRoomMessageSuccess(message);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // A new face or image message that fails is still appended so it appears
                        // in the list, and then the whole list is redrawn.
                        if ((message.getAttachment() instanceof FaceAttachment ||
                                message.getAttachment() instanceof ImageAttachment) && !resend) {
                            adapter.getItems().add(message);
                            scrollToBottom();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onException(Throwable e) {
                        // An exception takes the same path as a failure code.
                        onFailed(ResponseCode.RES_EXCEPTION);
                    }
                });
    }

    private void observeMessages(boolean register) {
        MsgServiceObserve msgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
        // One flag registers or unregisters both observers, keeping the pair in step.
        msgServiceObserve.observeReceiveMessage(messageObserver, register);
        msgServiceObserve.observeMessageReceipt(receiptObserver, register);
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public boolean needViewModel() {
        return false;
    }

    @Override
    public boolean needClick() {
        return false;
    }

    public void sendTextMessage(String content, String remindType) {
        IMMessage message = MessageBuilder.createTextMessage(sessionId,
                SessionTypeEnum.P2P,
                content);

        Map<String, Object> map = new HashMap<>();
        map.put("remindType", remindType);
        message.setRemoteExtension(map);
        // Any non-empty remindType marks the message local, so it is added only after a successful
        // send; a null or empty remindType adds it at once, before the result.
        boolean local = !TextUtils.isEmpty(remindType);
        sendMessage(message, false, local);
        if (!local) {
            adapter.getItems().add(message);
            scrollToBottom();
        }
    }

    public void sendImageMessage(File file) {
        IMMessage message = MessageBuilder.createImageMessage(sessionId,
                SessionTypeEnum.P2P,
                file);
        // Not appended here; the sendMessage callbacks add a new image message after success or
        // failure.
        sendMessage(message, false, false);
    }

    public void scrollToBottom() {
        mBinding.recyclerView.scrollToPosition(adapter.getLastIndex());
    }


    private void sendReadReceipt() {
        // Receipts go out only while resumed and only for the newest incoming message; outgoing,
        // tip and notification messages are skipped by isIncoming.
        if (!resumed) return;

        IMMessage anchor = findLastIncoming();
        // findLastIncoming returns null when no message qualifies, and isIncoming(null) is false,
        // so nothing is sent.
        if (!isIncoming(anchor)) {
            return;
        }

        messageService.sendMessageReceipt(sessionId, anchor);
    }

    private IMMessage findLastIncoming() {
        ObservableArrayList<IMMessage> items = adapter.getItems();
        // Scans from the end so the newest incoming message wins.
        for (int i = items.size() - 1; i >= 0; --i) {
            if (isIncoming(items.get(i))) {
                return items.get(i);
            }
        }
        return null;
    }

    private boolean isIncoming(IMMessage message) {
        return message != null
                && message.getDirect() == MsgDirectionEnum.In
                && message.getMsgType() != MsgTypeEnum.tip
                && message.getMsgType() != MsgTypeEnum.notification;
    }


    /**
     * Matches by uuid and returns -1 when no entry matches.
     */
    private int indexOfMessage(IMMessage message) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }
}
