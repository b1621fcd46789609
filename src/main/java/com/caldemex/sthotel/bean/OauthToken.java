/*
 * Login token reply; only access_token has a getter, and token_type is held but not exposed.
 */
package com.caldemex.sthotel.bean;

/**
 * 登录令牌 (oauth/token)
 */
public class OauthToken {
    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }
}
