/*
 * Stand-in for OpenTok's Publisher (com.opentok.android). A video session needs a device and the
 * OpenTok service, which can't be had here (see Session); a PublisherKit with a name and a capturer.
 */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public Publisher(Context context, String name, BaseVideoCapturer capturer) {
        super(context, name, capturer);
    }

    // The view is plain and shows no video, so there is nothing for a scaling style to change.
    public void setStyle(String key, String value) {
    }
}
