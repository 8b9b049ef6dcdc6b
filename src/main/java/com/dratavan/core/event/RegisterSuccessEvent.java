package com.dratavan.core.event;

/**
 * @Description: 注册登陆成功
 */
public class RegisterSuccessEvent {

}
