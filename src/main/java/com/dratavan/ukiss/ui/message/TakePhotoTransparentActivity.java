/*
 * This transparent activity offers a camera-or-gallery choice in a popup dialog and obtains one
 * picture through the TakePhoto base class. It then hands the compressed file back and finishes.
 * Without an account it posts a TakePhotoSuccessEvent on RxBus, and with an account it builds a
 * P2P image message for the stored listener. That listener lives in a static field shared by all
 * instances, so each start call replaces the previous one. The camera path passes a permission
 * check first. The success, failure and cancel callbacks, the cancel item and the dialog's cancel
 * listener each close the activity.
 */
package com.dratavan.ukiss.ui.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.api.model.session.OnTakePhotoSuccessListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.core.BaseViewModel;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.SimpleBaseBinding;
import com.dratavan.ukiss.permission.PermissionActivity;
import com.dratavan.ukiss.widght.DialogItem;
import com.dratavan.ukiss.widght.DialogManager;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.utils.file.FileUtils;
import com.dratavan.xchat_android_library.utils.log.LogUtils;

import com.dratavan.core.event.TakePhotoSuccessEvent;
import com.dratavan.net.event.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_transparent)
public class TakePhotoTransparentActivity extends TakePhotoActivity<SimpleBaseBinding, BaseViewModel> {

    private String account;
    /**
     * This field is assigned just after startActivity. The photo result arrives later, so
     * takeSuccess reads the listener from the most recent start call.
     */
    private static OnTakePhotoSuccessListener successListener;

    public static void start(Context context,String account,OnTakePhotoSuccessListener listener) {
        // The account may be null, and takeSuccess then uses the RxBus route instead of the
        // listener.
        context.startActivity(new Intent(context, TakePhotoTransparentActivity.class).putExtra("account", account));
        successListener = listener;
    }

    @Override
    protected void init() {
        // This is null when the activity was started without an "account" extra.
        account = getIntent().getStringExtra("account");
        DialogItem photo = new DialogItem("拍照上传", this::requestCameraPermission);
        DialogItem album = new DialogItem("本地相册", () -> {
            File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            CompressConfig config = new CompressConfig.Builder().create();
            // Compression is enabled before picking so that takeSuccess can read getCompressPath
            // from the result.
            getTakePhoto().onEnableCompress(config, false);
            CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
            getTakePhoto().onPickFromGallery();
        });
        List<DialogItem> list = new ArrayList<>();
        list.add(photo);
        list.add(album);
        DialogManager dialogManager = getDialogManager();
        dialogManager.setCancelable(true);
        // The cancel item dismisses the dialog and finishes, so the invisible activity does not
        // stay on top with nothing to show.
        dialogManager.showCommonPopupDialog(list, new DialogItem("取消", () -> {
            dialogManager.getDialog().dismiss();
            finish();
        }), false);
        // Back presses and outside taps also close the activity, not just the dialog.
        dialogManager.getDialog().setOnCancelListener(dialog -> finish());
    }

    private void requestCameraPermission() {
        // Capture starts from cameraPermissionCallback, not directly. R.string.ask_camera is
        // passed along with the camera and storage permissions.
        checkPermission(cameraPermissionCallback, R.string.ask_camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The photo is named picture_<millis>.jpg so repeated captures do not overwrite each other.
     * Its parent directory is created first so the camera can write the file.
     */
    private PermissionActivity.PermissionCallback cameraPermissionCallback = () -> {
        File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        getTakePhoto().onPickFromCapture(imageUri);

    };

    @Override
    public void takeSuccess(TResult result) {
        LogUtils.debug("getCompressPath ------ " + result.getImage().getCompressPath());
        getDialogManager().dismissDialog();
        File f = new File(result.getImage().getCompressPath());
        // The message is built even when account is null, but it is only used on the listener
        // route.
        IMMessage message = MessageBuilder.createImageMessage(account, SessionTypeEnum.P2P,f,f.getName());
        if (account == null) {
            // started by the chat hall without an account: the hall takes the photo from the bus
            RxBus.get().post(new TakePhotoSuccessEvent(f));
        } else if(successListener != null){
            successListener.onTakePhotoSuccess(message);
        }
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        getDialogManager().dismissDialog();
        // The failure text from TakePhoto is shown before closing.
        toast(msg);
        finish();
    }

    @Override
    public void takeCancel() {
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * Because this returns false, getViewModel below returns null and the activity runs without a
     * view model.
     */
    @Override
    public boolean needViewModel() {
        return false;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }


    @Override
    public boolean needClick() {
        return false;
    }
}
