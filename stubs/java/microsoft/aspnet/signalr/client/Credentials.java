/*
 * Stand-in for the SignalR Java client's Credentials (microsoft.aspnet.signalr.client). The chat hub
 * can't be had here (see hubs/InProcessHub); a connection lets its credentials add headers to the
 * request it starts with.
 */
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {

    void prepareRequest(Request request);
}
