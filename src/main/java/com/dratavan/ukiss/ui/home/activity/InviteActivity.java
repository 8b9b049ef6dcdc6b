/*
 * Shows the cached user's unique code, copies it to the clipboard on request, and sends a code
 * typed into etCode to InviteVm.bind. A successful bind writes the returned cpUid and room id into
 * the cached UserInfo, posts UserInfoEvent and SystemMsgEvent on RxBus, and closes the screen.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.event.UserInfoEvent;
import com.dratavan.core.home.InviteVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivityInviteBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.utils.ToastUtils;

@ContentView(R.layout.activity_invite)
@Deprecated
public class InviteActivity extends BaseActivity {

    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Protected and typed as InviteVm so a subclass can supply another InviteVm; onClick casts
     * viewModel to InviteVm.
     */
    protected InviteVm createViewModel() {
        return new InviteVm();
    }

    /**
     * activity_invite 的 binding 以 43 读取 ViewModel、以 5 读取点击事件
     */
    @Override
    protected int getVariableId() {
        return 43;
    }


    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        mBinding.setVariable(5, this);
        // the binding sets no click handler on the copy button
        ((ActivityInviteBinding) mBinding).tvCopy.setOnClickListener(this);
        initTitleBar("");
        // With no cached user the code view keeps its layout text, and the copy button copies that
        // text instead.
        if(UserDataManager.get().getUserInfo()!=null){
            ((ActivityInviteBinding) mBinding).tvInviteCode.setText(UserDataManager.get().getUserInfo().getUniqueCode());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind:
                // The etCode text goes to bind exactly as typed, with no trimming or empty check
                // here.
                baiduEvent("existing bind_bind_click");
                ((InviteVm) viewModel).bind(((ActivityInviteBinding) mBinding).etCode.getText().toString())
                        .compose(bindToLifecycle())
                        .subscribe(info -> {
                            toast("绑定成功");
                            UserInfo userInfo = UserDataManager.get().getUserInfo();
                            // Without a cached user nothing is updated or posted and the screen
                            // stays open, though the success toast has already shown.
                            if (userInfo == null) {
                                return;
                            }
                            // Concatenation turns the returned cpUid into a String, e.g. 1024
                            // becomes "1024".
                            userInfo.setCpUid("" + info.getCpUid());
                            userInfo.setRoomId(info.getRoomId());
                            RxBus.get().post(new UserInfoEvent(userInfo));
                            RxBus.get().post(new SystemMsgEvent(10,0,""));
                            finish();
                        });
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String value=((ActivityInviteBinding) mBinding).tvInviteCode.getText().toString();
                // Copies only what follows the first full-width colon, so "code：AB12" yields
                // "AB12"; with no colon indexOf gives -1 and substring(0) copies the whole text,
                // as with the bare code set in init.
                cmb.setText(value.substring(value.indexOf("：")+1));
                ToastUtils.show("复制成功，可以发给朋友们了。");
                break;
        }
    }


}
