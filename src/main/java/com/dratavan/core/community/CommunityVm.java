/*
 * View model for a paged feed of dynamic posts, plus one-shot requests around them: topics, likes,
 * seduce, red packets, rooms and calls. loadData drives paging through the page counter and the
 * loading, isLoad and throwable fields from BaseListViewModel, and getSingle supplies its request.
 * Each page is post-processed so that countdowns become absolute end times before the items are
 * added to data. getOnlineNum combines two chat room member queries made through fetchRoomMembers.
 * The remaining methods each wrap one call in a Single, usually delivered on the Android main
 * thread.
 */
package com.dratavan.core.community;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.core.Api;
import com.dratavan.core.BaseListViewModel;
import com.dratavan.core.bean.BaseBean;
import com.dratavan.core.bean.RedPackgeStuts;
import com.dratavan.core.bean.Room;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.ErrorConsumer;
import com.dratavan.core.net.RxHelper;
import com.dratavan.xchat_android_library.utils.AccountUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommunityVm extends BaseListViewModel<DynamicInfo> {

    public ObservableField<String> content = new ObservableField<>("");
    /**
     * Set once, when the view model is created. It is sent with every page request, so all pages
     * of a listing share the same timestamp until this value is changed.
     */
    public ObservableLong startTime = new ObservableLong(System.currentTimeMillis());

    /**
     * Along with tabId, sent as a filter on each getDynamicList request. Both are 0 unless a
     * caller sets them.
     */
    public int topicId;
    public int tabId;

    /**
     * Load-more (isLoad true) asks for the next page and appends it. Refresh resets to page 1,
     * shows loading, and replaces data.
     */
    @Override
    public Single<List<DynamicInfo>> loadData(boolean isLoad) {

        this.isLoad.set(isLoad);
        if (isLoad) {
            page++;
        } else {
            page = 1;
            loading.set(true);
        }

        return getSingle()
                .compose(RxHelper.<List<DynamicInfo>>singleMainResult())
                .doFinally(() -> loading.set(false))
                .doOnSuccess(list -> {
                    // Locks on the view model instance so that two overlapping responses cannot
                    // interleave their clear and addAll on loadData and data.
                    synchronized (CommunityVm.this) {
                        throwable.set(null);
                        loadData.clear();
                        for (DynamicInfo info : list) {
                            // Type-1 posts are expired when another user's countdown has run out,
                            // or when they were posted by the current user's CP
                            if (info.getDynamicType() == 1 && info.getCountDownTime() == 0
                                    && info.getUid() != UserDataManager.get().getCurrentUid()) {
                                info.setOverdue(true);
                            } else if (info.getDynamicType() == 1 && info.getUid() == AccountUtils.toLong(UserDataManager.get().getUserInfo().getCpUid())) {
                                info.setOverdue(true);
                                info.setCountDownTime(0);
                            } else {
                                info.setOverdue(false);
                            }
                            // remaining seconds -> absolute end time in milliseconds
                            info.setCountDownTime(info.getCountDownTime() * 1000 + System.currentTimeMillis());
                        }
                        // loadData is cleared above and holds only the latest page, while data
                        // accumulates every page since the last refresh.
                        loadData.addAll(list);
                        if (!isLoad) data.clear();
                        data.addAll(list);
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // Undoes the increment made for this load-more, so a retry requests the
                        // same page again instead of skipping it.
                        if (isLoad) CommunityVm.this.page--;
                        loading.set(false);
                        CommunityVm.this.throwable.set(throwable);
                    }
                });
    }

    @Override
    public Single<BaseBean<List<DynamicInfo>>> getSingle() {
        return CommunityApi.api.getDynamicList(UserDataManager.get().getCurrentUid(), tabId, topicId, page, pageSize, startTime.get());
    }

    public Single<List<TopicInfo>> getTopicList() {
        return CommunityApi.api.getTopic(UserDataManager.get().getCurrentUid() + "")
                .compose(RxHelper.<List<TopicInfo>>singleMainResult());
    }

    public Single<String> like(DynamicInfo info) {
        // Sends the post's current isLike value, the post id and the author uid. The returned
        // Single does not change info.
        return CommunityApi.api.likeDynamic("" + UserDataManager.get().getCurrentUid(), info.isLike(), info.getId(), info.getUid() + "")
                .compose(RxHelper.<String>singleMainResult());
    }

    public Single<String> seduce(long id) {
        return Single
                .create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> e) throws Exception {
                        // Blocks inside subscribe, which runs on the io scheduler. An exception
                        // thrown there reaches the subscriber as an error rather than as "failed".
                        BaseBean bean = CommunityApi.api.seduce(UserDataManager.get().getCurrentUid(), id).blockingGet();
                        // Only a message exactly equal to "success" counts as success. Any other
                        // message, including null, yields "failed".
                        if ("success".equals(bean.getMessage())) {
                            e.onSuccess("success");
                        } else {
                            e.onSuccess("failed");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Room> roomId(long rid) {
        return CommunityApi.api.dynamicRoomId(rid)
                .compose(RxHelper.<Room>singleMainResult());
    }

    public Single<List<ChatRoomMember>> getOnlineNum(long roomId) {
        return Single
                .zip(queryOnlineList(roomId, 10), queryGuestList(roomId, 10, 0), (AccessoryResults, CullResults) -> {
                    return getChatRoomMemberList(AccessoryResults, CullResults);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ChatRoomMember>> queryOnlineList(long roomId, int limit) {
        return fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, limit);
    }

    public Single<List<ChatRoomMember>> queryGuestList(long roomId, int limit, long onTim) {
        return fetchRoomMembers(roomId, MemberQueryType.GUEST, onTim, limit);
    }

    private List<ChatRoomMember> getChatRoomMemberList(List<ChatRoomMember> AccessoryResults, List<ChatRoomMember> CullResults) {
        List<ChatRoomMember> mGridData = new ArrayList<>();
        mGridData.addAll(AccessoryResults);
        mGridData.addAll(CullResults);
        return mGridData;
    }

    protected Single<List<ChatRoomMember>> fetchRoomMembers(long roomId, MemberQueryType memberQueryType, long time, int limit) {
        // Checked when the method is called, not at subscription. With no user info, no SDK
        // request is made.
        if (UserDataManager.get().getUserInfo() == null) {
            return Single
                    .error(new Throwable("用户信息为空"));
        }
        return Single
                .create(new SingleOnSubscribe<List<ChatRoomMember>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<ChatRoomMember>> e) {
                        // The SDK callback is bridged into the emitter. onFailed only has a
                        // numeric code, so it is wrapped in a Throwable that carries that code in
                        // its message.
                        NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(roomId + "", memberQueryType, time, limit)
                                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                                    @Override
                                    public void onSuccess(List<ChatRoomMember> param) {
                                        e.onSuccess(param);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        e.onError(new Throwable("获取房间在线列表失败" + code));
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        e.onError(exception);
                                    }
                                });
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Integer> isRedPackge(long fromUId, long dynamicId) {
        return Single
                .create(new SingleOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(SingleEmitter<Integer> e) throws Exception {
                        // Emits the response code rather than a payload, so callers branch on the
                        // code themselves.
                        BaseBean baseBean = Api.api.isReceiverRedPackge(fromUId, dynamicId, UserDataManager.get().getCurrentUid())
                                .compose(RxHelper.<BaseBean>apply()).blockingGet();
                        e.onSuccess(baseBean.getCode());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Integer> joinRoom(long rid) {
        return Single
                .create(new SingleOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(SingleEmitter<Integer> e) throws Exception {
                        // Like isRedPackge, this blocks on the io thread and emits only the
                        // response code.
                        BaseBean bean = CommunityApi.api.dynamicJoinRoom(rid, UserDataManager.get().getCurrentUid(), 14)
                                .compose(RxHelper.<BaseBean>apply()).blockingGet();
                        e.onSuccess(bean.getCode());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fire-and-forget: both success and error are ignored. RoomDataManager.get().mCurrentRoomInfo
     * must be non-null when this is called, or dereferencing its uid throws a
     * NullPointerException.
     */
    public void joinRoom() {
        Api.api.joinRoom(RoomDataManager.get().mCurrentRoomInfo.uid, UserDataManager.get().getCurrentUid())
                .compose(RxHelper.singleMainResult()).subscribe(o -> {}, err -> {});
    }

    public Single<RedPackgeStuts> getRedPackgeStuts(long redPackageId, long redPackageTid) {
        return Api.api.redPackgeStuts(redPackageId, redPackageTid).compose(RxHelper.<RedPackgeStuts>singleMainResult());
    }

    /**
     * Asks about the current user, via getCurrentUid inherited from the base class, and unwraps
     * the Boolean through singleMainResult.
     */
    public Single<Boolean> isNewUser() {
        return Api.api.isNewUser(getCurrentUid()).compose(RxHelper.<Boolean>singleMainResult());
    }

    /**
     * Unlike the other wrappers, this passes true to singleMainResult. The callId, channelType and
     * target uid are forwarded unchanged.
     */
    public Single<String> agreeCallRequest(String callId, int channelType, long targetUid) {
        return Api.api.agreeCallRequest(getCurrentUid(), callId, channelType, targetUid)
                .compose(RxHelper.<String>singleMainResult(true));
    }
}
