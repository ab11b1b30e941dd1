package com.cyvimex.common.basebean;

import java.io.Serializable;

/**
 * The server's answer shape: code "200" is a success carrying data, any other code an error msg.
 */
public class BaseRespose<T> implements Serializable {
    public String code;
    public String msg;
    public T data;

    public boolean success() {
        // The constant comes first, so a null code counts as failure.
        return "200".equals(code);
    }
}
