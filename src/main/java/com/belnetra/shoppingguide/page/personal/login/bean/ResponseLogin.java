/*
 * Data carries the name and token that UserLoginActivity saves with LoginChecker after a zero
 * status. Both are read-only.
 */
package com.belnetra.shoppingguide.page.personal.login.bean;

import com.belnetra.shoppingguide.model.BaseResponse;

/**
 * The sign-in answer: the user's name and the token that identifies the user on later calls.
 */
public class ResponseLogin extends BaseResponse<ResponseLogin.Data> {

    public static class Data {
        private String user_name;
        private String token;

        public String getUser_name() {
            return user_name;
        }

        public String getToken() {
            return token;
        }
    }
}
