/*
 * Unchecked exception that carries an HTTP status code next to its message; NetworkClient throws
 * it for any reply other than 200.
 */
package ru.zenbetor.baselib.model.exception;

public class NetworkException extends RuntimeException {

    private final int code;

    public NetworkException(int code, String message) {

        super(message);
        this.code = code;

    }

    public int getCode() {

        return code;

    }

}
