/*
 * Error codes the broker looks for inside a 403 response body to choose a specific exception.
 */
package com.calnenia.postflopplus.broker;

public enum RequestFailedCodes {
    INCOMPATIBLE_SERVER_VERSION( "9001" );

    private String code;

    RequestFailedCodes( String code ) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
