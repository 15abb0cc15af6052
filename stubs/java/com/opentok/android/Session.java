/*
 * Stand-in for OpenTok's Session (com.opentok.android). A video session needs a camera and the
 * OpenTok service, which can't be had here, so sessions meet in this process: the Sessions connected
 * with one session id form a room; a stream one of them publishes is received by the others, who can
 * subscribe to it; disconnecting drops its streams from the others. Callbacks come on the main
 * thread, posted as the service's would be. No media flows: the views are plain.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every Session shares the static ROOMS map, and connect, publish, subscribe and disconnect change
 * it only while holding its lock; each then posts its listener calls through the main-thread
 * Handler, so the callbacks come after the method has returned. Unlike OpenTok, this stub never
 * calls the session listener's onError, so connecting never fails.
 */
public class Session {

    public interface SessionListener {

        void onConnected(Session session);

        void onDisconnected(Session session);

        void onError(Session session, OpentokError error);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);
    }

    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();
    private SessionListener listener;
    private boolean connected;

    /**
     * The context and apiKey go unused in this stub, whereas OpenTok needs a valid key for the
     * session to connect.
     */
    public Session(Context context, String apiKey, String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    /**
     * The token is ignored, so any token joins the room, whereas OpenTok rejects an invalid token
     * and reports it through onError.
     */
    public void connect(String token) {
        List<Stream> present = new ArrayList<>();
        synchronized (ROOMS) {
            if (connected) {
                return;
            }
            List<Session> room = ROOMS.get(sessionId);
            if (room == null) {
                room = new ArrayList<>();
                ROOMS.put(sessionId, room);
            }
            for (Session other : room) {
                for (PublisherKit publisher : other.publishers) {
                    present.add(publisher.stream);
                }
            }
            room.add(this);
            connected = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnected(Session.this);
                }
            }
        });
        for (Stream stream : present) {
            streamReceived(stream);
        }
    }

    public void publish(final PublisherKit publisher) {
        final Stream stream;
        List<Session> others;
        synchronized (ROOMS) {
            if (!connected) {
                publisherError(publisher, "Not connected to the session");
                return;
            }
            stream = new Stream(this, publisher);
            publisher.stream = stream;
            publishers.add(publisher);
            others = othersInRoom();
        }
        publisher.updateCapture();
        post(new Runnable() {
            @Override
            public void run() {
                if (publisher.listener != null) {
                    publisher.listener.onStreamCreated(publisher, stream);
                }
            }
        });
        for (Session other : others) {
            other.streamReceived(stream);
        }
    }

    public void subscribe(final SubscriberKit subscriber) {
        final boolean live;
        synchronized (ROOMS) {
            Stream stream = subscriber.getStream();
            live = connected && stream.session.connected && stream.session.publishers.contains(stream.publisher);
            if (live) {
                subscribers.add(subscriber);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                SubscriberKit.SubscriberListener l = subscriber.subscriberListener;
                if (l == null) {
                    return;
                }
                if (live) {
                    l.onConnected(subscriber);
                } else {
                    l.onError(subscriber, new OpentokError("The stream is not in the session"));
                }
            }
        });
    }

    public void disconnect() {
        final List<PublisherKit> ended;
        final List<SubscriberKit> dropped;
        List<Session> others;
        synchronized (ROOMS) {
            if (!connected) {
                return;
            }
            connected = false;
            others = othersInRoom();
            ROOMS.get(sessionId).remove(this);
            ended = new ArrayList<>(publishers);
            dropped = new ArrayList<>(subscribers);
            publishers.clear();
            subscribers.clear();
        }
        for (final PublisherKit publisher : ended) {
            final Stream stream = publisher.stream;
            publisher.stream = null;
            publisher.updateCapture();
            for (Session other : others) {
                other.streamDropped(stream);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (publisher.listener != null) {
                        publisher.listener.onStreamDestroyed(publisher, stream);
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (SubscriberKit subscriber : dropped) {
                    if (subscriber.subscriberListener != null) {
                        subscriber.subscriberListener.onDisconnected(subscriber);
                    }
                }
                if (listener != null) {
                    listener.onDisconnected(Session.this);
                }
            }
        });
    }

    // No media flows in process, so there is no video to pause or resume.
    public void onPause() {
    }

    public void onResume() {
    }

    private List<Session> othersInRoom() {
        List<Session> others = new ArrayList<>(ROOMS.get(sessionId));
        others.remove(this);
        return others;
    }

    private void streamReceived(final Stream stream) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && connected) {
                    listener.onStreamReceived(Session.this, stream);
                }
            }
        });
    }

    private void streamDropped(final Stream stream) {
        synchronized (ROOMS) {
            for (SubscriberKit subscriber : new ArrayList<>(subscribers)) {
                if (subscriber.getStream() == stream) {
                    subscribers.remove(subscriber);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && connected) {
                    listener.onStreamDropped(Session.this, stream);
                }
            }
        });
    }

    private void publisherError(final PublisherKit publisher, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (publisher.listener != null) {
                    publisher.listener.onError(publisher, new OpentokError(message));
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
