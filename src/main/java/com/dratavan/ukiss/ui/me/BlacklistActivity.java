/*
 * Shows the user's blocked accounts in a list and lets each one be unblocked. On init it gets the
 * friend service, sets the title bar, builds the adapter with an empty-state text, then fills it
 * from the service's blacklist. Tapping a row's remove view unblocks that account and drops the
 * row locally.
 */
package com.dratavan.ukiss.ui.me;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.AnonymousUserInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.databinding.RecyclerTitleBarBinding;
import com.dratavan.xchat_android_library.annotation.ContentLayout;

import java.util.List;

/**
 * 黑名单页面
 */
@ContentLayout(layout = R.layout.activity_blacklist)
public class BlacklistActivity extends BaseActivity {

    private FriendService friendService;
    private BaseAdapter<AnonymousUserInfo> adapter;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void init() {
        // Must be set before setupList and loadBlackList, since both the click handler and the
        // load read this field.
        friendService = NIMClient.getService(FriendService.class);
        initBlackTitleBar("黑名单");
        setupList();
        loadBlackList();
    }

    private void setupList() {
        ((RecyclerTitleBarBinding) mBinding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 42：列表项布局中数据绑定变量的 id
        adapter = new BaseAdapter<>(R.layout.item_black, 42, new int[]{R.id.tv_remove});

        // Shown by the adapter in place of rows whenever its data list is empty.
        TextView textView = new TextView(this);
        textView.setText("暂无黑名单用户");
        textView.setTextColor(0xff8986aa);
        textView.setTextSize(14);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        adapter.setEmptyView(textView);
        ((RecyclerTitleBarBinding) mBinding).recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The account is read before remove(position), because removal shifts later rows down
            // one index.
            friendService.removeFromBlackList(adapter.getData().get(position).getAccount());
            adapter.remove(position);
        });
    }

    private void loadBlackList() {
        List<String> blackList = friendService.getBlackList();
        // Turns the blocked account ids into user info entries for the adapter rows.
        List userInfoProvider = NimUIKit.getUserInfoProvider().getUserInfo(blackList);

        adapter.setNewData(userInfoProvider);
    }

    /**
     * getViewModel returns whatever this gives.
     */
    protected BaseViewModel createViewModel() {
        return null;
    }
}
