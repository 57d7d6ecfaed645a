// Stands in for the SDK's HTTP result: the reply body on success, the exception on failure.
package com.rich.czlylibary.http.model;

public class Response<T> {
    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T getBody() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
