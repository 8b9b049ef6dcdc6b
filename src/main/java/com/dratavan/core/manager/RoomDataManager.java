/*
 * Holds the state of the chat room the user is in: the room info, the user's own and the creator's
 * member records, member lists by role, and the enter-room result. These are public mutable fields
 * that other managers, such as ImNetEasyManager, read and write directly. Role queries compare
 * accounts or the room's uid against these fields and the current user's uid from UserDataManager.
 * clear wipes the state, and release leaves the RTC channel before clearing.
 */
package com.dratavan.core.manager;

import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class RoomDataManager {

    public RoomInfo mCurrentRoomInfo; //当前聊天室
    public ChatRoomMember mOwnerMember;  //自己
    public ChatRoomMember mRoomCreateMember;  //房主

    public List<ChatRoomMember> mRoomManagerList = new ArrayList<>(); //管理员列表
    public List<ChatRoomMember> mRoomFixedMemberList = new ArrayList<>(); //常驻成员
    public List<ChatRoomMember> mRoomAllMemberList = new ArrayList<>();  //聊天室成员的源头
    public List<ChatRoomMember> mRoomNormalMemberList = new ArrayList<>();  //在聊天室中除了常驻的还有谁
    public List<ChatRoomMember> mRoomLimitMemberList = new ArrayList<>();  //受限人员
    public EnterChatRoomResultData mEnterChatRoomResultData; //进入聊天室的数据


    /**
     * 释放资源：退出音视频频道并清空房间数据
     */
    public void release() {
        // After release, owner and admin queries return false and
        // isFirstEnterRoomOrChangeOtherRoom returns true, because the room info and manager list
        // are gone.
        RtcEngineManager.get().leaveChannel( );
        clear( );
    }

    private RoomDataManager() {

    }

    private static final class Helper {
        private static final RoomDataManager INSTANCE = new RoomDataManager();
    }

    public static RoomDataManager get() {
        return Helper.INSTANCE;
    }

    /**
     * Created together with the instance. This class only hands it out through
     * getChatRoomMsgProcessor and never emits on it.
     */
    private PublishProcessor<ChatRoomMessage> chatRoomMsgProcessor = PublishProcessor.create();

    /**
     * Clears only member state. The room info and enter result survive, which is why clear calls
     * this first and then drops those two.
     */
    public void clearMembers() {
        if (mOwnerMember != null) {
            mOwnerMember = null;
        }
        if (mRoomCreateMember != null) {
            mRoomCreateMember = null;
        }
        mRoomAllMemberList.clear();
        mRoomFixedMemberList.clear();
        mRoomManagerList.clear();
        mRoomLimitMemberList.clear();
        mRoomNormalMemberList.clear();
    }

    public void clear() {
        clearMembers( );

        if (mEnterChatRoomResultData != null) {
            mEnterChatRoomResultData = null;
        }
        if(mCurrentRoomInfo != null){
            mCurrentRoomInfo = null;
        }
    }

    /**
     * Does a linear search of mRoomAllMemberList and returns the first member with this account.
     * It returns null when the list is empty or has no match.
     */
    public ChatRoomMember getChatRoomMember(String uid) {
        if (!CollectionUtils.isEmpty(mRoomAllMemberList)) {
            for (ChatRoomMember roomMember : mRoomAllMemberList) {
                if (Objects.equals(roomMember.getAccount(), uid)) {
                    return roomMember;
                }
            }
        }
        return null;
    }

    /**
     * 添加管理员
     *
     * @param chatRoomMember
     */
    public void addAdminMember(ChatRoomMember chatRoomMember) {
        // Keeps accounts unique in the manager list: a null member, or one whose account is
        // already listed, is not added.
        if (chatRoomMember != null
                && !containsAdminMember(chatRoomMember.getAccount())) {
            mRoomManagerList.add(chatRoomMember);
        }
    }

    /**
     * 是否包含管理员
     *
     * @param account
     */
    public boolean containsAdminMember(String account) {
        for (ChatRoomMember internal : mRoomManagerList) {
            if (Objects.equals(internal.getAccount(), String.valueOf(account))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the argument with the current room's uid, not its room id. No room, or a uid other
     * than the argument, counts as a first entry; for example, uid 42 with argument 42 gives
     * false.
     */
    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomId) {
        if (mCurrentRoomInfo == null) {
            return true;
        }
        if (mCurrentRoomInfo.getUid() != roomId) {
            return true;
        }
        return false;
    }

    /**
     * 是否是房主
     */
    public boolean isRoomOwner(String account) {
        // Compares the decimal text of the room uid, so "42" matches uid 42.
        return mCurrentRoomInfo != null && Objects.equals(String.valueOf(mCurrentRoomInfo.getUid()),account);
    }

    public boolean isRoomOwner(long uid) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == uid;
    }

    /**
     * isOwner tests against the current logged-in user, while isRoomOwner tests against the room's
     * uid; isRoomOwner() checks both together.
     */
    public boolean isOwner(String uid) {
        String account = String.valueOf(UserDataManager.get().getCurrentUid( ));
        return Objects.equals(uid, account);
    }

    public boolean isOwner(long uid) {
        return uid == UserDataManager.get().getCurrentUid( );
    }

    public boolean isRoomOwner() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == UserDataManager.get().getCurrentUid( );
    }

    /**
     * Removes at most the first manager with this account. If that account is the current user,
     * the user's own member record is set to MemberType.NORMAL, even when no list entry matched.
     */
    void removeManagerMember(String uid) {
        if (CollectionUtils.isEmpty(mRoomManagerList)) {return;}

        if(TextUtils.isEmpty(uid)) return;
        ListIterator<ChatRoomMember> iterator = mRoomManagerList.listIterator( );
        while (iterator.hasNext( )) {
            ChatRoomMember internal = iterator.next( );
            if (Objects.equals(internal.getAccount(), uid)) {
                iterator.remove( );
                break;
            }
        }
        if (RoomDataManager.get( ).isOwner(uid)) {
            if (mOwnerMember != null) {
                mOwnerMember.setMemberType(MemberType.NORMAL);
            }
        }
    }


    /**
     * 用户身份，既不是管理员也不是房主
     */
    public boolean isGuess() {
        // A guest is any user who is neither in the manager list nor matches the room uid.
        return !isRoomAdmin( ) && !isRoomOwner( );
    }

    public boolean isGuess(String account) {
        return !isRoomAdmin(account) && !isRoomOwner(account);
    }

    /**
     * 当前登录用户是否为管理员
     */
    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(UserDataManager.get( ).getCurrentUid( )) );
    }

    /**
     * 是否是管理员
     */
    public boolean isRoomAdmin(String account) {
        if (CollectionUtils.isEmpty(mRoomManagerList)) return false;
        for (ChatRoomMember roomMember : mRoomManagerList) {
            if (Objects.equals(roomMember.getAccount(), account)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 房主是否在线
     */
    public boolean isRoomOwnnerOnline() {
        // Online here only means that a creator member record is stored; clearMembers resets it to
        // null.
        return mRoomCreateMember != null;
    }
    public PublishProcessor<ChatRoomMessage> getChatRoomMsgProcessor() {
        return chatRoomMsgProcessor;
    }
}
