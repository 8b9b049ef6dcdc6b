/*
 * View model for a paged list of voice dynamics plus related user actions, each sending the
 * current user's uid to CommunityApi or Api. getSingle supplies the page request to
 * BaseListViewModel using the inherited page and pageSize values. Every call except getSingle and
 * pushAndGetDistance is composed with RxHelper.singleMainResult directly; agreeCallRequest uses
 * the variant taking true. pushAndGetDistance wraps its request in a new Single with explicit
 * schedulers.
 */
package com.dratavan.core.shock;

import com.dratavan.core.Api;
import com.dratavan.core.BaseListViewModel;
import com.dratavan.core.bean.AndroidToIOS;
import com.dratavan.core.bean.BaseBean;
import com.dratavan.core.bean.DistanceInfo;
import com.dratavan.core.community.CommunityApi;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VoiceListVm extends BaseListViewModel<DynamicInfo> {


    /**
     * Returns the raw BaseBean response for the current page, without the RxHelper composition the
     * other calls use.
     */
    @Override
    public Single<BaseBean<List<DynamicInfo>>> getSingle() {
        return CommunityApi.api.soundList(UserDataManager.get().getCurrentUid(), page, pageSize);
    }

    public Single<String> unLikeVoice(long dynamicId) {
        return CommunityApi.api.unLikeVoice(UserDataManager.get().getCurrentUid(), dynamicId).compose(RxHelper.<String>singleMainResult());

    }

    public Single<String> like(DynamicInfo dynamicInfo) {

        // Both uids are sent as strings, together with the dynamic's current isLike value and its
        // id.
        return CommunityApi.api.likeDynamic(UserDataManager.get().getCurrentUid() + "", dynamicInfo.isLike(), dynamicInfo.getId(), dynamicInfo.getUid() + "").compose(RxHelper.<String>singleMainResult());
    }


    public Single<DynamicInfo> myVoiceDynamic() {
        return CommunityApi.api.myVoiceDynamic(UserDataManager.get().getCurrentUid()).compose(RxHelper.<DynamicInfo>singleMainResult());
    }


    public Single<String> voiceDynamic() {
        return CommunityApi.api.voiceDynamic(UserDataManager.get().getCurrentUid()).compose(RxHelper.<String>singleMainResult());
    }

    /**
     * Uses the singleMainResult(true) variant, the same one the distance push below uses.
     */
    public Single<String> agreeCallRequest(String chatId, int chatType, long targetUid) {

        return Api.api.agreeCallRequest(getCurrentUid(), chatId, chatType,targetUid).compose(RxHelper.<String>singleMainResult(true));
    }

    /**
     * The request is made inside create, so each subscription sends a new pushDistance call; on
     * success the outer Single emits an empty DistanceInfo.
     */
    public Single<DistanceInfo> pushAndGetDistance(double latitude, double longitude, String addr, String areaId) {
        // Subscription runs on the io scheduler and results are observed on the main thread; the
        // push's success or error is passed on to the outer Single, which carries no distance.
        return Single.<DistanceInfo>create(emitter -> Api.api.pushDistance(getCurrentUid(), latitude, longitude, addr, areaId)
                    .compose(RxHelper.<String>singleMainResult(true)).subscribe(result -> emitter.onSuccess(new DistanceInfo()), emitter::onError))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * android跳转IOS
     */
    public Single<AndroidToIOS> androidToIOS(long ios) {
        // Sends the current uid with the given ios value, and the AndroidToIOS result is returned
        // through singleMainResult.
        return Api.api.androidToIOS(getCurrentUid(), ios).compose(RxHelper.<AndroidToIOS>singleMainResult());
    }


}
