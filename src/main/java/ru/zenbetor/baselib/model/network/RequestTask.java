/*
 * Runs makeRequest off the main thread as an AsyncTask and hands the outcome to a callback on the
 * main thread. Callers must call execute with the Uri first and the request second. Failures never
 * escape: any exception ends up in the result's error field.
 */
package ru.zenbetor.baselib.model.network;

import android.net.Uri;
import android.os.AsyncTask;

public abstract class RequestTask<Req, Resp> extends AsyncTask<Object, Void, RequestResult<Resp>> {

    private final RequestCallback<Resp> callback;

    public RequestTask(RequestCallback<Resp> callback) {

        this.callback = callback;

    }

    protected abstract Resp makeRequest(Uri uri, Req request);

    @Override
    protected RequestResult<Resp> doInBackground(Object... params) {

        RequestResult<Resp> result = new RequestResult<>();
        try {
            // The casts are unchecked, so wrong argument types or order surface as an exception
            // caught below.
            result.response = makeRequest((Uri) params[0], (Req) params[1]);
        } catch(Exception e) {
            // The response stays null here, so the callback always gets a result.
            result.error = e;
        }
        return result;

    }

    @Override
    protected void onPostExecute(RequestResult<Resp> result) {

        callback.onResult(result);

    }

}
