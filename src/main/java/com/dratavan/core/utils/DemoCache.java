package com.dratavan.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.dratavan.core.bean.AccountInfo;
import com.dratavan.core.bean.InitInfo;
import com.dratavan.core.bean.ThirdUserInfo;
import com.dratavan.core.bean.TicketInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.e.b;
import com.dratavan.xchat_android_library.utils.e.c;

/**
 * 保存程序全局的DEMO缓存数据，因此不要保存一些易失效数据！
 * <p/>
 */
public class DemoCache {
    /**
     * These key strings identify values already saved on devices. Renaming one means reads under
     * the new key no longer find the old value.
     */
    private static final String KEY_TICKET_INFO = "TicketInfo";
    private static final String KEY_ACCOUNT_INFO = "AccountInfo";
    private static final String KEY_LOGIN_INFO = "LoginInfo";
    private static final String KEY_UNLIKE_NUMBER = "unlikeNumber";
    private static final String KEY_SHOW_CALENDAR_GIF = "showCalendarGif";
    private static final String KEY_SHOW_OPEN_DISTANCE = "showOpenDistance";
    private static final String KEY_SHOW_REDPACKGE = "redpackge";
    private static final String VOICE_SEDUCE_ROOM_TIME = "voiceSeduceRoomTime";
    private static final String KEY_REQUEST_LOCATION = "keyRequestLocation";
    private static final String KEY_NOTI_CONFIG = "StatusBarNotificationConfig";

    private static final String KEY_THIRD_USER_INFO = "ThirdUserInfo";
    private static final String KEY_MESSAGE_UNREAD_COUNT = "MessageUnreadCount";
    private static final String KEY_LIKE_AND_COMMENT_UNREAD_COUNT = "LikeAndCommentUnreadCount";

    private static final String KEY_INIT_DATE = "InitInfo";

    private static final String KEY_FACE_LIST_INFO = "FaceListInfo";

    /**
     * 用户是否第一次进入动态
     */
    private static final String KEY_IS_FIRST_ENTER_COMMUNITY = "IsFirstEnterCommunity";

    private static final String KEY_USER_INFO = "UserInfo";

    private static final String KEY_NOTI_TOGGLE = "NotiToggle";
    private static final String KEY_IS_FIRST_CHAT = "IsFirstChat";

    public static void saveTicketInfo(TicketInfo ticketInfo) {
        b.a(BasicConfig.INSTANCE.getAppContext()).c(KEY_TICKET_INFO, ticketInfo);
    }

    public static void saveCurrentAccountInfo(AccountInfo accountInfo) {
        b.a(BasicConfig.INSTANCE.getAppContext()).c(KEY_ACCOUNT_INFO, accountInfo);
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        b.a(BasicConfig.INSTANCE.getAppContext()).c(KEY_LOGIN_INFO, loginInfo);
    }

    /**
     * Each reader casts the stored object. A value saved under the same key with another type
     * would throw ClassCastException here.
     */
    public static AccountInfo readCurrentAccountInfo() {
        return (AccountInfo) b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_ACCOUNT_INFO);
    }

    public static TicketInfo readTicketInfo() {
        return (TicketInfo) b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_TICKET_INFO);
    }


    /**
     * Unlike the other readers, this one uses the given context instead of the application
     * context.
     */
    public static LoginInfo readLoginInfo(Context context) {
        return (LoginInfo) b.a(context).a(KEY_LOGIN_INFO);
    }

    /**
     * 是否允许通知栏提醒
     */
    public static boolean readNotificationToggle() {
        return c.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_NOTI_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_NOTI_TOGGLE, on);
    }

    /**
     * Kept in memory only and separate from the copy saved under KEY_NOTI_CONFIG. Setting this
     * does not save it, and it is null after a restart until set again.
     */
    private static StatusBarNotificationConfig notificationConfig;

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }



    public static void saveStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_NOTI_CONFIG, config);
    }

    public static StatusBarNotificationConfig readStatusBarNotificationConfig() {
        return (StatusBarNotificationConfig) b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_NOTI_CONFIG);
    }

    /**
     * 保存第三方登陆返回的用户信息
     *
     * @param thirdUserInfo
     */
    public static void saveThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        b.a(BasicConfig.INSTANCE.getAppContext()).c(KEY_THIRD_USER_INFO, thirdUserInfo);
    }

    public static ThirdUserInfo readThirdUserInfo() {
        return (ThirdUserInfo) b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_THIRD_USER_INFO);
    }

    public static void saveUserInfo(UserInfo user) {
        b.a(BasicConfig.INSTANCE.getAppContext()).c(KEY_USER_INFO, user);
    }

    public static UserInfo readUserInfo() {
        return (UserInfo) b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_USER_INFO);
    }


    /**
     * Returns null unless the saved login has both a non-empty account and a non-empty token, so
     * callers only see a usable login.
     */
    private LoginInfo loginInfo() {
        LoginInfo loginInfo = readLoginInfo(BasicConfig.INSTANCE.getAppContext());
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccount()) && !TextUtils.isEmpty(loginInfo.getToken())) {
            return loginInfo;
        } else
            return null;
    }

    public static InitInfo readInitInfo() {
        return (InitInfo) b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_INIT_DATE);
    }

    public static void saveInitInfo(InitInfo initInfo) {
        b.a(BasicConfig.INSTANCE.getAppContext()).c(KEY_INIT_DATE, initInfo);
    }

    public static String readFaceList() {
        // The cast needs the value under this key to be a String, as saveFaceList writes it.
        return (String) b.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_FACE_LIST_INFO, null);
    }

    public static void saveFaceList(String faceList) {
        b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_FACE_LIST_INFO, faceList);
    }

    public static boolean isFirstEnterCommunity() {
        // The cast to boolean unboxes the result, so a null result here would throw
        // NullPointerException.
        return (boolean) b.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_IS_FIRST_ENTER_COMMUNITY, true);
    }

    public static void saveIsFirstEnterCommunity(boolean isFirst) {
        b.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_IS_FIRST_ENTER_COMMUNITY, isFirst);
    }

    public static void saveMessageUnreadCount(int messageUnreadCount){
        c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_MESSAGE_UNREAD_COUNT, messageUnreadCount);
    }

    public static int readMessageUnreadCount() {
        return c.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_MESSAGE_UNREAD_COUNT);
    }

    public static void saveLikeAndCommentUnreadCount(int likeAndCommentUnreadCount){
        c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_LIKE_AND_COMMENT_UNREAD_COUNT, likeAndCommentUnreadCount);
    }

    public static int readLikeAndCommentUnreadCount(){
        return c.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_LIKE_AND_COMMENT_UNREAD_COUNT);
    }

    public static void saveShowCalendarGif(String bool){
        c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_SHOW_CALENDAR_GIF, bool);
    }

    public static String readShowCalendarGif(){
       return c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_SHOW_CALENDAR_GIF);
    }

    public static void saveShowOpenDistance(String bool){
        c.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_SHOW_OPEN_DISTANCE,bool);
    }
    public static String readShowOpenDistance(){
       return c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_SHOW_OPEN_DISTANCE);
    }
    public static void saveRedPackge(String redpackge){
        c.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_SHOW_REDPACKGE,redpackge);
    }
    public static String readRedPackge(){
       return c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_SHOW_REDPACKGE);
    }

    /**
     * The key is suffixed with the current uid, so each user has their own count. For uid 1001 the
     * key is "unlikeNumber1001". Switching users reads a different entry.
     */
    public static int readUnlikeNumber(){
        return c.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_UNLIKE_NUMBER+ UserDataManager.get().getCurrentUid());
    }
    public static void saveUnlikeNumber(int number){
        c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_UNLIKE_NUMBER+UserDataManager.get().getCurrentUid(),number);
    }

    /**
     * Holds the time of the last saveVoiceTime call, in milliseconds since the epoch.
     */
    public static long readVoiceTime(){
        return c.a(BasicConfig.INSTANCE.getAppContext()).c(VOICE_SEDUCE_ROOM_TIME);
    }
    public static void saveVoiceTime(){
        // Records the wall-clock time of this call, so device clock changes affect any interval
        // worked out from it.
        c.a(BasicConfig.INSTANCE.getAppContext()).a(VOICE_SEDUCE_ROOM_TIME,System.currentTimeMillis());
    }
    /**保存是否请求过位置信息权限*/
    public static boolean readRequestLocation(){
        return c.a(BasicConfig.INSTANCE.getAppContext()).b(KEY_REQUEST_LOCATION, true);
    }
    public static void setRequestLocation(boolean run){
        c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_REQUEST_LOCATION,run);
    }
    /**保存是否与对方在聊*/
    public static String readIsFirstChat(){
        // The value is the string passed to saveIsFirstChat, not a boolean.
        return c.a(BasicConfig.INSTANCE.getAppContext()).d(KEY_IS_FIRST_CHAT);
    }
    public static void saveIsFirstChat(String uuid){
        c.a(BasicConfig.INSTANCE.getAppContext()).a(KEY_IS_FIRST_CHAT,uuid);
    }

}
