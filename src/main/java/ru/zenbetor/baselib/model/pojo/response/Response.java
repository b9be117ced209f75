/*
 * Plain holder whose public data field Gson fills by name.
 */
package ru.zenbetor.baselib.model.pojo.response;

public class Response {

    public String data;

}
