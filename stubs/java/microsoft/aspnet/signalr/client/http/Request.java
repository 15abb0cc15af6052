/*
 * Stand-in for the SignalR Java client's Request (microsoft.aspnet.signalr.client.http). The chat
 * hub can't be had here (see hubs/InProcessHub); the request a connection starts with, carrying the
 * headers its credentials add (the app adds its UserID, which the hub routes by).
 */
package microsoft.aspnet.signalr.client.http;

import java.util.HashMap;
import java.util.Map;

public class Request {

    private final Map<String, String> headers = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getHeader(String name) {
        return headers.get(name);
    }
}
