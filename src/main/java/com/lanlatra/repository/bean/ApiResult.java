package com.lanlatra.repository.bean;

/** The server's answer to an action: whether it was done, and its message. */
public class ApiResult {
    public boolean success;
    public String msg;
}
