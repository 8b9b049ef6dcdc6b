/*
 * Request codes that session screens pass when starting camera, gallery, file-manager and
 * image-picker activities, so each returned result can be matched to its request.
 */
package com.netease.nim.uikit.business.session.constant;

/**
 * The codes are distinct, from 0x01 to 0x07, and a new code must not reuse any of them.
 */
public class RequestCode {
    /**
     * 调用相机拍照摄像
     */
    public static final int CAPTURE_VIDEO = 0x01;

    /**
     * 调用图库获取视频
     */
    public static final int GET_LOCAL_VIDEO = 0x02;

    /**
     * 调用文件管理器
     */
    public static final int GET_LOCAL_FILE = 0x03;

    /**
     * 调用照片选择器
     */
    public static final int PICK_IMAGE = 0x04;

    /**
     * 图片预览
     */
    public static final int PICKER_IMAGE_PREVIEW = 0x05;

    /**
     * 调用相机拍照
     */
    public static final int PREVIEW_IMAGE_FROM_CAMERA = 0x06;
    /**
     * 调用图库获取照片
     */
    public static final int GET_LOCAL_IMAGE = 0x07;
}
