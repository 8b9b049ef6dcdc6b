/*
 * Shows a bottom sheet with five share targets and passes the chosen ShareSDK Platform to a
 * PlatformSelectListener set by the caller. onCreate inflates the layout, routes the six clickable
 * views to onClick, and sizes the window to full width and to the screen height minus any
 * navigation bar. onClick maps each icon id to a platform name, notifies the listener if one is
 * set, then dismisses; cancel only dismisses. setListener must be called before the user taps,
 * since with no listener a tap just closes the sheet.
 */
package com.dratavan.ukiss.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dratavan.ukiss.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * 分享dialog
 */
public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Kept from the constructor for the resource and navigation bar lookups in onCreate.
     */
    private Context context;
    private PlatformSelectListener listener;
    private TextView cancelButton;
    private TextView titleView;
    private ImageView weixinButton;
    private ImageView weixinMomentsButton;
    private ImageView qqButton;
    private ImageView qqZoneButton;
    private ImageView weiboButton;


    public ShareDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    public void setListener(PlatformSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        setCanceledOnTouchOutside(true);

        // The views exist only after setContentView, so they are looked up and given listeners
        // here rather than in the constructor.
        titleView = findViewById(R.id.tv_title);
        weixinButton = findViewById(R.id.iv_weixin);
        weixinMomentsButton = findViewById(R.id.iv_weixinpy);
        qqButton = findViewById(R.id.iv_qq);
        qqZoneButton = findViewById(R.id.iv_qq_zone);
        weiboButton = findViewById(R.id.iv_weibo);
        cancelButton = findViewById(R.id.tv_cancel);

        weixinButton.setOnClickListener(this);
        weixinMomentsButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);

        // The sheet container may not be found, hence the null check. setSkipCollapsed(false) lets
        // the sheet stop in its collapsed state when dragged down instead of hiding straight away.
        FrameLayout frameLayout = (FrameLayout) findViewById(android.support.design.R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setSkipCollapsed(false);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a display height of 1920 px with a 144 px navigation bar gives 1776;
        // without a bar the full 1920 is used.
        params.height = context.getResources().getDisplayMetrics().heightPixels - (DensityUtils.hasNavigationBar(context) ? DensityUtils.getNavigationBarHeight(context) : 0);
        getWindow().setAttributes(params);
    }

    private int mode = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Each platform case notifies the listener before dismissing, so the listener runs while
        // the dialog is still showing.
        switch (v.getId()) {
            case R.id.iv_qq:
                if (listener != null) listener.onPlatformSelected(ShareSDK.getPlatform(QQ.NAME));
                dismiss();
                break;
            case R.id.iv_qq_zone:
                if (listener != null) listener.onPlatformSelected(ShareSDK.getPlatform(QZone.NAME));
                dismiss();
                break;
            case R.id.iv_weibo:
                if (listener != null) listener.onPlatformSelected(ShareSDK.getPlatform(SinaWeibo.NAME));
                dismiss();
                break;
            case R.id.iv_weixin:
                if (listener != null) listener.onPlatformSelected(ShareSDK.getPlatform(Wechat.NAME));
                dismiss();
                break;
            case R.id.iv_weixinpy:
                if (listener != null)
                    listener.onPlatformSelected(ShareSDK.getPlatform(WechatMoments.NAME));
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Receives the Platform that ShareSDK.getPlatform returns for the tapped icon's platform name.
     */
    public interface PlatformSelectListener {
        void onPlatformSelected(Platform platform);
    }
}
