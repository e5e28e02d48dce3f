package com.lanlatra.modules.welfare.bean;

/** The answer to a daily sign-in: the day reached and the gold given. */
public class SignInResult {
    public int day;
    public int gold;
}
