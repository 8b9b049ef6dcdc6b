package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for NetEase IM's local anti-spam result (the IM SDK needs its server, which supplies
 * the word list): 0 means no word was hit, 2 that the text is not to be sent.
 */
public class LocalAntiSpamResult {

    private final int operator;

    public LocalAntiSpamResult(int operator) {
        this.operator = operator;
    }

    public int getOperator() {
        return operator;
    }
}
