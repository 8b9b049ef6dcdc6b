/*
 * Backs the outgoing-call screen with main-thread Singles. matchUser asks the server for a match
 * against the given uid, cancelQueue withdraws the current user, and getUserInfo loads a profile.
 */
package com.dratavan.core.message;

import com.dratavan.core.Api;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.BaseBean;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.net.errorhandle.NonsupportException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageCallPhoneVm extends BaseViewModel {

    public Single<MatchUserInfo> matchUser(long uid) {
        return Single.create((SingleEmitter<MatchUserInfo> emitter) -> {
                    // The blocking call runs on the io scheduler set below, so subscribing from
                    // the main thread does not stall it.
                    BaseBean<MatchUserInfo> baseBean = Api.api.oneToOneMatchUser(getCurrentUid(), 2, uid, 0).blockingGet();
                    if (baseBean.isSuccess()) {
                        emitter.onSuccess(baseBean.getData());
                    } else if (baseBean.getCode() == 60016 || baseBean.getCode() == 60019 || (baseBean.getCode() == 60018)) {
                        // Codes 60016, 60018 and 60019 all surface as the single
                        // NonsupportException type, and every other failure becomes a plain
                        // Throwable with the server message.
                        emitter.onError(new NonsupportException(baseBean.getMessage()));
                    } else {
                        emitter.onError(new Throwable(baseBean.getMessage()));
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<String> cancelQueue() {
        // The second argument here is the same literal 2 that matchUser passes to
        // oneToOneMatchUser.
        return Api.api.cancelQueue(getCurrentUid(), 2)
                .compose(RxHelper.singleMainResult(true));
    }

    public Single<UserInfo> getUserInfo(long uid) {
        return Api.api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.singleMainResult());
    }
}
