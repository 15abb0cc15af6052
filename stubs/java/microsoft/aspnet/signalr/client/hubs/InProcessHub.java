/*
 * Stand-in for the app's SignalR chat hub (the server side of microsoft.aspnet.signalr.client). The
 * hub server can't be had here, so this small hub runs in the process: the HubConnections started
 * with one URL form one hub; what a HubProxy invokes is answered with the broadcast that the app's
 * received() handler (SignalRService) reads back, its arguments laid out as that handler reads them:
 *   SendProjectMessage, SendProjectFile -> BroadcastProjectMessage, BroadcastProjectFile to all
 *   SendChatMessage -> BroadcastChatMessage to the sender's and the addressee's connections
 *   Login, Logout -> UserLoggedIn, UserLoggedOut; UpdateChat -> BroadcastChatUpdates;
 *   DeleteChat -> BroadcastChatDeleted; UpdateChatFlagged/UnFlagged -> BroadcastChatFlagUpdates;
 *   CreateChatTask -> BroadcastCreatedChatTask; any other method goes to all under its own name.
 * The hub gives each new chat message an id and names the sender (the app sends only its user id)
 * from the service's user records (OfflineAllUsersList at the connection's URL). Connections are
 * told apart by the UserID header their credentials add.
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class InProcessHub {

    private static final Map<String, List<HubConnection>> CONNECTIONS = new HashMap<>();

    private InProcessHub() {
    }

    static synchronized void join(HubConnection connection) {
        List<HubConnection> list = CONNECTIONS.get(connection.getUrl());
        if (list == null) {
            list = new ArrayList<>();
            CONNECTIONS.put(connection.getUrl(), list);
        }
        list.add(connection);
    }

    static synchronized void leave(HubConnection connection) {
        List<HubConnection> list = CONNECTIONS.get(connection.getUrl());
        if (list != null) {
            list.remove(connection);
        }
    }

    private static synchronized List<HubConnection> connections(String url) {
        List<HubConnection> list = CONNECTIONS.get(url);
        return list == null ? new ArrayList<HubConnection>() : new ArrayList<>(list);
    }

    static void invoke(HubConnection from, String hubName, String method, JsonArray a) {
        String broadcast = method;
        JsonArray out = new JsonArray();
        String toUser = null;
        switch (method) {
            case "SendProjectMessage":
                // userID, projectID, profile URL, message type, message, sent time
                broadcast = "BroadcastProjectMessage";
                add(out, name(from, a.get(0)), a.get(0), a.get(2), a.get(3), a.get(4), a.get(5), a.get(1), newId());
                break;
            case "SendProjectFile":
                // userID, projectID, profile URL, message, file name, preview URL, sent time, chat file id
                broadcast = "BroadcastProjectFile";
                add(out, name(from, a.get(0)), a.get(0), a.get(2), a.get(3), a.get(4), a.get(5), a.get(6), a.get(1), newId(), a.get(7));
                break;
            case "SendChatMessage":
                // userID, addressee, profile URL, message, sent time
                broadcast = "BroadcastChatMessage";
                add(out, name(from, a.get(0)), a.get(0), a.get(2), a.get(3), a.get(4), a.get(1), newId());
                toUser = a.get(1).getAsString();
                break;
            case "Login":
                broadcast = "UserLoggedIn";
                add(out, a.get(0));
                break;
            case "Logout":
                broadcast = "UserLoggedOut";
                add(out, a.get(0));
                break;
            case "UpdateChat":
                // userID, chatID, message, modified date, chat type
                broadcast = "BroadcastChatUpdates";
                add(out, a.get(1), a.get(0), a.get(2), a.get(0), a.get(3), a.get(4));
                break;
            case "DeleteChat":
                // userID, chatID, chat type
                broadcast = "BroadcastChatDeleted";
                add(out, a.get(1), a.get(2));
                break;
            case "UpdateChatFlagged":
            case "UpdateChatUnFlagged":
                // userID, chatID, user names, count, chat type
                broadcast = "BroadcastChatFlagUpdates";
                add(out, a.get(1), a.get(4), a.get(0), a.get(2), new JsonPrimitive(method.equals("UpdateChatFlagged")));
                break;
            case "CreateChatTask":
                broadcast = "BroadcastCreatedChatTask";
                out = a;
                break;
            default:
                out = a;
                break;
        }

        JsonObject message = new JsonObject();
        message.addProperty("H", hubName);
        message.addProperty("M", broadcast);
        message.add("A", out);

        for (HubConnection connection : connections(from.getUrl())) {
            if (toUser == null || toUser.equals(connection.getUserId())
                    || (from.getUserId() != null && from.getUserId().equals(connection.getUserId()))) {
                connection.deliver(message);
            }
        }
    }

    private static void add(JsonArray out, JsonElement... values) {
        for (JsonElement value : values) {
            out.add(value);
        }
    }

    /** A user's first name and surname from the service's user list; "" when it has no such user. */
    private static JsonElement name(HubConnection from, JsonElement userId) {
        try (Reader in = new InputStreamReader(new URL(from.getUrl() + "/api/Services/ProspectorService.svc/OfflineAllUsersList")
                .openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement user : new JsonParser().parse(in).getAsJsonArray()) {
                JsonObject u = user.getAsJsonObject();
                if (u.get("UserID").getAsString().equalsIgnoreCase(userId.getAsString())) {
                    return new JsonPrimitive((u.get("FirstName").getAsString() + " " + u.get("Surname").getAsString()).trim());
                }
            }
        } catch (IOException | RuntimeException e) {
            from.getLogger().log("No user list at " + from.getUrl() + ": " + e);
        }
        return new JsonPrimitive("");
    }

    private static JsonElement newId() {
        return new JsonPrimitive(UUID.randomUUID().toString());
    }
}
