package com.quatadex.android.protocol;

import android.content.Context;

import com.quatadex.android.protocol.email.EmailResult;
import com.quatadex.android.protocol.login.LoginRequest;
import com.quatadex.android.protocol.login.LoginResponse;

/**
 * The requests the SDK makes to its server.
 */
public interface ApiInterface {

    LoginResponse login(Context context, LoginRequest request, String username, String password) throws ApiException;

    EmailResult checkEmail(Context context, String token, String email) throws ApiException;

    /**
     * The server could not be reached or its answer could not be read.
     */
    class ApiException extends Exception {
        public ApiException(Throwable cause) {
            super(cause);
        }
    }
}
