/*
 * Sends each request as an encrypted byte payload on a background task and passes the decrypted,
 * JSON-parsed reply to the caller's callback. sendRequest raises a shared counter and queues an
 * anonymous RequestTask with a fixed endpoint. The task's completion hook logs any error and
 * lowers the counter, which isInProgress reads. Tasks go to the serial executor, so requests
 * queued together are sent one after another rather than in parallel.
 */
package ru.zenbetor.sdk.core.network;

import android.app.Application;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import ru.zenbetor.baselib.model.exception.NetworkException;
import ru.zenbetor.baselib.model.network.NetworkClient;
import ru.zenbetor.baselib.model.network.RequestCallback;
import ru.zenbetor.baselib.model.network.RequestResult;
import ru.zenbetor.baselib.model.network.RequestTask;
import ru.zenbetor.baselib.model.pojo.request.Request;
import ru.zenbetor.baselib.model.pojo.response.Response;
import ru.zenbetor.baselib.model.utils.GsonUtils;
import ru.zenbetor.sdk.core.inject.Injected;

public class NetworkManager {

    private Application application;

    @Injected
    private PayloadCipher cipher;

    @Injected
    private NetworkClient client;

    /**
     * Counts the requests that have not finished yet.
     */
    private int inProgress = 0;

    public NetworkManager(Application application) {

        this.application = application;
        cipher = new PayloadCipher();
        client = new NetworkClient();

    }

    /**
     * Builds the same endpoint for every request by appending three fixed path segments to the
     * base URI.
     */
    private Uri buildRequestUri() {

        return Uri.parse("http://api.example/")
                .buildUpon()
                .appendPath("7")
                .appendPath("1503906518364")
                .appendPath("253")
                .build();

    }

    public void sendRequest(Request request, RequestCallback<Response> callback) {

        // The count rises before the task is queued, so isInProgress() reports true at once.
        inProgress++;

        new RequestTask<Request, Response>(callback) {

            // Encrypts the request, posts it and decrypts the JSON response.
            @Override
            protected Response makeRequest(Uri uri, Request request) {
                // The body is the bytes of the request's toString() form, sent encrypted as an
                // octet stream.
                byte[] cyphredRequest = cipher.encrypt(request.toString().getBytes());
                byte[] cyphredResponce = client.send(uri, cyphredRequest, "application/octet-stream");
                return GsonUtils.fromJson(cipher.decrypt(cyphredResponce), Response.class);
            }

            @Override
            protected void onPostExecute(RequestResult<Response> result) {
                super.onPostExecute(result);

                if(result.error != null) {
                    // Network exceptions also log their code; every error then logs its message
                    // and stack trace.
                    if(result.error instanceof NetworkException) {
                        Log.i("NetworkManager", "NetworkException code: " + ((NetworkException) result.error).getCode());
                    }

                    Log.i("NetworkManager", "Request exception message: " + result.error.getMessage());
                    result.error.printStackTrace();
                }

                // This runs on both the success and the error path, so the count falls either
                // way.
                inProgress--;
            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, buildRequestUri(), request);

    }

    public boolean isInProgress() {

        // True while any queued or running request has not reached onPostExecute; for example, two
        // sends and one completion leave the count at 1, so this returns true.
        return inProgress > 0;

    }

}
