// Stand-in for the NetEase IM UIKit (a source module of the vendor, not served by any registry):
// the UIKit's entry points the app calls - set it up with the app's user info provider, register
// the view holders of custom messages, open a P2P chat, ask for user profiles.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Entry points of the UIKit. */
public final class NimUIKit {

    private NimUIKit() {
    }

    /** Sets the UIKit up: the app's provider names the IM accounts in the UIKit's screens. */
    public static void init(Context context, IUserInfoProvider<? extends UserInfo> userInfoProvider) {
        NimUIKitImpl.setUserInfoProvider(userInfoProvider);
    }

    /** The chat shows messages with an attachment of class attach through viewHolder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    /** Opens the one-to-one chat with account, with the common P2P customization. */
    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, NimUIKitImpl.getCommonP2PSessionCustomization(), null, 0);
    }

    public static IUserInfoProvider<UserInfo> getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }
}
