/*
 * Mutable holder of settings for one liveness run; RPVerifyMananger fills only verifyToken,
 * localModelPath, localAccelerateOpen and livenessConfig, so every other field keeps its Java
 * default.
 */
package com.alibaba.security.rp.component.scanface.beans;

public class GlobalParams {
    public boolean bSmallImageMode;
    public String livenessConfig;
    public int maxRetry;
    public int poseDetectInterval;
    public boolean needActionImage;
    public int showTip;
    public int type;
    public String userName;
    public String verifyToken;
    /**
     * 端上加速开关，默认是false
     */
    public boolean localAccelerateOpen;
    /**
     * 需要外部传入的参数，使用由人脸sdk自定义模型
     */
    public String localModelPath;
}
