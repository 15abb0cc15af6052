/*
 * Stand-in for the SignalR Java client's HubProxy (microsoft.aspnet.signalr.client.hubs). The app's
 * chat hub can't be had here; invoke() hands the method and its arguments (as JSON, like the wire
 * form) to the in-process hub of the connection's URL (InProcessHub).
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

public class HubProxy {

    private static final Gson GSON = new Gson();

    private final HubConnection connection;
    private final String hubName;

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    public void invoke(String method, Object... args) {
        if (!connection.isStarted()) {
            // Nothing is sent without a connection.
            connection.getLogger().log("Not connected, " + hubName + "." + method + " not sent");
            return;
        }
        JsonArray arguments = new JsonArray();
        for (Object arg : args) {
            arguments.add(GSON.toJsonTree(arg));
        }
        InProcessHub.invoke(connection, hubName, method, arguments);
    }
}
