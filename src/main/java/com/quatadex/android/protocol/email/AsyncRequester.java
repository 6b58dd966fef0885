/*
 * Runs an email check on a background thread and hands the result back through a Handler. start
 * stores the email and token and queues this object on a single-thread executor. run calls
 * apiClient.checkEmail and posts the EmailResult through deliverResult, or a failed result
 * carrying the exception message. apiClient, handler and callback are read on this path, so all
 * three must be set before start.
 */
package com.quatadex.android.protocol.email;

import android.content.Context;
import android.os.Handler;

import com.quatadex.android.protocol.ApiClient;
import com.quatadex.android.protocol.ApiInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncRequester implements Runnable {

    private Context context;

    ApiClient apiClient;

    ExecutorService executor = Executors.newSingleThreadExecutor();

    Handler handler;

    ResultListener callback;

    String email;
    String token;

    public AsyncRequester(Context context) {
        this.context = context;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    /**
     * Posting through the handler makes the listener run on the handler's thread rather than the
     * executor's worker thread.
     */
    void deliverResult(EmailResult result) {
        handler.post(new ResultPoster(callback, result));
    }

    public interface ResultListener {

        public void onResult(EmailResult result);
    }

    /**
     * Bundles a listener and a result into a Runnable so that Handler.post can deliver them.
     */
    static class ResultPoster implements Runnable {

        ResultListener callback;
        EmailResult result;

        public ResultPoster(ResultListener callback, EmailResult result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            callback.onResult(result);
        }
    }

    public void start(String email, String token) {
        this.email = email;
        this.token = token;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            EmailResult result = apiClient.checkEmail(context, token, email);
            deliverResult(result);
        } catch (ApiInterface.ApiException e) {
            // a failed request delivers a failed result with its reason
            deliverResult(new EmailResult(e.getMessage(), false));
        }
    }
}
