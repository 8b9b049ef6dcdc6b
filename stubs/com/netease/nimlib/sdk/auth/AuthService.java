package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

/**
 * Stand-in for NetEase IM's login service (the IM SDK needs its server, which checks the token):
 * logging in makes the account the current one and hands it the messages and custom notifications
 * sent to it meanwhile.
 */
public class AuthService {

    private volatile LoginInfo loginInfo;

    /**
     * Logs in, or switches to another account; the token is not checked.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        loginInfo = info;
        NIMClient.getService(MsgService.class).syncOfflineMessages(info.getAccount());
        NIMClient.getService(MsgServiceObserve.class).syncOfflineNotifications(info.getAccount());
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, info);
    }

    /**
     * The logged-in account, null before login. Read through {@link NIMClient#getCurrentAccount()}.
     */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
