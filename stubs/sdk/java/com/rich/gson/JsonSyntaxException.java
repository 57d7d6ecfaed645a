// Stands in for the SDK's repackaged Gson JsonSyntaxException; thrown for replies Google Gson cannot parse.
package com.rich.gson;

/**
 * Extends RuntimeException directly in this stub, while Gson's JsonSyntaxException extends
 * JsonParseException.
 */
public class JsonSyntaxException extends RuntimeException {

    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
