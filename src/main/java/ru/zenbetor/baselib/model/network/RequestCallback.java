/*
 * Receives a finished RequestResult; RequestTask calls it on the main thread.
 */
package ru.zenbetor.baselib.model.network;

public interface RequestCallback<T> {

    void onResult(RequestResult<T> result);

}
