/*
 * A view model for a chat room. It keeps observable mute, first-request and keyboard flags for
 * data binding, enters and leaves a NIM chat room, and wraps many server calls as Singles that
 * pass through RxHelper.singleMainResult. enterRoom enters the NIM room and stores the RoomInfo
 * parsed from the room extension in RoomDataManager. It then fetches members, starts the RTC
 * engine when needed, posts a RoomEvent and starts a 10-second polling job. The polling Disposable
 * is a static field shared with the static exitRoom. That means exitRoom stops polling started by
 * any instance, and starting a new job disposes the old one.
 */
package com.dratavan.core.home;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.dratavan.core.Api;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.AccompanyRedPackageInfo;
import com.dratavan.core.bean.AccompanyValueInfo;
import com.dratavan.core.bean.BindInfo;
import com.dratavan.core.bean.DayFirstInfo;
import com.dratavan.core.bean.OtherLastOnlineTimeInfo;
import com.dratavan.core.bean.RequestCpInfo;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.player.PlayerModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.log.LogUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RoomVm extends BaseViewModel {

    private static final String GET_ROOM_FROM_IMNET_ERROR = "-1101";
    // 麦克风是否静音
    public ObservableBoolean isMute = new ObservableBoolean(false);
    /**
     * Like isMute, this flag mirrors a field of the RtcEngineManager singleton, and the setters
     * below change both together.
     */
    public ObservableBoolean isRemoteMute = new ObservableBoolean(false);
    // 是否服务端第一次请求
    public ObservableBoolean first = new ObservableBoolean(false);
    public ObservableField<RoomInfo> roomInfo = new ObservableField<>();

    public ObservableBoolean keyboardVisibility = new ObservableBoolean(false);

    /**
     * Used only in enterRoom to turn the room extension's JSON string into a RoomInfo.
     */
    private final Gson mGson;

    /**
     * Seeds both mute flags from the engine singleton, so a new view model shows the mute state an
     * earlier screen left behind.
     */
    public RoomVm(){
        mGson = new Gson();
        isMute.set(RtcEngineManager.get().isMute);
        isRemoteMute.set(RtcEngineManager.get().isRemoteMute);
    }

    /**
     * 设置麦克风原声音频功能开关状态
     */
    public void setIsMute(boolean isMute) {
        // The bound flag and the engine are updated together; setting only one would let the UI
        // and the audio state diverge.
        this.isMute.set(isMute);
        RtcEngineManager.get().setMute(isMute);
    }

    /**
     * 设置麦克风远程音频功能开关状态
     */
    public void setIsRemoteMute(boolean isRemoteMute) {
        this.isRemoteMute.set(isRemoteMute);
        RtcEngineManager.get().setRemoteMute(isRemoteMute);
    }

    /**
     * Caches the fetched profile as the other user in UserDataManager before it reaches the
     * subscriber, so later code can read it without another request.
     */
    public Single<UserInfo> requestUserInfo(String uid) {
        return Api.api.requestUserInfo(uid)
                .compose(RxHelper.singleMainResult())
                .doOnSuccess(userInfo -> {
                    UserDataManager.get().setOtherUserInfo(userInfo);
                });
    }

    public Single<DayFirstInfo> dayFirst() {
        // Dereferences getAccountBean() directly, so a missing account bean throws instead of
        // producing an error Single.
        return Api.api.dayFirst(UserDataManager.get().getAccountBean().getUid())
                .compose(RxHelper.<DayFirstInfo>singleMainResult());
    }

    public void setFirst(boolean first) {
        this.first.set(first);
    }

    @SuppressLint("CheckResult")
    public void kickRoom(String roomId, String account) {
        // Fire-and-forget kick: ids are normalized with StringUtils before the SDK call, and the
        // result is reported only through a toast or a room event.
        ImNetEasyManager.get().kickMemberFromRoomBySdk(StringUtils.normalize(roomId), StringUtils.normalize(account), null)
            .subscribe((result, throwable) -> {
            if (null != throwable) {
                // A failure message containing "404" is shown as the user-not-in-room toast; any
                // other message is shown as it is.
                if (throwable.getMessage().contains("404")){
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), "用户不在房间");
                }else {
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage());
                }
                return;
            }
            // Reached only on success; it posts a RoomEvent with event 3 and the kicked account so
            // listeners on the chat room event stream can react.
            ImNetEasyManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                    .setAcount(account)
                    .setEvent(3));
        });
    }

    /**
     * Chains three steps: enter the NIM room, fetch members with getOnlineNum, then start RTC,
     * post the entry event and start polling. A failure at entry or at the member fetch skips the
     * later steps.
     */
    public Single<List<ChatRoomMember>> enterRoom(long roomId,int roomType) {
        LogUtils.log("房间"+roomId);
       return Single.create(r -> {
           EnterChatRoomData data = new EnterChatRoomData(String.valueOf(roomId));
           NIMChatRoomSDK.getChatRoomService()
                   .enterChatRoomEx(data, 3)
                   .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                       @Override
                       public void onSuccess(EnterChatRoomResultData param) {
                           // The emitted string is only a signal; flatMap discards it. Emission
                           // comes before the extension is parsed, and a missing room info or
                           // extension leaves mCurrentRoomInfo as it was without failing the
                           // Single.
                           r.onSuccess("云信进入房间成功");
                           if (param != null){
                               ChatRoomInfo roomInfo = param.getRoomInfo();
                               if (roomInfo == null){
                                   return;
                               }
                               Map<String, Object> extension = roomInfo.getExtension();
                               if (extension != null){
                                   // The server's room data travels as a JSON string under the
                                   // extension key roomInfo; an absent or empty value skips
                                   // parsing.
                                   String roomInfoJson = (String) extension.get("roomInfo");
                                   if (!TextUtils.isEmpty(roomInfoJson)) {
                                       RoomInfo info = mGson.fromJson(roomInfoJson,RoomInfo.class);
                                       LogUtils.log("房间"+info.toString());
                                       // The id from the chat room overwrites any roomId in the
                                       // JSON, so the stored info always carries the id of the
                                       // room actually entered.
                                       info.setRoomId(Long.valueOf(roomInfo.getRoomId()));
                                       RoomDataManager.get().mCurrentRoomInfo = info;
                                   }
                               }
                           }
                       }

                       @Override
                       public void onFailed(int code) {
                           // Both failure paths give the user the same message; the SDK code or
                           // cause is only logged.
                           r.onError(new Throwable("回到爱窝失败，请重试"));
                           LogUtils.log("云信进入房间失败" + code);
                       }

                       @Override
                       public void onException(Throwable throwable) {
                           r.onError(new Throwable("回到爱窝失败，请重试"));
                           LogUtils.log("云信进入房间失败" + throwable.getMessage());
                       }
                   });
       }).flatMap(f -> getOnlineNum(roomId))
               .doOnSuccess(f->{
                   // 初始化声网
                   if (!RtcEngineManager.get().inRoom){
                       // Starts the engine only when it is not already in a room, so entering
                       // again does not open a second session; this needs getUserInfo() to be
                       // non-null.
                       RtcEngineManager.get().startRtcEngine(roomId, UserDataManager.get().getUserInfo().getUid());
                   }
                   // Posted only after the member fetch succeeds, carrying the caller's roomType.
                   ImNetEasyManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(8)
                           .setRoomType(roomType));
                   // Restarting the job disposes any earlier poll, so repeated entries leave a
                   // single timer running.
                   startGetOnlineMemberNumberJob();
                       }
               );
    }

    public void joinRoom(){
        // Requires enterRoom to have set mCurrentRoomInfo; a null value throws on the field
        // access. The server result is ignored.
        RoomInfo mInfo = RoomDataManager.get().mCurrentRoomInfo;
        Api.api.joinRoom(mInfo.uid, UserDataManager.get().getCurrentUid())
                .compose(RxHelper.singleMainResult())
                .subscribe();
    }

    public Single<List<ChatRoomMember>> getOnlineNum(long roomId) {
        // Each query is capped at 10, so at most 20 members are returned. An error in either query
        // fails the whole Single.
        return Single.zip(queryOnlineList(roomId, 10),
                queryGuestList(roomId, 10, 0),
                (listObservable, listObservable2) -> {
            return getChatRoomMemberList(listObservable, listObservable2);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private List<ChatRoomMember> getChatRoomMemberList(List<ChatRoomMember> listObservable, List<ChatRoomMember> listObservable2) {
        // Online members come first, then guests; duplicates across the two lists are not removed.
        List<ChatRoomMember> members = new ArrayList<>();
        members.addAll(listObservable);
        members.addAll(listObservable2);
        return members;
    }

    public Single<List<ChatRoomMember>> queryOnlineList(long roomId, int size) {
        return fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, size);
    }

    public Single<List<ChatRoomMember>> queryGuestList(long roomId, int size, long time) {
        // The time value is passed through as the SDK's paging time; getOnlineNum passes 0.
        return fetchRoomMembers(roomId, MemberQueryType.GUEST, time, size);
    }

    protected Single<List<ChatRoomMember>> fetchRoomMembers(long roomId, MemberQueryType type, long time, int size) {
        // Fails before any SDK call when no user info is loaded, so callers get an error Single
        // rather than a request made without a user.
        if (UserDataManager.get().getUserInfo() == null) {
            return Single.error(new Throwable("用户信息为空"));
        }
        return Single.<List<ChatRoomMember>>create(r -> {
            NIMChatRoomSDK.getChatRoomService()
                    .fetchRoomMembers(String.valueOf(roomId), type, time, size)
                    .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                        @Override
                        public void onSuccess(List<ChatRoomMember> param) {
                            r.onSuccess(param);
                        }

                        @Override
                        public void onFailed(int code) {
                            // The SDK failure code is appended to the message, the only place the
                            // code survives.
                            r.onError(new Throwable("获取房间在线列表失败" + String.valueOf(code)));
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            r.onError(throwable);
                        }
                    });
        })
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void exitRoom() {

        RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
        // With no current room this returns at once, so the exit event is not posted and polling
        // keeps running.
        if (roomInfo == null) {
            return;
        }
        exitRoom(String.valueOf(roomInfo.getRoomId()));
    }

    public static void exitRoom(String accid) {
        // The player is stopped whatever the accid, and the steps after the empty check also run
        // whatever the accid.
        PlayerModel.get().stop();

        if (!TextUtils.isEmpty(accid)) {
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(accid);
            //关闭声网的Session音视频连接
            RtcEngineManager.get().leaveChannel();
        }

        // Posts event 2 whether or not the chat room was actually exited.
        ImNetEasyManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(2));
            if (RoomDataManager.get().mCurrentRoomInfo != null){
                Api.api.leaveRoom(RoomDataManager.get().mCurrentRoomInfo.uid, UserDataManager.get().getCurrentUid())
                        .compose(RxHelper.singleMainResult())
                        .subscribe();
                // The object is kept and only roomId is zeroed, so mCurrentRoomInfo stays non-null
                // and null checks elsewhere still pass.
                RoomDataManager.get().mCurrentRoomInfo.roomId = 0L;
            }
        if (null != mGetOnlineNumberDisposable) {
            // Nulling the static handle after dispose lets startGetOnlineMemberNumberJob skip
            // disposing again.
            mGetOnlineNumberDisposable.dispose();
            mGetOnlineNumberDisposable = null;
        }
    }

    public void ownerExit() {
        if (RoomDataManager.get().mCurrentRoomInfo != null){
            // Passes the room's uid field as both arguments, unlike otherExit, which takes the
            // second from the caller.
            Api.api.leaveRoom(RoomDataManager.get().mCurrentRoomInfo.uid, RoomDataManager.get().mCurrentRoomInfo.uid)
                    .compose(RxHelper.singleMainResult())
                    .subscribe();
        }
    }

    public void otherExit(long uid) {
        if (RoomDataManager.get().mCurrentRoomInfo != null){
            Api.api.leaveRoom(RoomDataManager.get().mCurrentRoomInfo.uid, uid)
                    .compose(RxHelper.singleMainResult())
                    .subscribe();
        }
    }

    public Single openKtv() {
        RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            // Returns an error Single when no room is stored, so callers always get a Single to
            // subscribe to.
            return Api.api.openKtvMode(roomInfo.getUid())
                    .compose(RxHelper.singleMainResult(true));
        } else {
            return Single.error(new Throwable("房间为空"));
        }
    }

    public Single closeKtv() {
        RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            return Api.api.closeKtvMode(roomInfo.getUid())
                    .compose(RxHelper.singleMainResult(true));
        } else {
            return Single.error(new Throwable("房间为空"));
        }
    }
    public Single<AccompanyValueInfo> getAccompanyValue(long uid, long currentUid, long otherUid) {
        return Api.api.getAccompanyValue(uid, currentUid, otherUid)
                .compose(RxHelper.singleMainResult());
    }

    public Single<AccompanyRedPackageInfo> getAccompanyRedPackage(long uid, long currentUid, long acceptUid) {
        return Api.api.getAccompanyRedPackage(uid, currentUid, acceptUid)
                .compose(RxHelper.singleMainResult(true));
    }

    public Single<AccompanyValueInfo> getAccompanyValueTiming(long currentUid, String channelType) {
        return Api.api.getAccompanyValueTiming(currentUid, channelType)
                .compose(RxHelper.singleMainResult());
    }

    public Single<DayFirstInfo> switchTextMode(long currentUid) {
        return Api.api.switchTextMode(currentUid).compose(RxHelper.singleMainResult());
    }

    public Single<OtherLastOnlineTimeInfo> getOtherLastOnlineTime(long otherUid) {
        return Api.api.getOtherLastOnlineTime(otherUid).compose(RxHelper.singleMainResult());
    }

    /// 获取房间在线人数
    private static Disposable mGetOnlineNumberDisposable;
    /**
     * Disposes any earlier job, then polls every 10 seconds on the io scheduler, with the first
     * tick after 10 seconds. Each tick fetches the current room's info; a tick with no stored room
     * does nothing.
     */
    private void startGetOnlineMemberNumberJob() {

        if (null != mGetOnlineNumberDisposable) {
            mGetOnlineNumberDisposable.dispose();
            mGetOnlineNumberDisposable = null;
        }

        Observable.interval(10, 10, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the handle in onSubscribe lets exitRoom cancel the timer even
                        // before its first tick.
                        mGetOnlineNumberDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
                        if (roomInfo == null) {
                            return;
                        }
                        // Each tick starts its own request; a failure is only logged and does not
                        // stop the interval.
                        startGetOnlineMemberNumberJob(roomInfo.getRoomId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(f -> {
                                }, throwable -> LogUtils.log("获取房间信息失败" + throwable.getMessage()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取聊天室在线人数
     */
    private Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId) {
        // Wraps the callback in an Observable that emits one ChatRoomInfo and completes, or errors
        // with the SDK code.
        return Observable.<ChatRoomInfo>create(r -> NIMChatRoomSDK.getChatRoomService()
                .fetchRoomInfo(String.valueOf(roomId))
                .setCallback(new RequestCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo param) {
                        r.onNext(param);
                        r.onComplete();
                    }

                    @Override
                    public void onFailed(int code) {
                        r.onError(new Throwable("错误码:" + code));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        r.onError(throwable);
                    }
                })).subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation());
    }

    public Single<String> pushBackRoom(long currentUid) {
        return Api.api.pushBackRoom(currentUid)
                .compose(RxHelper.singleMainResult());
    }

    public Single<String> coupleLeaveRoom(long beforeRoomUid, long afterRoomUid, long roomId, long currentUid) {
        return Api.api.coupleLeaveRoom(beforeRoomUid, afterRoomUid, roomId, currentUid)
                .compose(RxHelper.singleMainResult());
    }

    public Single<String> syncTime(long currentUid, long oldRoomId, long accompanyRoomId) {
        return Api.api.syncTime(currentUid, oldRoomId, accompanyRoomId)
                .compose(RxHelper.singleMainResult());
    }

    public Single<RequestCpInfo> becomeCp(long currentUid, long roomId, int type) {
        return Api.api.becomeCp(currentUid, roomId, type)
                .compose(RxHelper.singleMainResult(true));
    }

    public Single<BindInfo> requestCp(long mCurrentUid, long roomId, long string, int type) {
       // Passes the arguments straight through; the value named string is sent as the third id.
       return Api.api.requestCp(mCurrentUid, roomId, string, type).compose(RxHelper.singleMainResult(true));
    }
}
