package com.ixbevia.teamkonnect.apputil;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches a route from the directions service as XML and turns it into the points of the route.
 * DIRECTIONS_BASE_URL is the service's base and can be pointed at another host (a local
 * replacement in tests).
 */
public class GMapV2Direction {

	public static final String MODULE = "GMapV2Direction";
	public static String DIRECTIONS_BASE_URL = "https://maps.googleapis.com";

	/**
	 * Requests the route from start to end for the travel mode ("driving", "walking", ...).
	 * Returns null when the request or the parse fails.
	 */
	public Document getDocument(LatLng start, LatLng end, String mode) {
		String url = DIRECTIONS_BASE_URL + "/maps/api/directions/xml?"
				+ "origin=" + start.latitude + "," + start.longitude
				+ "&destination=" + end.latitude + "," + end.longitude
				+ "&sensor=false&units=metric&mode=" + mode;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The document is fully parsed here, before the finally block disconnects the stream
			// it reads from.
			return builder.parse(in);
		} catch (Exception e) {
			Log.e(MODULE, "getDocument Exception Occurs : " + e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		// Reached only after the exception above was logged.
		return null;
	}

	/**
	 * The route's points in order: for each step its start, the points of its encoded polyline,
	 * and its end. Empty when the document is null or has no steps.
	 */
	public ArrayList<LatLng> getDirection(Document doc) {
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		if (doc == null)
			return points;
		try {
			// getElementsByTagName searches all descendants in document order, so the steps of
			// every leg come out in sequence.
			NodeList steps = doc.getElementsByTagName("step");
			for (int i = 0; i < steps.getLength(); i++) {
				Element step = (Element) steps.item(i);
				points.add(getLocation(step, "start_location"));
				Element polyline = (Element) step.getElementsByTagName("polyline").item(0);
				// A step without a polyline still adds its start and end points.
				if (polyline != null) {
					points.addAll(decodePolyline(getText(polyline, "points")));
				}
				points.add(getLocation(step, "end_location"));
			}
		} catch (Exception e) {
			Log.e(MODULE, "getDirection Exception Occurs : " + e);
		}
		return points;
	}

	private LatLng getLocation(Element step, String tag) {
		Element location = (Element) step.getElementsByTagName(tag).item(0);
		// If a location, lat or lng tag is missing, getText throws NullPointerException.
		// getDirection catches it.
		return new LatLng(Double.parseDouble(getText(location, "lat")),
				Double.parseDouble(getText(location, "lng")));
	}

	private String getText(Element parent, String tag) {
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/**
	 * Decodes the encoded polyline format: each value is a zigzag-encoded difference in 1e-5
	 * degrees, written in 5-bit chunks offset by 63.
	 */
	private ArrayList<LatLng> decodePolyline(String encoded) {
		ArrayList<LatLng> poly = new ArrayList<LatLng>();
		int index = 0, lat = 0, lng = 0;
		// Each pass reads one latitude delta and then one longitude delta. A string cut off
		// mid-value throws StringIndexOutOfBoundsException, which getDirection catches.
		while (index < encoded.length()) {
			int[] delta = new int[2];
			for (int k = 0; k < 2; k++) {
				int b, shift = 0, result = 0;
				do {
					// Each character minus 63 gives 6 bits. The low 5 bits are data, and bit 0x20
					// set means another chunk follows.
					b = encoded.charAt(index++) - 63;
					result |= (b & 0x1f) << shift;
					shift += 5;
				} while (b >= 0x20);
				// Zigzag decoding turns an odd result into a negative delta. Result 3 gives ~1 =
				// -2, and result 2 gives 1.
				delta[k] = ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);
			}
			lat += delta[0];
			lng += delta[1];
			// The running sums are in 1e-5 degrees, so 3850000 becomes 38.5.
			poly.add(new LatLng(lat / 1E5, lng / 1E5));
		}
		return poly;
	}
}
