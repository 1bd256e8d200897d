/*
 * A generic envelope that Gson fills from the JSON fields status, msg and data; it has no setters.
 * Subclasses fix T to a concrete type.
 */
package com.belnetra.shoppingguide.model;

/**
 * An API answer: status 0 when it succeeded, a message, and the route's data.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
