/*
 * Runs a chat-room screen: it enters a NIM chat room, keeps mute flags in step with
 * RtcEngineManager, and wraps backend calls from Api and CommunityApi as Singles. enterRoom chains
 * the steps: SDK entry, then parsing the room's JSON into RoomDataManager.mCurrentRoomInfo, then
 * fetching online and guest members, then starting RTC if needed, posting a RoomEvent and starting
 * a 10-second polling job. mCurrentRoomInfo is the shared state that joinRoom, the exit methods,
 * the KTV calls and the polling job read. The static mGetOnlineNumberDisposable holds that polling
 * job, and the static exitRoom disposes of it.
 */
package com.dratavan.core.community;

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
import com.dratavan.core.bean.BaseBean;
import com.dratavan.core.bean.BindInfo;
import com.dratavan.core.bean.DayFirstInfo;
import com.dratavan.core.bean.OtherLastOnlineTimeInfo;
import com.dratavan.core.bean.RedPackgeStuts;
import com.dratavan.core.bean.RequestCpInfo;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.bean.SignInInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.player.PlayerModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.log.Logger;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DynamicRoomVm extends BaseViewModel {
    private static final String GET_ROOM_FROM_IMNET_ERROR = "-1101";


    /**
     * Static, so the polling job outlives any one view model; both startGetOnlineMemberNumberJob
     * and exitRoom dispose of it and set it to null, so a new job always replaces the old one.
     */
    private static Disposable mGetOnlineNumberDisposable;
    /**
     * Seeded once in the constructor from RtcEngineManager; changes made to the engine elsewhere
     * later are not picked up here.
     */
    public ObservableBoolean isMute = new ObservableBoolean(false);
    public ObservableBoolean isRemoteMute = new ObservableBoolean(false);
    public ObservableField<DayFirstInfo> dayFirstInfo = new ObservableField<>();

    public ObservableField<RoomInfo> roomInfo = new ObservableField<>();
    public ObservableBoolean keyboardVisibility = new ObservableBoolean(false);

    private final Gson mGson;

    /**
     * The Gson instance is reused by enterRoom to turn the room extension's JSON string into a
     * RoomInfo.
     */
    public DynamicRoomVm() {
        mGson = new Gson();
        isMute.set(RtcEngineManager.get().isMute);
        isRemoteMute.set(RtcEngineManager.get().isRemoteMute);
    }

    /**
     * Sets the bound flag first and then the engine; setting isMute directly would change the UI
     * without muting the engine.
     */
    public void setIsMute(boolean is){
        isMute.set(is);
        RtcEngineManager.get().setMute(is);
    }
    public void setIsRemoteMute(boolean is){
        isRemoteMute.set(is);
        RtcEngineManager.get().setRemoteMute(is);
    }

    /**
     * The doOnSuccess side effect caches the result in UserDataManager as the other user's info,
     * but only when a caller subscribes.
     */
    public Single<UserInfo> requestUserInfo( String uid) {
        return Api.api.requestUserInfo(uid)
                .compose(RxHelper.singleMainResult())
                .doOnSuccess(info -> {
                    UserDataManager.get().setOtherUserInfo(info);
                });
    }

    /**
     * Takes the uid from the logged-in account bean, so it needs UserDataManager to hold an
     * account.
     */
    public Single<DayFirstInfo> dayFirst(){
        return Api.api.dayFirst(UserDataManager.get().getAccountBean().getUid())
                .compose(RxHelper.singleMainResult());
    }

    /**
     * Subscribes at once and keeps no Disposable, which is why the CheckResult lint warning is
     * suppressed; both ids go through AccountUtils.parse, and only account is also sent in the
     * extension map.
     */
    @SuppressLint("CheckResult")
    public void kickRoom(String acount, String account){
        Map<String,Object> map = new HashMap<>(1);
        map.put("account", String.valueOf(account));
        ImNetEasyManager.get().kickMemberFromRoomBySdk(AccountUtils.parse(acount),AccountUtils.parse(account),map).subscribe((s, throwable) -> {
            if (throwable != null){
                // A failure whose message contains "404" gets a fixed toast; any other failure
                // shows the raw error message.
                if(throwable.getMessage().contains("404")){
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(),"用户不在房间");
                }else{
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(),throwable.getMessage());
                }
            }else{
                // On success, posts a RoomEvent with event 3 and the kicked account to the shared
                // chat-room subject, so listeners can update their member views.
                ImNetEasyManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent().setAcount(account).setEvent(3));
            }
        });

    }

    /**
     * Emits the combined member list from getOnlineNum; roleType is passed on only in the
     * RoomEvent that is posted after success.
     */
    public Single<List<ChatRoomMember>> enterRoom(long roomId,int roleType){
        Logger.info("房间"+roomId);
        // The inner Single succeeds as soon as the SDK reports entry, before the room info is
        // parsed, so a missing or empty extension still counts as a successful entry.
        return Single.create((SingleOnSubscribe<String>)emitter -> {
            final EnterChatRoomData data = new EnterChatRoomData(String.valueOf(roomId));
            NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(data,3).setCallback(new RequestCallback<EnterChatRoomResultData>() {
                @Override
                public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                    emitter.onSuccess("云信进入房间成功");
                    if (enterChatRoomResultData == null){
                        return;
                    }
                    final ChatRoomInfo roomInfo = enterChatRoomResultData.getRoomInfo();
                    if (roomInfo == null){
                        return;
                    }
                    final Map<String, Object> extension = roomInfo.getExtension();
                    if (extension == null){
                        return;
                    }
                    // The room's extension map carries the room as a JSON string under "roomInfo";
                    // if it is missing or empty, mCurrentRoomInfo keeps whatever value it had
                    // before.
                    final String roomInfoStr = (String) extension.get("roomInfo");
                    if (!TextUtils.isEmpty(roomInfoStr)){

                        RoomInfo roomInfo1 = mGson.fromJson(roomInfoStr, RoomInfo.class);
                        Logger.info("房间"+roomInfo1.toString());
                        // The SDK's string room id replaces any id in the JSON; for example, an
                        // SDK id of "1234" becomes roomId 1234L.
                        roomInfo1.setRoomId(Long.valueOf(roomInfo.getRoomId()));
                        // Later calls that read the current room (joinRoom, exitRoom, the KTV
                        // calls, the polling job) depend on this assignment.
                        RoomDataManager.get().mCurrentRoomInfo = roomInfo1;
                    }
                }

                @Override
                public void onFailed(int i) {
                    // Both failure paths give the user the same message; only the log line shows
                    // the SDK's code or exception.
                    emitter.onError(new Throwable("回到爱窝失败，请重试"));
                    Logger.info("云信进入房间失败"+i);
                }

                @Override
                public void onException(Throwable throwable) {
                    emitter.onError(new Throwable("回到爱窝失败，请重试"));
                    Logger.info("云信进入房间失败"+throwable.getMessage());
                }
            });
        })
                .flatMap((Function<String, SingleSource<? extends List<ChatRoomMember>>>) s -> {
                    // Member fetching starts only after a successful entry; if it fails, the error
                    // goes downstream and doOnSuccess is skipped.
                    return getOnlineNum(roomId);

                })
                .doOnSuccess(members -> {
                    //当前用户还未从rtc进入频道，则进入rtc
                    if (!RtcEngineManager.get().inRoom){
                        // RTC is started only when the engine is not already in a channel, so
                        // entering the room again does not join the channel a second time.
                        RtcEngineManager.get().startRtcEngine(roomId,
                                UserDataManager.get().getCurrentUid() );
                    }
                    // Event 8 carries the roleType the caller passed in.
                    ImNetEasyManager.get().getChatRoomEventObservable()
                            .onNext(new RoomEvent().setEvent(8).setRoomType(roleType));

                    // Each successful enter restarts the 10-second polling job.
                    startGetOnlineMemberNumberJob();
                });
    }


    /**
     * Tells the backend that the current user joined the current room's owner uid; the result is
     * ignored and errors are only logged. It needs mCurrentRoomInfo to be set, so call it after
     * enterRoom has parsed the room.
     */
    public void joinRoom() {
        CommunityApi.api.dynamicJoinRoom(RoomDataManager.get().mCurrentRoomInfo.uid,
                UserDataManager.get().getCurrentUid(),14)
                .compose(RxHelper.singleMainResult())
                .subscribe(result -> {}, throwable -> Logger.info("加入房间失败" + throwable.getMessage()));
    }

    public Single<List<ChatRoomMember>> getOnlineNum(long roomId){

        // Runs both queries together and fails if either fails; for example, 7 normal members and
        // 10 guests give one list of 17.
        return Single.zip(queryOnlineList(roomId,10),
                queryGuestList(roomId,10,0),
                (ChatRoomMembers,GuestList )-> {
                   return getChatRoomMemberList(ChatRoomMembers,GuestList);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Normal members come before guests, and no duplicates are removed.
     */
    private List<ChatRoomMember> getChatRoomMemberList(List<ChatRoomMember> chatRoomMembers,List<ChatRoomMember> guestList){
        final List<ChatRoomMember> result = new ArrayList<>();
        result.addAll(chatRoomMembers);
        result.addAll(guestList);
        return result;
    }

    public Single<List<ChatRoomMember>> queryOnlineList(long roomId,int number){
        return fetchRoomMembers(roomId,
                MemberQueryType.ONLINE_NORMAL,
                0,
                number);
    }

    /**
     * nextTime is passed to the SDK as its time argument; getOnlineNum always passes 0.
     */
    public Single<List<ChatRoomMember>> queryGuestList(long roomId,int number,long nextTime){
         return fetchRoomMembers(roomId,
                MemberQueryType.GUEST,
                nextTime,
                number);
    }

    /**
     * Returns an error at once, without calling the SDK, when no user info is loaded.
     */
    protected Single<List<ChatRoomMember>> fetchRoomMembers(long roomId, MemberQueryType type, long time,int limit) {
        if (UserDataManager.get().getUserInfo() == null) {
            return Single.error(new Throwable("用户信息为空"));
        }

        return Single.create((SingleOnSubscribe<List<ChatRoomMember>>)emitter -> {
            NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(roomId+"",
                    type,
                    time,
                    limit).setCallback(new RequestCallback<List<ChatRoomMember>>() {
                @Override
                public void onSuccess(List<ChatRoomMember> chatRoomMembers) {
                    emitter.onSuccess(chatRoomMembers);
                }

                @Override
                public void onFailed(int i) {
                    // The SDK's numeric failure code is appended to the message so it can be seen
                    // by whoever handles the error.
                    emitter.onError(new Throwable( "获取房间在线列表失败"+String.valueOf(i)));
                }

                @Override
                public void onException(Throwable throwable) {
                    emitter.onError(throwable);
                }
            });
        }).subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Does nothing without a current room; otherwise it exits by that room's id converted to a
     * string.
     */
    public static void exitRoom() {
        RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        exitRoom(String.valueOf(roomInfo.getRoomId()));
    }

    /**
     * Always stops the player and posts event 2; it leaves the SDK room and the RTC channel only
     * for a non-empty id.
     */
    public static void exitRoom(String roomId) {
        PlayerModel.get().stop();

        if (!TextUtils.isEmpty(roomId)){
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(roomId);
            RtcEngineManager.get().leaveChannel();
        }
        ImNetEasyManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(2));

        // Tells the backend that the current user left, subscribed without handlers.
        if (RoomDataManager.get().mCurrentRoomInfo != null){
            CommunityApi.api.dynamicLeaveRoom(RoomDataManager.get().mCurrentRoomInfo.uid,
                    UserDataManager.get().getCurrentUid(), 14)
                    .compose(RxHelper.singleMainResult())
                    .subscribe();
            // Only the roomId is set to 0 and the RoomInfo object stays, so ownerExit and
            // otherExit can still read its uid afterwards.
            RoomDataManager.get().mCurrentRoomInfo.roomId = 0l;
        }

        // Stops the polling job last so that no tick fetches info for the room that was just left.
        if (mGetOnlineNumberDisposable != null){
            mGetOnlineNumberDisposable.dispose();
            mGetOnlineNumberDisposable = null;
        }
    }

    /**
     * Sends a leave request with the room's uid as both the room and the leaving user.
     */
    public void ownerExit(){
        if (RoomDataManager.get().mCurrentRoomInfo != null) {
            CommunityApi.api.dynamicLeaveRoom(RoomDataManager.get().mCurrentRoomInfo.uid,
                    RoomDataManager.get().mCurrentRoomInfo.uid,14)
                    .compose(RxHelper.singleMainResult())
                    .subscribe();
        }
    }

    /**
     * Sends a leave request on behalf of otherUid for the current room.
     */
    public void otherExit(long otherUid){
        if (RoomDataManager.get().mCurrentRoomInfo != null) {
            CommunityApi.api.dynamicLeaveRoom(RoomDataManager.get().mCurrentRoomInfo.uid,
                    otherUid,14)
                    .compose(RxHelper.singleMainResult())
                    .subscribe();
        }
    }

    /**
     * Returns an error Single instead of calling the API when no current room is set; it uses the
     * singleMainResult(true) variant.
     */
    public Single  openKtv() {

        if (RoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable("房间为空"));
        }
        return Api.api.openKtvMode(RoomDataManager.get().mCurrentRoomInfo.getUid())
                .compose(RxHelper.singleMainResult(true));
    }

    public Single closeKtv() {
        if (RoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable("房间为空"));
        }
        return Api.api.closeKtvMode(RoomDataManager.get().mCurrentRoomInfo.getUid())
                .compose(RxHelper.singleMainResult(true));
    }

    public Single<AccompanyValueInfo> getAccompanyValue(long uid,long touid, long roomId){
        return Api.api.getAccompanyValue(uid,touid,roomId)
                .compose(RxHelper.singleMainResult());
    }

    public Single<AccompanyRedPackageInfo> getAccompanyRedPackage(long uid,long touid, long roomId){
        return Api.api.getAccompanyRedPackage(uid,touid,roomId)
                .compose(RxHelper.singleMainResult(true));
    }

    /**
     * Unlike the other accompany calls, this one takes the room id as a String.
     */
    public Single<AccompanyValueInfo> getAccompanyValueTiming(long uid,String roomId){
        return Api.api.getAccompanyValueTiming(uid,roomId)
                .compose(RxHelper.singleMainResult());
    }

    public Single<DayFirstInfo>  switchTextMode(long uid){
        return  Api.api.switchTextMode(uid)
                .compose(RxHelper.singleMainResult());
    }

    public Single<OtherLastOnlineTimeInfo>  getOtherLastOnlineTime(long uid){
        return  Api.api.getOtherLastOnlineTime(uid)
                .compose(RxHelper.singleMainResult());
    }

    private void startGetOnlineMemberNumberJob(){
        if (mGetOnlineNumberDisposable != null){
            mGetOnlineNumberDisposable.dispose();
            mGetOnlineNumberDisposable = null;
        }

        // The first tick comes 10 seconds after subscribing and then every 10 seconds, on the io
        // scheduler.
        Observable.interval(10L, 10L, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is stored on subscribe, before the first tick, so
                        // exitRoom can cancel the job even if no fetch has run yet.
                        mGetOnlineNumberDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The current room is read again on every tick, so a room switch is picked
                        // up and a missing room skips that tick.
                        RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
                        if (roomInfo == null) {
                            return;
                        }
                        // The fetched ChatRoomInfo is thrown away; failures are only logged, and
                        // the interval keeps running.
                        startGetOnlineMemberNumberJob(roomInfo.getRoomId())
                                .observeOn(AndroidSchedulers.mainThread())

                                .subscribe(chatRoomInfo -> {}, throwable -> Logger.info("获取房间信息失败" + throwable.getMessage()));

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {}
                });
    }

        /**
         * 返回房间的信息数据
         */
        private Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(final long roomId) {
            // A one-shot Observable that emits the room info once and then completes, or fails
            // with the SDK's error code; it runs on the computation scheduler.
            return Observable.create((ObservableOnSubscribe<ChatRoomInfo>) emitter -> {
                NIMChatRoomSDK.getChatRoomService().fetchRoomInfo(String.valueOf(roomId))
                        .setCallback(new RequestCallback<ChatRoomInfo>() {
                            @Override
                            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                                emitter.onNext(chatRoomInfo);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(int i) {
                                emitter.onError(new Throwable("错误码:"+ i ));
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        });
            }).subscribeOn(Schedulers.computation())
                    .unsubscribeOn(Schedulers.computation());
        }

    public Single<String>  pushBackRoom(long uid){
        return  Api.api.pushBackRoom(uid)
                .compose(RxHelper.singleMainResult());
    }

    public Single<String>  coupleLeaveRoom(long uid,long coupleUid,long startTime,long roomId){
        return  Api.api.coupleLeaveRoom(uid,coupleUid,startTime,roomId)
                .compose(RxHelper.singleMainResult());
    }

    public Single<String>  syncTime(long uid,long coupleUid,long endTime){//同步时间
        return  Api.api.syncTime(uid,coupleUid,endTime)
                .compose(RxHelper.singleMainResult());
    }

    /**
     * Uses the singleMainResult(true) variant, as requestCp does.
     */
    public Single<RequestCpInfo>  becomeCp(long uid,long coupleUid,int type){
        return  Api.api.becomeCp(uid,coupleUid,type)
                .compose(RxHelper.singleMainResult(true));
    }

    public Single<BindInfo>  requestCp(long uid,long coupleUid,long roomId,int sameCityType){
        return  Api.api.requestCp(uid,coupleUid,roomId,sameCityType)
                .compose(RxHelper.singleMainResult(true));
    }

    /**
     * 领取红包
     */
    public Single<SignInInfo> getRedPackge(long uid, long dynamicId) {
        // Adds the current uid as the receiving user next to the sender uid and the dynamic id.
        return Api.api.receiverRedPackge(uid, dynamicId, UserDataManager.get().getCurrentUid())
                .compose(RxHelper.singleMainResult());
    }

    /**
     * 返回红包状态
     */
    public Single<RedPackgeStuts> getRedPackgeStuts(long uid, long dynamicId) {
        // Asks with the sender uid and the dynamic id only, with no current-user id.
        return Api.api.redPackgeStuts(uid, dynamicId)
                .compose(RxHelper.singleMainResult());
    }


    /**
     * Blocks an io thread on isReceiverRedPackge and emits the raw response code from BaseBean,
     * without RxHelper unwrapping, delivered on the main thread.
     */
    public  Single<Integer> isRedPackge(long fromUId,long dynamicId) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                emitter.onSuccess(((BaseBean) Api.api.isReceiverRedPackge(fromUId, dynamicId, UserDataManager.get().getCurrentUid()).blockingGet()).getCode());
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Static, so it can be called without a view model; it goes through CommunityApi rather than
     * Api.
     */
    public static Single<String> setExpire(long uid, long roomId) {
        return CommunityApi.api.expire(uid,roomId)
                .compose(RxHelper.singleMainResult());
    }

}
