/*
 * Contract for share actions on a ShareSDK Platform, covering H5 pages, rooms, families and family
 * teams. Each action returns a Single of a result string.
 */
package com.dratavan.core.share;

import cn.sharesdk.framework.Platform;

import com.dratavan.core.bean.WebJsBeanInfo;

import io.reactivex.Single;

public interface IShareModel {

    /**
     * 分享H5
     *
     * @param webViewInfo 分享参数
     * @return 分享结果
     */
    Single<String> shareH5(WebJsBeanInfo.DataBean webViewInfo, Platform platform);

    /**
     * Overload of the H5 share that adds the imageUrlHttps flag for the image address.
     */
    Single<String> shareH5(WebJsBeanInfo.DataBean webViewInfo, Platform platform, boolean imageUrlHttps);

    /**
     * 分享房间
     */
    Single<String> shareRoom(Platform platform, long room, String image);

    /**
     * Overload of the room share that adds the same imageUrlHttps flag.
     */
    Single<String> shareRoom(Platform platform, long room, String image, boolean imageUrlHttps);

    Single<String> shareFamily(Platform platform, String familyId, String title, String image);

    Single<String> shareFamilyTeam(Platform platform, String teamId, String title, String image);

}
