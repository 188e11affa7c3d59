/*
 * Immutable pair of user id and token that UserManager builds and GameLoginCallBack.loginSuccess
 * receives.
 */
package com.dorrivan.integrate.bean;

public class LoginResult {

    private final String userId;
    private final String token;

    public LoginResult(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
