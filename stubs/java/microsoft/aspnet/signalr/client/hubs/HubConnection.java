/*
 * Stand-in for the SignalR Java client's HubConnection (microsoft.aspnet.signalr.client.hubs). The
 * app's chat hub can't be had here, so a connection joins the in-process hub (InProcessHub) of its
 * URL: what any connection's HubProxy invokes is answered there and the hub's messages reach the
 * received() handlers of the connections of that URL in this process.
 */
package microsoft.aspnet.signalr.client.hubs;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class HubConnection {

    private static final String TAG = "HubConnection";

    private final String url;
    private final List<MessageReceivedHandler> receivedHandlers = new ArrayList<>();
    private final List<Runnable> connectedHandlers = new ArrayList<>();
    private final List<Runnable> closedHandlers = new ArrayList<>();
    private final List<ErrorCallback> errorHandlers = new ArrayList<>();
    private final Logger logger = new Logger() {
        @Override
        public void log(String message) {
            Log.d(TAG, message);
        }
    };
    private Credentials credentials;
    private String userId;
    private boolean started;

    public HubConnection(String url) {
        this.url = url;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public HubProxy createHubProxy(String hubName) {
        return new HubProxy(this, hubName);
    }

    public Logger getLogger() {
        return logger;
    }

    public SignalRFuture<Void> start(ServerSentEventsTransport transport) {
        Request request = new Request();
        if (credentials != null) {
            credentials.prepareRequest(request);
        }
        userId = request.getHeader("UserID");
        started = true;
        InProcessHub.join(this);
        logger.log("Connected to " + url + " as " + userId);
        // As on a real connection, the connected event comes once the connection is up, after
        // start() returned, so handlers registered after start() run too.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable handler : started ? new ArrayList<>(connectedHandlers) : new ArrayList<Runnable>()) {
                    handler.run();
                }
            }
        });
        return new SignalRFuture<>(null);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        InProcessHub.leave(this);
        logger.log("Closed");
        for (Runnable handler : new ArrayList<>(closedHandlers)) {
            handler.run();
        }
    }

    public void received(MessageReceivedHandler handler) {
        receivedHandlers.add(handler);
    }

    public void connected(Runnable handler) {
        connectedHandlers.add(handler);
    }

    public void closed(Runnable handler) {
        closedHandlers.add(handler);
    }

    public void error(ErrorCallback handler) {
        errorHandlers.add(handler);
    }

    // An in-process connection is never slow and never drops, so these events never come.
    public void connectionSlow(Runnable handler) {
    }

    public void reconnecting(Runnable handler) {
    }

    public void reconnected(Runnable handler) {
    }

    String getUrl() {
        return url;
    }

    String getUserId() {
        return userId;
    }

    boolean isStarted() {
        return started;
    }

    /** Hands a hub message to this connection's received() handlers; a failing handler is reported to error(). */
    void deliver(JsonElement message) {
        for (MessageReceivedHandler handler : new ArrayList<>(receivedHandlers)) {
            try {
                handler.onMessageReceived(message);
            } catch (RuntimeException e) {
                for (ErrorCallback callback : new ArrayList<>(errorHandlers)) {
                    callback.onError(e);
                }
            }
        }
    }
}
