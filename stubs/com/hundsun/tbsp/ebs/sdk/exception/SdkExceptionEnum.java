/*
 * Stand-in for the bank's SDK and the bank behind it: the codes that CtmsSdkUtils answers.
 */
package com.hundsun.tbsp.ebs.sdk.exception;

public enum SdkExceptionEnum {
    SUCCESS("000000", "成功"),
    NOT_INITIALIZED("100001", "SDK未初始化"),
    ACCOUNT_NOT_FOUND("200001", "账户不存在"),
    UNKNOWN_TRANSACTION("200002", "不支持的交易码"),
    FILE_NOT_FOUND("200003", "文件不存在");

    private final String code;
    private final String msg;

    SdkExceptionEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
