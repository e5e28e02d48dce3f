/*
 * Extends the shared comment user type with a comment count.
 */
package com.lanlatra.novel.modules.bookstore.bean;

import com.lanlatra.novel.sharebean.BookComment;

public class UserBean extends BookComment.UserBean {

    /**
     * 评论数
     */
    public int comment_num;
}
