/*
 * Stand-in for OpenTok's BaseVideoCapturer (com.opentok.android). A video session needs a device and
 * the OpenTok service, which can't be had here (see Session); a capturer is the video source that a
 * Publisher starts when it publishes with video and stops when its session ends.
 */
package com.opentok.android;

public abstract class BaseVideoCapturer {

    public abstract void startCapture();

    public abstract void stopCapture();
}
