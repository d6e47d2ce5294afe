package com.zaldavan.printer.open.api.client.common;

/**
 * 开放API使用者，由用户ID和用户Key组成
 */
public class User {
    /**
     * 用户ID
     */
    private String user;

    /**
     * 用户Key，仅用于计算签名，不会被发送
     */
    private String userKey;

    public User(String user, String userKey) {
        this.user = user;
        this.userKey = userKey;
    }

    public String getUser() {
        return user;
    }

    public String getUserKey() {
        return userKey;
    }
}
