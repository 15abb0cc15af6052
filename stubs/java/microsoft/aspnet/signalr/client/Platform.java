/*
 * Stand-in for the SignalR Java client's Platform (microsoft.aspnet.signalr.client). The chat hub
 * can't be had here (see hubs/InProcessHub); this keeps the platform component the app loads, which
 * the in-process connection needs nothing from.
 */
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public final class Platform {

    private static AndroidPlatformComponent component;

    private Platform() {
    }

    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
        component = platformComponent;
    }
}
