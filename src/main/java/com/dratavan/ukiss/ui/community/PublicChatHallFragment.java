/*
 * Runs a public chat room screen. init reads the room id from cached init info, sets up the
 * message list and the input box, enters the room through the chat-room service and registers a
 * receive observer. History arrives in pages of up to 20 messages, newest first. Each page is
 * reversed and then appended or prepended to the adapter's items, which are the rows the list
 * shows. Text, emoji and photo input all reach sendMessage, whose callback finds or inserts
 * adapter items by uuid. onDestroy unregisters the observer and exits the room, undoing what init
 * set up.
 */
package com.dratavan.ukiss.ui.community;

import android.annotation.SuppressLint;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.community.PublicChatHallVm;
import com.dratavan.core.event.TakePhotoSuccessEvent;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.utils.AntiSpamUtil;
import com.dratavan.core.utils.DemoCache;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseFragment;
import com.dratavan.ukiss.common.web.CommonWebViewActivity;
import com.dratavan.ukiss.databinding.EmoticonInputBinding;
import com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter;
import com.dratavan.ukiss.ui.me.DynamicListActivity;
import com.dratavan.ukiss.ui.message.TakePhotoTransparentActivity;
import com.dratavan.ukiss.ui.photo.PreviewPhotoActivity;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListenerRegistry;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentLayout(layout = R.layout.fragment_public_chat_hall)
public class PublicChatHallFragment extends BaseFragment<PublicChatHallVm, EmoticonInputBinding> implements IEmoticonSelectedListener {

    /**
     * History pages, incoming messages and sent messages are all written into this adapter's
     * getItems list, and scrolling and uuid lookups read from it.
     */
    private PublicChatHallAdapter adapter;

    private ChatRoomService chatRoomService;

    /**
     * Stays null when DemoCache has no init info, and is then passed unchanged to the enter,
     * history, send and exit calls.
     */
    private String roomId;
    /**
     * Holds the last raw history page, including notifications, not the displayed items. The page
     * runs newest to oldest, so its last element is the oldest message and gives the time cursor
     * for the next older page.
     */
    private List<ChatRoomMessage> messages;
    /**
     * Uuid of the oldest message whose time was already used to request older history. The scroll
     * listener compares against it so that settling at the top twice does not request the same
     * page twice.
     */
    private String lastUuid;

    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * getViewModel delegates here, so a subclass can return a different view model.
     */
    protected PublicChatHallVm createViewModel() {
        return new PublicChatHallVm();
    }

    @Override
    protected void init() {
        if (DemoCache.readInitInfo() != null) {
            roomId = DemoCache.readInitInfo().getPublicChatRoomId();
        }
        Logger.info("roomId ---------- " + roomId);
        // The views are set up and chatRoomService is assigned before enterRoom, because a
        // successful entry goes on to loadHistory, which uses the service, the adapter and the
        // binding.
        setupRecyclerView();
        setupInput();
        chatRoomService = NIMClient.getService(ChatRoomService.class);

        enterRoom();

        // Paired with the unregister call in onDestroy, which must pass the same observer
        // instance.
        observeIncomingMessages(true);
        observeTakePhoto();
    }

    /**
     * 监听拍照成功事件，发送图片消息
     */
    @SuppressLint("CheckResult")
    private void observeTakePhoto() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle. The photo goes out as
        // a new image message, and sendMessage inserts it into the list only when the send result
        // arrives.
        RxBus.getInstance().toObservable(TakePhotoSuccessEvent.class).compose(bindToLifecycle()).subscribe(event -> {
            File photoFile = event.getPhotoFile();
            sendMessage(ChatRoomMessageBuilder.createChatRoomImageMessage(roomId, photoFile,
                    photoFile.getName()), false);
        });
    }

    /**
     * 初始化输入框
     */
    private void setupInput() {
        //文字输入框
        mBinding.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mBinding.inputEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hideExpressionPanel();
            }
        });
        // 监听器 检测文字 表情
        mBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            // onTextChanged saves the changed range here so that afterTextChanged can replace
            // emoticon codes only in the newly typed text.
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                MoonUtil.replaceEmoticons(getContext(), s, start, count);
                int editEnd = mBinding.inputEdit.getSelectionEnd();
                // The watcher is detached while trimming, so the deletions below do not call
                // afterTextChanged again. It is reattached after the cursor is restored.
                mBinding.inputEdit.removeTextChangedListener(this);
                // Deletes one character before the cursor at a time until the text is at most 40
                // characters or the cursor reaches 0. With 45 characters and the cursor at 45,
                // five deletions leave 40 and the cursor at 40. With the cursor at 2, only two
                // characters can go, leaving 43.
                while (s.toString().length() > 40 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                mBinding.inputEdit.setSelection(editEnd);
                mBinding.inputEdit.addTextChangedListener(this);

                // 控制发送按钮是否显示
                mBinding.sendText.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });

        // 软键盘状态变化时滚动到底部
        KeyboardListenerRegistry.setKeyboardListener(getActivity(), visible -> scrollToBottom());
    }

    /**
     * Sends the community nick, the avatar and an extension map keyed by the current uid, holding
     * gender and age. On success the newest history page is loaded and the list scrolls to the
     * bottom. On failure or exception the user only sees a toast and the code is logged, with no
     * history load.
     */
    private void enterRoom() {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        UserInfo userInfo = UserDataManager.get().getUserInfo();
        data.setNick(userInfo.getCommunityNick());
        data.setAvatar(userInfo.getCommunityAvatar());
        Map<String, Object> extension = new HashMap<>(1);
        Map<String, Object> userExtra = new HashMap<>(2);
        userExtra.put("gender", userInfo.getGender());
        userExtra.put("age", userInfo.getAge());
        // The numeric uid becomes the string key through concatenation with an empty string.
        extension.put(UserDataManager.get().getCurrentUid() + "", userExtra);
        data.setExtension(extension);
        chatRoomService.enterChatRoomEx(data, 3)
                .setCallback(new RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        // onEntered is an extra method of this anonymous callback and is only
                        // reached from here.
                        onEntered((EnterChatRoomResultData) o);
                    }


                    public void onEntered(EnterChatRoomResultData result) {
                        loadHistory(System.currentTimeMillis(), true);
                    }

                    @Override
                    public void onFailed(int i) {
                        PublicChatHallFragment.this.toast("进入房间失败");
                        Logger.info("enterChatRoomEx onException ------" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        PublicChatHallFragment.this.toast("进入房间失败");
                        Logger.info("enterChatRoomEx onException ------" + throwable.getMessage());
                    }
                });
    }

    private void setupRecyclerView() {
        mBinding.recentList.setHasFixedSize(false);
        mBinding.recentList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PublicChatHallAdapter(getContext());
        // A tapped message opens the sender's dynamic list, using the uid parsed from the account.
        adapter.setMessageListener(message -> {
            DynamicListActivity.start(getContext(), AccountUtils.parseUid(message.getFromAccount()));
        });
        adapter.setEventListener(message -> {
            // The event callback resends the existing message, so sendMessage marks its row as
            // success rather than adding a new row.
            sendMessage(message, true);
        });
        adapter.setImListener(message -> {
            // Collects the original URL of every image message in display order and finds the
            // tapped message's position among them. For items [text, imgA, text, imgB], tapping
            // imgB gives photos [A, B] and index 1. If no uuid matches, the index stays 0.
            ObservableArrayList<ChatRoomMessage> messages = adapter.getItems();
            ArrayList<String> photos = new ArrayList<>();
            int index = 0;
            for (ChatRoomMessage msg : messages) {
                if (msg.getAttachment() instanceof ImageAttachment) {
                    photos.add(((ImageAttachment) msg.getAttachment()).getOriginalUrl());
                    if (message.getUuid().equals(msg.getUuid())) {
                        index = photos.size() - 1;
                    }
                }
            }
            PreviewPhotoActivity.launch(getContext(), photos, index);
        });
        mBinding.recentList.setAdapter(adapter);
        mBinding.recentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling settles with position 0 or nothing (-1) first visible, the next
                // older page is requested from the oldest time in the last page. lastUuid is then
                // set, so a further idle at the top makes no request until a new page replaces
                // messages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (llm.findFirstVisibleItemPosition() <= 0) {
                        if (messages != null && !messages.get(messages.size() - 1).getUuid().equals(lastUuid)) {
                            loadHistory(messages.get(messages.size() - 1).getTime(), false);
                            lastUuid = messages.get(messages.size() - 1).getUuid();
                        }
                    }
                }
            }
        });
    }

    /**
     * Pulls up to 20 text, image or custom messages older than time. isScrollToBottom is true for
     * the first load, which appends and scrolls. It is false for paging, which inserts at index 0
     * and keeps the scroll position. Non-success codes are only logged. An empty page shows the
     * empty view only on the first load.
     */
    private void loadHistory(long time, boolean isScrollToBottom) {
        chatRoomService.pullMessageHistoryExType(roomId, time, 20, QueryDirectionEnum.QUERY_OLD,
                new MsgTypeEnum[]{MsgTypeEnum.text, MsgTypeEnum.image, MsgTypeEnum.custom})
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMessage> chatRoomMessages, Throwable throwable) {
                        Logger.info("code ---------- " + code);
                        if (code == ResponseCode.RES_SUCCESS) {
                            if (chatRoomMessages == null || chatRoomMessages.isEmpty()) {
                                if (isScrollToBottom) {
                                    mBinding.emptyView.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                            messages = chatRoomMessages;
                            mBinding.emptyView.setVisibility(View.GONE);
                            List<ChatRoomMessage> filteredMessages = new ArrayList<>();
                            for (ChatRoomMessage chatRoomMessage : chatRoomMessages) {
                                // Notification messages are never shown, so they are dropped from
                                // each page.
                                if (chatRoomMessage.getMsgType() != MsgTypeEnum.notification) {
                                    filteredMessages.add(chatRoomMessage);
                                }
                            }
                            // If every message in the page was a notification, the next older page
                            // is fetched with the same mode. This repeats until a page is empty or
                            // has at least one displayable message.
                            if (filteredMessages.isEmpty()) {
                                loadHistory(messages.get(messages.size() - 1).getTime(), isScrollToBottom);
                                return;
                            }
                            // Reversed to oldest first, so the newest message ends up at the
                            // bottom of the list.
                            Collections.reverse(filteredMessages);
                            if (isScrollToBottom) {
                                adapter.getItems().addAll(filteredMessages);
                                smoothScrollToBottom();
                            } else {
                                adapter.getItems().addAll(0, filteredMessages);
                            }
                        }
                    }
                });
    }

    /**
     * Each received batch is stripped of notifications, appended at the bottom and followed by a
     * jump to the bottom. An empty batch changes nothing.
     */
    private Observer<List<ChatRoomMessage>> incomingMessageObserver =
            new Observer<List<ChatRoomMessage>>() {
                @Override
                public void onEvent(List<ChatRoomMessage> chatRoomMessages) {

                    if (!chatRoomMessages.isEmpty()) {
                        mBinding.emptyView.setVisibility(View.GONE);
                        List<ChatRoomMessage> messages = new ArrayList<>();
                        for (ChatRoomMessage chatRoomMessage : chatRoomMessages) {
                            Logger.info("incomingChatRoomMsg --------- " + chatRoomMessage.getContent());
                            if (chatRoomMessage.getMsgType() != MsgTypeEnum.notification) {
                                messages.add(chatRoomMessage);
                            }
                        }
                        adapter.getItems().addAll(messages);
                        scrollToBottom();
                    }
                }
            };

    /**
     * 注册／注销聊天室消息接收观察
     */
    private void observeIncomingMessages(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    public void scrollToBottom() {
        // getLastIndex must be above 0, so no scroll happens when the adapter reports 0 or less.
        if (adapter.getLastIndex() > 0) {
            mBinding.recentList.scrollToPosition(adapter.getLastIndex());
        }
    }

    public void smoothScrollToBottom() {
        if (adapter.getLastIndex() > 0) {
            mBinding.recentList.smoothScrollToPosition(adapter.getLastIndex());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_chat:
                hideExpressionPanel();
                break;
            case R.id.iv_expression:
                toggleExpressionPanel();
                break;
            case R.id.iv_picture:
                // The capture result comes back as a TakePhotoSuccessEvent, which observeTakePhoto
                // turns into an image message.
                start(TakePhotoTransparentActivity.class);
                break;
            case R.id.tv_send:
                // Always sends as a new message, so the text is added to the list and the input is
                // cleared.
                sendTextMessage(mBinding.inputEdit.getText().toString(), false);
                break;
            default:
                break;
        }
    }


    /**
     * 切换表情面板显示/隐藏
     */
    private void toggleExpressionPanel() {
        if (mBinding.emoticonPicker.getVisibility() == View.GONE) {
            showExpressionPanel();
        } else {
            hideExpressionPanel();
        }
    }

    /**
     * 显示表情面板
     */
    private void showExpressionPanel() {
        // The keyboard is hidden first so it and the panel are not open together. Focusing the
        // input does the reverse by hiding the panel.
        KeyboardUtils.hideSoftInput(getActivity(), mBinding.inputEdit);
        mBinding.emoticonPicker.setVisibility(View.VISIBLE);
        // Passing this routes picks to onEmojiSelected and onStickerSelected.
        mBinding.emoticonPicker.show(this);
        scrollToBottom();
    }

    /**
     * 隐藏表情面板
     */
    private void hideExpressionPanel() {
        mBinding.emoticonPicker.setVisibility(View.GONE);
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(String text, boolean resend) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        // Flagged text is never sent and the input is kept. Only users who are not certified also
        // have the content checked by the server through checkSensitiveContent.
        if (AntiSpamUtil.checkLocalAntiSpam(message)) {
            if (!UserDataManager.get().getUserInfo().isCertified()) {
                checkSensitiveContent(message);
            }
            ToastUtils.show("Lumo提醒您文明用语~");
            return;
        }
        List<ChatRoomMessage> messages = new ArrayList<>(1);
        messages.add(message);
        sendMessage(message, resend);
        mBinding.emptyView.setVisibility(View.GONE);
        // A new text message is added to the list right away. A resend is already in the list, and
        // sendMessage's callback updates it.
        if (!resend) {
            adapter.getItems().add(message);
            mBinding.inputEdit.setText(null);
            scrollToBottom();
        }
    }

    @SuppressLint("CheckResult")
    private void checkSensitiveContent(ChatRoomMessage message) {
        viewModel.pushSensitiveContent(message.getContent()).compose(bindToLifecycle()).subscribe(info -> {
            // Risk levels 1 and 2 open the identity web page, and the last argument is true only
            // for level 1. Other levels do nothing.
            if (info.getRiskLevel() == 1 || info.getRiskLevel() == 2) {
                CommonWebViewActivity.startWithBack(getContext(), "https://www.app.example/modules/identity/new.html", info.getRiskLevel() == 1);
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage(ChatRoomMessage message, boolean resend) {
        // Push nick is turned off on every outgoing message before it is handed to the service.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePushNick = false;
        message.setConfig(config);
        chatRoomService.sendMessage(message, resend).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void aVoid, Throwable throwable) {
                Logger.info("code --------- " + code);
                // The index is looked up before any insertion. A new image is not in the list yet,
                // so it gets -1 and no notifyItemChanged.
                int index = indexOfMessage(message);
                if (code == ResponseCode.RES_SUCCESS) {
                    // New image messages are added only when the result arrives. On success they
                    // are added without scrolling, and on failure they are added and the list
                    // scrolls. Text messages were already added by sendTextMessage.
                    if (!resend && message.getAttachment() instanceof ImageAttachment) {
                        adapter.getItems().add(message);
                    }
                    if (resend) {
                        if (index != -1) {
                            adapter.getItems().get(index).setStatus(MsgStatusEnum.success);
                        }
                    }
                } else {
                    if (message.getAttachment() instanceof ImageAttachment) {
                        if (!resend) {
                            adapter.getItems().add(message);
                            scrollToBottom();
                        }
                    }
                }
                if (index != -1) {
                    adapter.notifyItemChanged(index);
                }
            }
        });
    }

    /**
     * Linear scan comparing uuids over the adapter items. Returns -1 when no item matches.
     */
    private int indexOfMessage(ChatRoomMessage message) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = mBinding.inputEdit.getText();
        // The picker's "/DEL" key is turned into a delete key press, so deletion goes through the
        // EditText's normal key handling and the text watcher.
        if (key.equals("/DEL")) {
            mBinding.inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = mBinding.inputEdit.getSelectionStart();
            int end = mBinding.inputEdit.getSelectionEnd();
            // A negative selection is clamped to 0, so the emoji is then inserted at the start of
            // the text.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered and the room is exited, undoing the registration and entry
        // made in init.
        observeIncomingMessages(false);
        chatRoomService.exitChatRoom(roomId);
    }
}
