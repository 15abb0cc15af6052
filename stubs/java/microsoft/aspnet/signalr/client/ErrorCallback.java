/*
 * Stand-in for the SignalR Java client's ErrorCallback (microsoft.aspnet.signalr.client). The chat
 * hub can't be had here (see hubs/InProcessHub); called with a connection's errors.
 */
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {

    void onError(Throwable error);
}
