/*
 * Stand-in for the SignalR Java client's Logger (microsoft.aspnet.signalr.client). The chat hub
 * can't be had here (see hubs/InProcessHub); a connection writes its events to its logger.
 */
package microsoft.aspnet.signalr.client;

public interface Logger {

    void log(String message);
}
