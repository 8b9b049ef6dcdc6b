package com.dratavan.ukiss.ui.message;

import android.annotation.SuppressLint;
import android.view.View;

import com.netease.nim.uikit.api.model.session.OnTakePhotoClickListener;
import com.netease.nim.uikit.api.model.session.OnTakePhotoSuccessListener;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.event.UnreadCountEvent;
import com.dratavan.core.event.UserInfoEvent;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.message.MessageVm;
import com.dratavan.core.utils.DemoCache;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.MessageTabBinding;
import com.dratavan.ukiss.base.BaseBindingFragment;
import com.dratavan.ukiss.ui.me.PersonActivity;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.net.event.RxBus;

import io.reactivex.functions.Consumer;

/**
 * 消息界面
 */
@ContentView(R.layout.fragment_message)
public class MessageFragment extends BaseBindingFragment implements OnTakePhotoClickListener {

    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void init() {
        // fragment_message 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        initTitleBarPadding();
        //添加最近联系人列表
        RecentContactsFragment fragment = RecentContactsFragment.newInstance(String.valueOf(UserDataManager.get().getCurrentUid()),
                UserDataManager.get().getUserInfo().getCpUid());
        getChildFragmentManager().beginTransaction().replace(R.id.fl_recent_contacts, fragment)
                .commitAllowingStateLoss();

        //设置拍照点击监听
        NimUIKitImpl.setOnTakePhotoClickListener(this);

        observeEvents();
    }

    @SuppressLint("CheckResult")
    private void observeEvents() {
        RxBus.get().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<SystemMsgEvent>) event -> {
                    switch (event.getFirst()) {
                        case 31:
                            refreshUnreadCount();
                            break;
                        case 32:
                            refreshUnreadCount();
                            break;
                        case 10:
                        case 11:
                            RecentContactsFragment fragment = RecentContactsFragment.newInstance(String.valueOf(UserDataManager.get().getCurrentUid()),
                                    null);
                            getChildFragmentManager().beginTransaction().replace(R.id.fl_recent_contacts, fragment)
                                    .commitAllowingStateLoss();
                            break;
                    }
                });

        RxBus.get().toObservable(UserInfoEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<UserInfoEvent>) event -> {
                    RecentContactsFragment fragment = RecentContactsFragment.newInstance(String.valueOf(UserDataManager.get().getCurrentUid()),
                            UserDataManager.get().getUserInfo().getCpUid());
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_recent_contacts, fragment)
                            .commitAllowingStateLoss();
                });
    }

    @SuppressLint("CheckResult")
    private void refreshUnreadCount() {
        ((MessageVm) viewModel).getUnreadCount(String.valueOf(UserDataManager.get().getCurrentUid()))
                .compose(bindToLifecycle())
                .subscribe(unreadCountInfo -> {
                    ((MessageTabBinding) mBinding).setUnreadCountInfo(unreadCountInfo);
                    ((MessageTabBinding) mBinding).commentCountText.setText(unreadCountInfo.getLikeCount() >= 99 ? "99+" : String.valueOf(unreadCountInfo.getLikeCount()));
                    ((MessageTabBinding) mBinding).likeCountText.setText(unreadCountInfo.getCommentCount() >= 99 ? "99+" : String.valueOf(unreadCountInfo.getCommentCount()));
                    DemoCache.saveLikeAndCommentUnreadCount(unreadCountInfo.getCommentCount() + unreadCountInfo.getLikeCount());
                    RxBus.get().post(new UnreadCountEvent(1));
                });
    }

    protected MessageVm createViewModel() {
        return new MessageVm();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUnreadCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnreadCount();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_person:
                start(PersonActivity.class);
                break;
            case R.id.iv_like:
                CommentListActivity.start(getContext(), 1);
                break;
            case R.id.iv_comment:
                CommentListActivity.start(getContext(), 0);
                break;
        }
    }

    @Override
    public void onPhotoClick(String account, OnTakePhotoSuccessListener listener) {
        TakePhotoTransparentActivity.start(getContext(), account, listener);
    }


}
