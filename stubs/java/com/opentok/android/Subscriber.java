/*
 * Stand-in for OpenTok's Subscriber (com.opentok.android). A video session needs a device and the
 * OpenTok service, which can't be had here (see Session); a SubscriberKit for one stream.
 */
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
