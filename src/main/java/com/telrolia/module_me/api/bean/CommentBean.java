/*
 * Mutable holder for one comment row: who wrote it, what and when, the news item it belongs to,
 * and a needDelete flag for selection. The two icon URLs have getters only, so nothing in this
 * class sets them and they stay null unless filled elsewhere.
 */
package com.telrolia.module_me.api.bean;

public class CommentBean {

    private String userName;
    private String userIconUrl;
    private String commentContent;
    private String commentTime;
    private String newsContent;
    private String newsIconUrl;
    /**
     * False by default, so a new comment starts unselected until setNeedDelete changes it.
     */
    private boolean needDelete;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getNewsIconUrl() {
        return newsIconUrl;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }
}
