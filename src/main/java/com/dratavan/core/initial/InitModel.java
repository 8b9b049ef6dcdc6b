/*
 * Process-wide holder for startup data fetched from the server. init() requests the init payload
 * and hands one shared Single to callers while a request runs. On success it caches the payload
 * through DemoCache and passes the face JSON to FaceCoreImpl. Until that first success, a
 * connectivity receiver registered at construction re-runs init() whenever the network comes back,
 * and the first success unregisters it. getTab() separately fetches the community tab lists and
 * keeps them for the two getters.
 */
package com.dratavan.core.initial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.dratavan.core.Api;
import com.dratavan.core.bean.BaseBean;
import com.dratavan.core.bean.InitInfo;
import com.dratavan.core.community.CommunityApi;
import com.dratavan.core.community.TabInfo;
import com.dratavan.core.face.FaceCoreImpl;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.utils.DemoCache;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.LogUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用于保存app启动后从服务器拿到的相关数据
 */

public class InitModel {
    private static final String TAG = "InitModel";
    private static InitModel model;
    /**
     * True from the moment init() builds a request until that request ends; it stops both the
     * receiver and init() from starting a second request.
     */
    private boolean requesting;
    private Single<BaseBean<InitInfo>> initResultSingle;
    private List<TabInfo.PageBean> tabInfos;//动态首页分类标签
    private List<TabInfo.PageBean> topicTabInfos;//话题分类标签
    private BroadcastReceiver receiver;

    /**
     * Creates the instance lazily and checks for null again inside the class lock, so two racing
     * callers do not both construct it.
     */
    public static InitModel get() {
        if (model == null) {
            synchronized (InitModel.class) {
                if (model == null) {
                    model = new InitModel();
                }
            }
        }
        return model;
    }


    /**
     * Null until getTab() has succeeded once.
     */
    public List<TabInfo.PageBean> getTabInfos() {
        return tabInfos;
    }

    public List<TabInfo.PageBean> getTopicTabInfos() {
        return topicTabInfos;
    }

    private InitModel() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connected = NetworkUtils.isNetworkConnected(context);
                // Skips when a request is already running or the device is offline. The result is
                // ignored and only errors are logged, since doOnSuccess inside init() does the
                // caching.
                if (!requesting && connected) {
                    init().subscribe(bean -> {
                    }, e -> LogUtils.error(Log.getStackTraceString(e)));
                }
            }
        };
        // 监听网络变化
        try {
            // A failed registration is only logged, so init() then runs only when it is called
            // directly.
            BasicConfig.INSTANCE.getAppContext().registerReceiver(receiver, filter);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    public Single<BaseBean<InitInfo>> init() {
        // A caller arriving while a request is running gets the same Single object back instead of
        // a new one.
        if (requesting && initResultSingle != null) {
            return initResultSingle;
        }

        requesting = true;

        initResultSingle = Api.api.init()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on success, error or dispose, and clears both fields so the next
                        // init() builds a fresh request.
                        requesting = false;
                        initResultSingle = null;
                    }
                }).doOnSuccess(new Consumer<BaseBean<InitInfo>>() {
                    @Override
                    public void accept(BaseBean<InitInfo> bean) throws Exception {
                        // 初始化获取数据成功的时候注销掉网络监听
                        if (receiver != null) {
                            BasicConfig.INSTANCE.getAppContext().unregisterReceiver(receiver);
                            receiver = null;
                        }
                        if (bean != null && bean.getData() != null) {
                            DemoCache.saveInitInfo(bean.getData());
                        }

                        if (bean != null && bean.getData() != null) {
                            InitInfo initInfo = bean.getData();
                            if (initInfo != null && initInfo.getFaceJson() != null) {
                                FaceCoreImpl.getInstance().onReceiveOnlineFaceJson(initInfo.getFaceJson().getJson());
                            }
                        }
                    }
                });
        return initResultSingle;
    }

    public Single<TabInfo> getTab() {
        // The home-page tab list and the topic tab list are stored only on success; on error the
        // previous lists stay.
        return CommunityApi.api.getTabList(UserDataManager.get().getCurrentUid()).compose(RxHelper.singleMainResult()).doOnSuccess((Consumer<TabInfo>) info -> {
            tabInfos = info.getHomePage();
            topicTabInfos = info.getPage();
        });
    }

}
