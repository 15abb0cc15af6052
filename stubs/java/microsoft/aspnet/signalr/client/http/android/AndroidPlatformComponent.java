/*
 * Stand-in for the SignalR Java client's AndroidPlatformComponent
 * (microsoft.aspnet.signalr.client.http.android). The chat hub can't be had here (see
 * hubs/InProcessHub); the in-process connection needs no HTTP platform, so this only names it.
 */
package microsoft.aspnet.signalr.client.http.android;

public class AndroidPlatformComponent {
}
