package com.dratavan.core.community;

import com.dratavan.core.BaseViewModel;

/**
 * 查看收到的红包：内容由页面的 Intent 带来，没有请求
 */
public class ReceiveredRedPackgeVm extends BaseViewModel {
}
