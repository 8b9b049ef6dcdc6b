package com.alibaba.security.rp.component;

import org.json.JSONObject;

/**
 * LivenessComponet reports session outcomes through onSuccess, onError or onUserCancel, and limit
 * outcomes also arrive via onSuccess.
 */
public interface RpCallback {
  /**
   * sdk取消的回调
   * @param out
   * {
   *  errorCode
   * }
   */
  void onUserCancel(JSONObject out);

  /**
   * sdk成功的回调
   * @param out
   * {
   *   errorCode
   * }
   */
  void onSuccess(JSONObject out);

  /**
   * sdk失败的回调
   * @param out
   * {
   *   errorCode
   * }
   */
  void onError(JSONObject out);

  /**
   * sdk网络错误的回调
   * @param out
   * {
   *   errorCode
   * }
   */
  void onNetworkError(JSONObject out);
}
