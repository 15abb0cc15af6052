/*
 * Stand-in for the SignalR Java client's ServerSentEventsTransport
 * (microsoft.aspnet.signalr.client.transport). The chat hub can't be had here (see
 * hubs/InProcessHub); messages pass in process, so this transport only keeps the logger it is given.
 */
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class ServerSentEventsTransport {

    private final Logger logger;

    public ServerSentEventsTransport(Logger logger) {
        this.logger = logger;
    }
}
