/*
 * Carries one short comment as public fields (id, text, raw and formatted add time, rating, liked
 * flag and bookshelf id), with getters that return five of them unchanged.
 */
package com.lanlatra.novel.modules.bookstore.bean;

public class BookDynamicStatus {
    /**
     * 短评id
     */
    public int id;

    /**
     * 短评内容
     */
    public String comment_content;

    /**
     * 短评addtime
     */
    public long comment_addtime;

    /**
     * 短评添加时间文本
     */
    public String addtime_text;

    /**
     * 短评评分
     */
    public float comment_rank;

    /**
     * 是否已点赞
     */
    public int comment_user_has;

    /**
     * 书架id
     */
    public int bookshelf_id;

    public String getAddtimeText() {
        return addtime_text;
    }

    public long getCommentAddtime() {
        return comment_addtime;
    }

    public String getCommentContent() {
        return comment_content;
    }

    public float getCommentRank() {
        return comment_rank;
    }

    /**
     * Returns the raw int flag as stored; nothing in this class maps its values.
     */
    public int getCommentUserHas() {
        return comment_user_has;
    }
}
