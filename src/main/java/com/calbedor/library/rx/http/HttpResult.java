/*
 * Generic response envelope: integer status code, message text and typed payload.
 */
package com.calbedor.library.rx.http;

/**
 * 接口返回的外层结构：{"code":200,"msg":"ok","response":...}
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T response;
}
