package com.ixbevia.teamkonnect.stubserver;

import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the directions service that GMapV2Direction asks ("<base>/maps/api/directions/xml?
 * origin=lat,lng&destination=lat,lng&mode=..."), which can't be had here. It works the route out
 * itself: along the meridian of the origin to the destination's latitude, then along that parallel
 * to the destination, each leg a step with its start and end, an encoded polyline of points about
 * every 0.005 degrees, the distance (great circle) and the time at the mode's speed. Answered in
 * the XML form GMapV2Direction parses; INVALID_REQUEST when a point is missing or unreadable.
 */
final class Directions {

	private static final double EARTH_M = 6371000;

	private Directions() {
	}

	static String route(Map<String, String> q) {
		double[] from = point(q.get("origin")), to = point(q.get("destination"));
		if (from == null || to == null)
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n <status>INVALID_REQUEST</status>\n</DirectionsResponse>\n";
		// Fixed speeds in m/s, about 50, 15 and 5 km/h; any other mode counts as walking. The real
		// service times each road instead.
		double speed = "driving".equals(q.get("mode")) ? 13.9 : "bicycling".equals(q.get("mode")) ? 4.2 : 1.4;
		double[] corner = { to[0], from[1] };
		StringBuilder steps = new StringBuilder();
		long meters = 0, seconds = 0;
		double[][][] legs = { { from, corner }, { corner, to } };
		for (double[][] leg : legs) {
			long m = Math.round(distance(leg[0], leg[1]));
			if (m == 0)
				continue;
			long s = Math.round(m / speed);
			meters += m;
			seconds += s;
			String heading = leg[0][1] == leg[1][1] ? (leg[1][0] > leg[0][0] ? "north" : "south") : (leg[1][1] > leg[0][1] ? "east" : "west");
			steps.append("   <step>\n    <travel_mode>").append(q.getOrDefault("mode", "walking").toUpperCase(Locale.ROOT))
					.append("</travel_mode>\n").append(location("start_location", leg[0])).append(location("end_location", leg[1]))
					.append("    <polyline><points>").append(xml(encode(leg[0], leg[1]))).append("</points></polyline>\n")
					.append("    <duration><value>").append(s).append("</value><text>").append(Math.max(1, s / 60)).append(" mins</text></duration>\n")
					.append("    <html_instructions>Head ").append(heading).append("</html_instructions>\n")
					.append("    <distance><value>").append(m).append("</value><text>").append(String.format(Locale.ROOT, "%.1f km", m / 1000.0))
					.append("</text></distance>\n   </step>\n");
		}
		if (steps.length() == 0)
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n <status>ZERO_RESULTS</status>\n</DirectionsResponse>\n";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n <status>OK</status>\n <route>\n  <summary>Route</summary>\n  <leg>\n"
				+ steps + "   <duration><value>" + seconds + "</value></duration>\n   <distance><value>" + meters + "</value></distance>\n"
				+ location("start_location", from) + location("end_location", to) + "  </leg>\n </route>\n</DirectionsResponse>\n";
	}

	/** "lat,lng" in degrees, or null. */
	private static double[] point(String s) {
		if (s == null)
			return null;
		String[] p = s.split(",");
		try {
			double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
			return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[] { lat, lng } : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String location(String tag, double[] p) {
		return String.format(Locale.ROOT, "    <%s><lat>%.7f</lat><lng>%.7f</lng></%s>\n", tag, p[0], p[1], tag);
	}

	private static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_M * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** The points from a to b (both included) in the encoded polyline format, in 1e-5 degrees. */
	private static String encode(double[] a, double[] b) {
		int n = (int) Math.min(50, Math.max(1, Math.ceil(Math.max(Math.abs(b[0] - a[0]), Math.abs(b[1] - a[1])) / 0.005)));
		StringBuilder out = new StringBuilder();
		long prevLat = 0, prevLng = 0;
		for (int i = 0; i <= n; i++) {
			long lat = Math.round((a[0] + (b[0] - a[0]) * i / n) * 1e5), lng = Math.round((a[1] + (b[1] - a[1]) * i / n) * 1e5);
			value(out, lat - prevLat);
			value(out, lng - prevLng);
			prevLat = lat;
			prevLng = lng;
		}
		return out.toString();
	}

	private static void value(StringBuilder out, long v) {
		long z = v < 0 ? ~(v << 1) : v << 1;
		while (z >= 0x20) {
			out.append((char) ((0x20 | (z & 0x1f)) + 63));
			z >>= 5;
		}
		out.append((char) (z + 63));
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
