/*
 * Stand-in for the SignalR Java client's MessageReceivedHandler (microsoft.aspnet.signalr.client).
 * The chat hub can't be had here (see hubs/InProcessHub); it gets each raw hub message,
 * {"H": hub, "M": method, "A": [arguments]}.
 */
package microsoft.aspnet.signalr.client;

import com.google.gson.JsonElement;

public interface MessageReceivedHandler {

    void onMessageReceived(JsonElement message);
}
