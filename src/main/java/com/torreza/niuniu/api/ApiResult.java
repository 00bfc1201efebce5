/*
 * Gson fills the public fields from the JSON envelope, and ApiEngine.getApiObservable reads code,
 * msg and data.
 */
package com.torreza.niuniu.api;

/**
 * The server's envelope: {"code":0,"msg":"","data":...}. Any code but 0 is a refusal.
 */
public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;
}
