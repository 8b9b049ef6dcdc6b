/*
 * Builds ShareSDK web-page shares and exposes them as RxJava Singles through a single shared
 * instance. shareH5 fills Platform.ShareParams from the page info and tags the link with the
 * current user's uid as a shareUid query parameter. It then registers a listener on the platform
 * and starts the share. The listener turns the complete, error and cancel callbacks into success
 * or failure of the Single, using the MSG texts. The two-argument H5 and three-argument room
 * overloads delegate with imageUrlHttps set to false.
 */
package com.dratavan.core.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dratavan.core.bean.WebJsBeanInfo;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.net.rxnet.RxNet;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;

public class ShareModel implements IShareModel {

    private final Api api;

    private ShareModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * Returns the instance held by Helper; the JVM creates it when Helper is first initialised,
     * which happens on the first call here.
     */
    public static ShareModel get() {
        return Helper.INSTANCE;
    }

    /**
     * 分享H5
     *
     * @param webViewInfo 分享参数
     * @return 分享结果
     */
    @Override
    public Single<String> shareH5(final WebJsBeanInfo.DataBean webViewInfo, final Platform platform) {
        return shareH5(webViewInfo, platform, false);//不需转为https的图片地址
    }

    @Override
    public Single<String> shareH5(final WebJsBeanInfo.DataBean webViewInfo, final Platform platform, final boolean imageUrlHttps) {
        // Nothing is built or shared until subscription, and each subscription registers a fresh
        // listener and starts a new share.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                // When webViewInfo or platform is null nothing is shared and the emitter is never
                // called, so the Single neither succeeds nor fails.
                if (webViewInfo != null && platform != null) {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setText(webViewInfo.getDesc());
                    shareParams.setTitle(webViewInfo.getTitle());
                    //将图片地址转为给sharesdk使用的https图片地址
                    if(imageUrlHttps){
                        shareParams.setImageUrl(webViewInfo.getImgUrl().replace("http:","https:"));
                    }else{
                        shareParams.setImageUrl(webViewInfo.getImgUrl());
                    }

                    String targetUrl = webViewInfo.getShowUrl();
                    //追加分享人的uid参数
                    String shareUid = "shareUid=" + String.valueOf(UserDataManager.get().getCurrentUid());
                    // Example with uid 42: "a?x=1" becomes "a?x=1&shareUid=42", "a?" becomes
                    // "a?shareUid=42", and "a" becomes "a?shareUid=42".
                    if (targetUrl.contains("?")) {
                        if (targetUrl.endsWith("?")) {
                            targetUrl += shareUid;
                        } else {
                            targetUrl += "&" + shareUid;
                        }
                    } else {
                        targetUrl += "?" + shareUid;
                    }

                    // The description doubles as the site name, and the same uid-tagged link is
                    // set as site, title and page URL, so whichever of these fields the target
                    // platform reads gets that link.
                    shareParams.setSite(webViewInfo.getDesc());
                    shareParams.setSiteUrl(targetUrl);
                    shareParams.setTitleUrl(targetUrl); // 点击标题跳转的网页连接
                    shareParams.setUrl(targetUrl);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);

                    // The listener must be set before share() is called below, because only these
                    // callbacks settle the Single.
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            String shareUrl = webViewInfo.getLink();
                            if (!shareUrl.contains("?")) {
                                //追加分享人的uid参数
                                String shareUrlWithUid = shareUrl + "?shareUid=" + String.valueOf(UserDataManager.get().getCurrentUid());
                            }
                            // Success always emits the fixed success text, whatever data the
                            // platform passes to the callback.
                            emitter.onSuccess(ShareModel.MSG.success);
                        }

                        @Override
                        public void onError(Platform plat, int action, Throwable t) {
                            // Error and cancel both fail the Single with a new plain Throwable
                            // carrying only the MSG text. Subscribers can tell the two apart only
                            // by the message, and the platform's own Throwable is not passed on.
                            emitter.onError(new Throwable(MSG.failed));
                        }

                        @Override
                        public void onCancel(Platform plat, int action) {
                            emitter.onError(new Throwable(MSG.cancel));
                        }
                    });

                    // Starts the share; the outcome arrives later through the listener registered
                    // above.
                    platform.share(shareParams);
                }
            }
        });
    }

    /**
     * 分享房间
     */
    @Override
    public Single<String> shareRoom(final Platform target, final long room, final String imageUrl) {
        return shareRoom(target,room,imageUrl,false);//不需转为https的图片地址
    }

    @Override
    public Single<String> shareRoom(final Platform target, final long room, final String imageUrl, final boolean imageUrlHttps) {
        return null;
    }

    @Override
    public Single<String> shareFamily(Platform target, String familyId, String title, String imageUrl) {
        return null;
    }

    @Override
    public Single<String> shareFamilyTeam(Platform target, String teamId, String title, String imageUrl) {
        return null;
    }




    private void reportShare(String targetUrl, int roomId, final Platform platform, String imageUrl) {
        if (platform.getName().equals(Wechat.NAME) ||
                platform.getName().equals(WechatMoments.NAME) ||
                platform.getName().equals(QQ.NAME) ||
                platform.getName().equals(QZone.NAME)) {

        }
    }

    interface Api {
    }



    /**
     * Result texts: success is the value emitted on completion, while failed and cancel become the
     * messages of the Throwables passed to onError.
     */
    private interface MSG {
        String success = "分享成功";
        String failed = "分享失败，请重试";
        String cancel = "分享取消";
    }

    /**
     * Holder class whose INSTANCE is created once during class initialisation, which the JVM runs
     * only on first access and runs thread-safely.
     */
    private static final class Helper {
        public static final ShareModel INSTANCE = new ShareModel();
    }
}
