/*
 * Shows the signed-in user's profile and routes taps to profile editing, income, settings, logout
 * and a group-join link. initData binds the current user and subscribes to user-info update
 * events. Each event rebinds the profile and toggles a red dot, and onDestroyView disposes the
 * subscription.
 */
package com.dratavan.ukiss.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dratavan.core.BasePresenter;
import com.dratavan.core.event.UserInfoUpdateEvent;
import com.dratavan.core.manager.UserManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseBindingFragment;
import com.dratavan.ukiss.databinding.FragmentMeBinding;
import com.dratavan.ukiss.ui.login.activity.AddUserInfoActivity;
import com.dratavan.ukiss.ui.login.activity.LoginActivity;
import com.dratavan.ukiss.ui.me.MyIncomeActivity;
import com.dratavan.ukiss.ui.me.SettingActivity;
import com.dratavan.xchat_android_library.annotation.ActLayoutRes;
import com.dratavan.xchat_android_library.utils.NumberUtils;

import io.reactivex.disposables.Disposable;

/**
 * <p> 主页"我"Fragment </p>
 */

@ActLayoutRes(R.layout.fragment_me)
public class MeFragment extends BaseBindingFragment<FragmentMeBinding, BasePresenter> {

    private Disposable userInfoDisposable;

    @Override
    protected void initData() {
        binding.setUserInfo(UserManager.getInstance().getUserInfo());
        // Disposing first stops a repeated initData from stacking a second subscriber.
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
        userInfoDisposable = RxBus.get().toObservable(UserInfoUpdateEvent.class).subscribe(state -> {
            // The dot's state comes from UserManager's copy of the user, not from the event. A
            // cpUid of "12345" shows the dot, while "" or "0" hides it.
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getCpUid())
                    && NumberUtils.parseLong(UserManager.getInstance().getUserInfo().getCpUid()) != 0) {
                binding.redDot.setVisibility(View.VISIBLE);
            } else {
                binding.redDot.setVisibility(View.GONE);
            }
            binding.setUserInfo(state.getUserInfo());
        });
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView so that no event reaches the binding once the view
        // is gone.
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
            userInfoDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * The next update event can show the dot again.
     */
    public void hideRedDot() {
        binding.redDot.setVisibility(View.GONE);
    }


    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_avatar:
                AddUserInfoActivity.start(getContext(), true);
                break;
            case R.id.tv_my_account:
                openActivity(MyIncomeActivity.class);
                break;
            case R.id.tv_setting:
                openActivity(SettingActivity.class);
                break;
            case R.id.tv_qq_group:
                openQqGroup("8SsIGrQuiHdiIcvT3uSOrMBt0t5oiEeR");
                break;
            case R.id.tv_logout:
                UserManager.getInstance().logout();
                openActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    public boolean openQqGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded as the last parameter of an already percent-encoded URL,
        // so it must hold only URL-safe characters.
        intent.setData(
                Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));

        // startActivity throws when no app handles the scheme, and false reports that; onClick
        // ignores the result.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
