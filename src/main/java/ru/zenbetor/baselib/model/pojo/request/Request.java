/*
 * Base request whose string form is its subclass's fields as JSON, e.g. {"data":"ping"}.
 */
package ru.zenbetor.baselib.model.pojo.request;

import ru.zenbetor.baselib.model.utils.GsonUtils;

public class Request {

    @Override
    public String toString() {

        return GsonUtils.toJson(this);

    }

}
