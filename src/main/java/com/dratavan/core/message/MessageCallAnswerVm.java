/*
 * Backs the call-answer screen by wrapping Api requests as RxJava Singles that deliver on the
 * Android main thread. agreeCallRequest builds its Single by hand so that specific response codes
 * become typed exceptions. The other methods hand unwrapping and thread switching to
 * RxHelper.singleMainResult. Requests made on behalf of the caller pass getCurrentUid() from
 * BaseViewModel.
 */
package com.dratavan.core.message;

import com.dratavan.core.Api;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.BaseBean;
import com.dratavan.core.bean.IndividualAccountInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.net.errorhandle.NotExistException;
import com.dratavan.core.net.errorhandle.NotMatchException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageCallAnswerVm extends BaseViewModel {

    /**
     * 回复通话
     */
    public Single<String> agreeCallRequest(String channel, int callType, long uid) {
        // The request runs with blockingGet inside the create lambda, so nothing is sent until
        // subscription, and subscribeOn(Schedulers.io()) keeps that blocking wait off the main
        // thread.
        return Single.create((SingleEmitter<String> emitter) -> {
                    BaseBean<String> baseBean = Api.api.agreeCallRequest(getCurrentUid(), channel, callType, uid).blockingGet();
                    if (baseBean.isSuccess()) {
                        emitter.onSuccess(baseBean.getMessage());
                    } else if (baseBean.getCode() == 60000) {
                        // Code 60000 maps to NotMatchException so subscribers can branch on the
                        // exception type, while any unlisted failure code falls through to a plain
                        // Throwable carrying the server message.
                        emitter.onError(new NotMatchException(baseBean.getMessage()));
                    } else if (baseBean.getCode() == 60002) {
                        //用户不存在
                        emitter.onError(new NotExistException(baseBean.getMessage()));
                    } else {
                        emitter.onError(new Throwable(baseBean.getMessage()));
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<UserInfo> getUserInfo(long uid) {
        return Api.api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.singleMainResult());
    }

    public Single<String> radioDown(long uid, String key) {
        return Api.api.radioDown(getCurrentUid(), uid, key)
                .compose(RxHelper.singleMainResult());
    }


    public Single<IndividualAccountInfo> getIndividualAccountInfo() {
        return Api.api.getIndividualAccountInfo(getCurrentUid())
                .compose(RxHelper.singleMainResult(true));
    }
}
