package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for NetEase IM's message service (the IM SDK needs its server): P2P messages are kept
 * in an in-memory history shared by the JVM and handed to the receive observers of the account
 * they are sent to, at once if it is the logged-in one, otherwise when it logs in.
 */
public class MsgService {

    /** 不在任何会话中 */
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    /** 本地反垃圾词库 */
    private static final String[] ANTI_SPAM_WORDS = {"赌博", "毒品", "色情", "代开发票"};

    /** 所有单聊消息，按发送顺序 */
    private final List<Sent> history = new ArrayList<>();
    /** 收件账号还没登录、等它登录时再收的消息 */
    private final List<Sent> offline = new ArrayList<>();
    private String chattingAccount;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    /** 应用的自定义附件解析器 */
    private volatile MsgAttachmentParser attachmentParser;

    /**
     * The app's parser of custom attachments; the chat rooms read with it the custom messages the
     * app's server sends.
     */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /** The custom attachment of the string, read by the registered parser; null without one. */
    public MsgAttachment parseAttachment(String attach) {
        MsgAttachmentParser parser = attachmentParser;
        return parser == null ? null : parser.parse(attach);
    }

    /**
     * Sends a P2P message: it is stored, marked sent and delivered to its receiver. Fails with
     * {@link ResponseCode#RES_FORBIDDEN} unless its sender is the logged-in account.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = NIMClient.getCurrentAccount();
        if (me == null || !me.equals(message.getFromAccount())) {
            message.setStatus(MsgStatusEnum.fail);
            return new InvocationFuture<>(ResponseCode.RES_FORBIDDEN, null);
        }
        message.setStatus(MsgStatusEnum.success);
        // 发送方看到的会话 id 就是收件人
        Sent sent = new Sent(message, message.getSessionId());
        synchronized (this) {
            // 重发的消息已经在记录里，只改状态
            if (resend && indexOf(message) >= 0) {
                return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
            }
            history.add(sent);
            if (!me.equals(sent.to)) {
                offline.add(sent);
            }
        }
        if (me.equals(sent.to)) {
            NIMClient.getService(MsgServiceObserve.class).notifyReceiveMessage(Collections.singletonList(message));
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /**
     * Called by AuthService on login: the messages sent to this account while it was not logged in
     * reach the receive observers.
     */
    public void syncOfflineMessages(String account) {
        List<IMMessage> received = new ArrayList<>();
        synchronized (this) {
            Iterator<Sent> iterator = offline.iterator();
            while (iterator.hasNext()) {
                Sent sent = iterator.next();
                if (Objects.equals(sent.to, account)) {
                    received.add(sent.message);
                    iterator.remove();
                }
            }
        }
        if (!received.isEmpty()) {
            NIMClient.getService(MsgServiceObserve.class).notifyReceiveMessage(received);
        }
    }

    /**
     * Up to limit messages of the anchor's session that are older than the anchor, the newest
     * ones, oldest first when asc. The anchor is a stored message or an empty one made for a time.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                             int limit, boolean asc) {
        int end = indexOf(anchor);
        if (end < 0) {
            end = history.size();
            while (end > 0 && history.get(end - 1).message.getTime() > anchor.getTime()) {
                end--;
            }
        }
        List<IMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < limit; i--) {
            Sent sent = history.get(i);
            if (sent.inSession(anchor.getSessionId(), anchor.getSessionType())) {
                result.add(sent.message);
            }
        }
        if (asc) {
            Collections.reverse(result);
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    /**
     * Deletes the messages between the current account and the given one.
     */
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        Iterator<Sent> iterator = history.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().inSession(account, sessionType)) {
                iterator.remove();
            }
        }
    }

    /**
     * Tells the peer that the current account has read the session up to the anchor: the peer's
     * messages up to then become remote-read, and the receipt observers hear of it when the peer
     * is the logged-in account.
     */
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage anchor) {
        String reader = NIMClient.getCurrentAccount();
        synchronized (this) {
            for (Sent sent : history) {
                if (Objects.equals(sent.to, reader)
                        && Objects.equals(sent.message.getFromAccount(), sessionId)
                        && sent.message.getTime() <= anchor.getTime()) {
                    sent.message.setRemoteRead(true);
                }
            }
        }
        if (Objects.equals(sessionId, reader)) {
            NIMClient.getService(MsgServiceObserve.class).notifyMessageReceipt(
                    Collections.singletonList(new MessageReceipt(reader, anchor.getTime())));
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /**
     * The P2P sessions of the current account that hold a stored message, the one with the newest
     * message first.
     */
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = NIMClient.getCurrentAccount();
        List<RecentContact> result = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            Sent sent = history.get(i);
            String from = sent.message.getFromAccount();
            String peer = Objects.equals(from, me) ? sent.to : Objects.equals(sent.to, me) ? from : null;
            if (me != null && peer != null && sent.message.getSessionType() == SessionTypeEnum.P2P
                    && !seen.contains(peer)) {
                seen.add(peer);
                result.add(new RecentContact(peer, SessionTypeEnum.P2P));
            }
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    /**
     * Records which session the user is looking at, {@link #MSG_CHATTING_ACCOUNT_NONE} for none.
     */
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
    }

    /**
     * Checks the text against the word library (kept by NetEase's console for the app; here the
     * replacement server's sensitive words): operator 0 when no word is hit, else 2 (not to be
     * sent).
     */
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        for (String word : ANTI_SPAM_WORDS) {
            if (content != null && content.contains(word)) {
                return new LocalAntiSpamResult(2);
            }
        }
        return new LocalAntiSpamResult(0);
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).message.getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A stored message with the account it was sent to.
     */
    private static final class Sent {
        final IMMessage message;
        final String to;

        Sent(IMMessage message, String to) {
            this.message = message;
            this.to = to;
        }

        /**
         * Whether this is between the current account and the given one.
         */
        boolean inSession(String account, SessionTypeEnum sessionType) {
            String me = NIMClient.getCurrentAccount();
            String from = message.getFromAccount();
            return message.getSessionType() == sessionType
                    && (Objects.equals(from, me) && Objects.equals(to, account)
                    || Objects.equals(from, account) && Objects.equals(to, me));
        }
    }
}
