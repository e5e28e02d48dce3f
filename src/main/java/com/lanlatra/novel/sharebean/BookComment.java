/*
 * Declares BookComment with only an empty nested UserBean class.
 */
package com.lanlatra.novel.sharebean;

public class BookComment {
    public static class UserBean {
    }
}
