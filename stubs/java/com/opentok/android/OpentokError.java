/*
 * Stand-in for OpenTok's OpentokError (com.opentok.android). A video session needs a device and the
 * OpenTok service, which can't be had here (see Session); an error the in-process session reports.
 */
package com.opentok.android;

public class OpentokError {

    private final String message;

    OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
