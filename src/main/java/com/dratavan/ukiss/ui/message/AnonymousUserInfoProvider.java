/*
 * Supplies display names and avatars to the chat UI by turning locally stored community profiles
 * into AnonymousUserInfo objects. The synchronous lookups only read local data. When no profile is
 * found, they return null or leave the entry out, and they start a background fetch through
 * NimUserInfoService with no callback. The single-account async lookup instead maps the fetched
 * NimUserInfo and reports success only for code 200.
 */
package com.dratavan.ukiss.ui.message;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.dratavan.core.bean.AnonymousUserInfo;
import com.dratavan.core.manager.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class AnonymousUserInfoProvider implements IUserInfoProvider {



    @Override
    public UserInfo getUserInfo(String account) {
        return queryAnonymousUserInfo(account);
    }

    /**
     * Long.parseLong throws NumberFormatException for a non-numeric account such as "abc". A null
     * result only means a fetch was started, so callers must ask again later.
     */
    public AnonymousUserInfo queryAnonymousUserInfo(String account){
        AnonymousUserInfo anonymousUserInfo = null;
        //先查找本地用户信息
        com.dratavan.core.bean.UserInfo userInfo = UserDataManager.get().queryDetailUserInfo(Long.parseLong(account));
        if(null != userInfo){
            anonymousUserInfo = new AnonymousUserInfo();
            anonymousUserInfo.setAccount(account);
            anonymousUserInfo.setName(userInfo.getCommunityNick());
            anonymousUserInfo.setAvatar(userInfo.getCommunityAvatar());
        }else{//没有找到则触发异步查询
            // The null callback means the fetched result is not delivered back to this method.
            NimUserInfoService.getInstance().fetchUserInfo(account,null);
        }
        return anonymousUserInfo;
    }

    @Override
    public List getUserInfo(List list) {
        List userInfoList = new ArrayList<>();
        // Each element is cast to String, so a non-String element throws ClassCastException.
        // Accounts with no local profile are dropped, so the result can be shorter than the input.
        for(Object object: list){
            String account = (String) object;
            AnonymousUserInfo anonymousUserInfo = queryAnonymousUserInfo(account);
            if(null != anonymousUserInfo){
                userInfoList.add(anonymousUserInfo);
            }
        }
        return userInfoList;
    }

    @Override
    public void getUserInfoAsync(String account, final SimpleCallback callback) {
        NimUserInfoService.getInstance().fetchUserInfo(account, new RequestCallbackWrapper(){
            @Override
            public void onResult(int code, Object result, Throwable exception) {
                handleResult(code, (NimUserInfo)result, exception);
            }

            public void handleResult(int code, NimUserInfo result, Throwable exception) {
                if(callback != null){
                    // The callback always receives a non-null object, which is left empty when
                    // result is null, so consumers must check the boolean flag.
                    AnonymousUserInfo anonymousUserInfo = new AnonymousUserInfo();
                    if(result != null){
                        anonymousUserInfo.setAccount(result.getAccount());
                        anonymousUserInfo.setName(result.getName());
                        anonymousUserInfo.setAvatar(result.getAvatar());
                    }
                    // For example, code 408 yields false, and the raw code is passed along
                    // unchanged.
                    callback.onResult(code == 200, anonymousUserInfo, code);
                }
            }

        });
    }

    @Override
    public void getUserInfoAsync(List list, SimpleCallback callback) {

    }
}
