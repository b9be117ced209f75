/*
 * Outcome holder: RequestTask fills response on success, error on failure, never both.
 */
package ru.zenbetor.baselib.model.network;

public class RequestResult<T> {

    public T response;

    public Exception error;

}
