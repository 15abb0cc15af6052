/*
 * Stand-in for OpenTok's Stream (com.opentok.android). A video session needs a device and the
 * OpenTok service, which can't be had here (see Session); a stream is what one publisher sends into
 * the in-process session, and what the other parties subscribe to.
 */
package com.opentok.android;

public class Stream {

    final Session session;
    final PublisherKit publisher;

    Stream(Session session, PublisherKit publisher) {
        this.session = session;
        this.publisher = publisher;
    }
}
