/*
 * Stand-in for OpenTok's PublisherKit (com.opentok.android). A video session needs a device and the
 * OpenTok service, which can't be had here (see Session); a publisher sends one stream into the
 * in-process session, shown locally as a plain View, audio and video switched by flags.
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {

        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    final String name;
    final BaseVideoCapturer capturer;
    private final View view;
    PublisherListener listener;
    Stream stream;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private boolean capturing;

    PublisherKit(Context context, String name, BaseVideoCapturer capturer) {
        this.name = name;
        this.capturer = capturer;
        this.view = new View(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
        if (stream != null) {
            updateCapture();
        }
    }

    /** Runs the capturer while this publisher is publishing with video. */
    void updateCapture() {
        boolean wanted = stream != null && publishVideo && capturer != null;
        if (wanted && !capturing) {
            capturer.startCapture();
        } else if (!wanted && capturing) {
            capturer.stopCapture();
        }
        capturing = wanted;
    }
}
