/*
 * View model that asks Api for a random UserInfo for the current user id, passing the call through
 * RxHelper.singleMainResult before returning the Single.
 */
package com.dratavan.core.room;

import com.dratavan.core.Api;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.net.RxHelper;

import io.reactivex.Single;

public class MatchVm extends BaseViewModel {

    public Single<UserInfo> getRandomObject() {
        return Api.api.getRandomObject(getCurrentUid()).compose(RxHelper.<UserInfo>singleMainResult());
    }

}
