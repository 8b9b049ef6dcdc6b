// Stand-in for ShareSDK (MobTech's SDK is a vendor download that can't be had here, and sharing
// needs the share apps). A share platform. Authorisation (showUser) completes at once with a LOCAL
// identity for this device and platform (see getDb()), with no real WeChat/QQ account behind it;
// share() still reports onError, as the platform's client app is not installed here.
package cn.sharesdk.framework;

import android.app.Application;
import android.provider.Settings;
import android.util.Log;

import java.util.HashMap;

/**
 * A share/login platform (WeChat, QQ, Weibo...). showUser() "authorises" a local identity;
 * share() reports that the client app is missing.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;
    private static final int ACTION_USER_INFOR = 8;

    private PlatformActionListener listener;

    /** The platform's name, the NAME constant of its class. */
    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Logs what was to be shared (tag ShareSDK) and reports at once, to the listener set now, that
     * the platform's client app is not available.
     */
    public void share(ShareParams params) {
        Log.i("ShareSDK", getName() + " not installed, not shared: " + params.title + " " + params.url);
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new Throwable(getName() + " client is not installed, nothing was shared"));
        }
    }

    /**
     * "Authorizes" this device's local identity on the platform and reports onComplete at once, on
     * the calling thread, with its id and name (no icon); getDb() then holds the same.
     */
    public void showUser(String account) {
        if (listener != null) {
            PlatformDb db = getDb();
            HashMap<String, Object> user = new HashMap<>();
            user.put("openid", db.getUserId());
            user.put("nickname", db.getUserName());
            listener.onComplete(this, ACTION_USER_INFOR, user);
        }
    }

    /**
     * The local identity: user id "&lt;platform name&gt;-&lt;ANDROID_ID&gt;" (or "-local" when the
     * device has none), stable for this device and platform; a name; no icon.
     */
    public PlatformDb getDb() {
        return new PlatformDb(getName() + "-" + localDeviceId(), getName() + " user");
    }

    private static String localDeviceId() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            String id = app == null ? null
                    : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id != null && !id.isEmpty()) {
                return id;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // no application or settings: the fixed local id
        }
        return "local";
    }

    /** What to share: text, title, image and the links. */
    public static class ShareParams {
        private String text;
        private String title;
        private String imageUrl;
        private String site;
        private String siteUrl;
        private String titleUrl;
        private String url;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
