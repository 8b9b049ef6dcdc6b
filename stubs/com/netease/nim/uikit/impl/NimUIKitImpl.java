// Stand-in for the NetEase IM UIKit (a source module of the vendor, not served by any registry):
// holds the UIKit's state - options, the common P2P session customization, the take-photo
// listener, the user info provider and the view holders of custom messages.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.session.OnTakePhotoClickListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The UIKit's process-wide state. */
public final class NimUIKitImpl {

    private static final UIKitOptions OPTIONS = new UIKitOptions();

    private static final SessionCustomization COMMON_P2P_CUSTOMIZATION = new SessionCustomization();

    private static IUserInfoProvider<UserInfo> userInfoProvider = new NoProfileProvider();

    /** View holder classes of custom messages, by attachment class, in registration order. */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS =
            new LinkedHashMap<>();

    private static OnTakePhotoClickListener onTakePhotoClickListener;

    private NimUIKitImpl() {
    }

    public static UIKitOptions getOptions() {
        return OPTIONS;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return COMMON_P2P_CUSTOMIZATION;
    }

    public static void setOnTakePhotoClickListener(OnTakePhotoClickListener listener) {
        onTakePhotoClickListener = listener;
    }

    /** The listener the chat screen calls when its camera button is tapped, or null. */
    public static OnTakePhotoClickListener getOnTakePhotoClickListener() {
        return onTakePhotoClickListener;
    }

    public static IUserInfoProvider<UserInfo> getUserInfoProvider() {
        return userInfoProvider;
    }

    @SuppressWarnings("unchecked")
    public static void setUserInfoProvider(IUserInfoProvider<? extends UserInfo> provider) {
        userInfoProvider = provider == null ? new NoProfileProvider() : (IUserInfoProvider<UserInfo>) provider;
    }

    public static synchronized void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                              Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attach, viewHolder);
    }

    /** The attachment classes that have a view holder, in registration order. */
    public static synchronized List<Class<? extends MsgAttachment>> getViewHolderAttachments() {
        return new ArrayList<>(VIEW_HOLDERS.keySet());
    }

    /** The view holder class registered for the attachment class, or null. */
    public static synchronized Class<? extends MsgViewHolderBase> getViewHolder(Class<?> attach) {
        return VIEW_HOLDERS.get(attach);
    }

    /**
     * The provider used while the app registers none: the IM stand-in keeps no user profiles, so
     * it knows none - null, an empty list, and a "does not exist" answer to asynchronous queries.
     */
    private static final class NoProfileProvider implements IUserInfoProvider<UserInfo> {

        @Override
        public UserInfo getUserInfo(String account) {
            return null;
        }

        @Override
        public List<UserInfo> getUserInfo(List<String> accounts) {
            return new ArrayList<>();
        }

        @Override
        public void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback) {
            if (callback != null) {
                callback.onResult(false, null, ResponseCode.RES_ENONEXIST);
            }
        }

        @Override
        public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<UserInfo>> callback) {
            if (callback != null) {
                callback.onResult(false, new ArrayList<>(), ResponseCode.RES_ENONEXIST);
            }
        }
    }
}
