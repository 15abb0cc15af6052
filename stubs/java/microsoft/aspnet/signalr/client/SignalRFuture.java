/*
 * Stand-in for the SignalR Java client's SignalRFuture (microsoft.aspnet.signalr.client). The chat
 * hub can't be had here (see hubs/InProcessHub); the in-process connection is made at once, so the
 * future it returns is already done.
 */
package microsoft.aspnet.signalr.client;

import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {

    private final V result;

    public SignalRFuture(V result) {
        this.result = result;
    }

    public V get() throws InterruptedException, ExecutionException {
        return result;
    }
}
