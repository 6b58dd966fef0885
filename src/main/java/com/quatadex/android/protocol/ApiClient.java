package com.quatadex.android.protocol;

import android.content.Context;

import com.quatadex.android.protocol.email.EmailPayload;
import com.quatadex.android.protocol.email.EmailResult;
import com.quatadex.android.protocol.login.LoginRequest;
import com.quatadex.android.protocol.login.LoginResponse;
import com.quatadex.android.util.HttpClient;

/**
 * ApiInterface over HttpClient: the credentials go as basic authentication, the payload as body.
 */
public class ApiClient implements ApiInterface {

    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    @Override
    public LoginResponse login(Context context, LoginRequest request, String username, String password) throws ApiException {
        try {
            return LoginResponse.fromJson(new HttpClient().post("/api/login", request.toPayload(context), username, password));
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    @Override
    public EmailResult checkEmail(Context context, String token, String email) throws ApiException {
        try {
            return EmailResult.fromJson(new HttpClient().post("/api/email", new EmailPayload(email).toPayload(context), token, ""));
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }
}
