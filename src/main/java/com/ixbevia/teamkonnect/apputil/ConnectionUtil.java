/*
 * Sends HTTP GET or POST requests through HttpURLConnection and returns the body of a 200 response
 * as one string. Query pairs are added to the URL by parseURL, a JSON array or object is written
 * as the POST body by some methods, and readStreamData turns the response stream into text. The
 * result is stored in the instance field response before being returned, so each call on an
 * instance overwrites what the previous call left there. makeServiceCall with an Activity turns
 * failures into short code strings or null, makeServiceCall_upgrade lets exceptions reach the
 * caller, and the methods taking a Context also throw a RuntimeException naming the status on any
 * code other than 200.
 */
package com.ixbevia.teamkonnect.apputil;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps HttpURLConnection calls that take a URL, optional query pairs and, for some methods, a
 * JSON body, and return the response body as one string. The result is kept in the field
 * response of the instance, so calls made at the same time through other instances keep their own.
 */
public class ConnectionUtil {
	Activity _activity;
	/**
	 * Prefix for every log tag in this class; the per-method label in TAG is appended to it.
	 */
	public static final String MODULE 	= "ConnectionUtil";
	/**
	 * Static and not final, so all instances share one value; each request method overwrites it on
	 * entry, and a log line carries whichever label the most recent call set.
	 */
	public static 		 String TAG 	= "";

	/**
	 * Request method that catches its own failures and reports them through the returned string
	 * instead. It returns the body on 200, "UH" on 404 or on a connection-level failure, "301" on
	 * that status, "INA" on other I/O or runtime errors, and null on any other status.
	 */
	public String makeServiceCall(String url, int method, List<Pair<String, String>> params, Activity activity) {
		// Set first so that every log line written below carries this method's label.
		TAG = "makeServiceCall:";
		// Declared outside the try blocks so that the finally clauses can reach it and disconnect
		// it.
		HttpURLConnection urlConnection = null;
		// Method values other than GET (1) and POST (2) match no case, so no request is made and
		// the method returns whatever response holds from the previous call on this instance,
		// which is null on a new instance.
		switch (method) {
		case GET:
			try {

				// With null params the URL is used as given; parseURL itself cannot take a null
				// list because its loop would dereference it.
				if (params != null) {
					url = parseURL(url, params);
				}
				Log.e(MODULE, TAG + " URL : " + url );
				URL obj = new URL(url);
				urlConnection = (HttpURLConnection) obj.openConnection();
				// Sets the Accept header to the media type string shown, so the server is asked
				// for JSON with that parameter.
				urlConnection.setRequestProperty("Accept","application/json;odata=verbose");
				urlConnection.setRequestMethod("GET");
				// getResponseCode sends the request and waits for the status line; network
				// failures surface here as the exceptions handled below.
				int responseCode = urlConnection.getResponseCode();
				// Only 200 reads the body. For example, a 404 gives "UH", a 301 gives "301", and a
				// 500 or a 204 gives null. A 301 is seen here only when the connection did not
				// follow the redirect itself.
				if(responseCode == HttpURLConnection.HTTP_OK){
					String rBuffer = readStreamData(urlConnection.getInputStream());
					Log.v(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
					response = rBuffer;
				} else if(responseCode == 404){
					response = "UH";
				} else if(responseCode == 301){
					response = "301";
				} else {
					response = null;
					Log.v(MODULE + "-" + TAG, "Response code:" + responseCode);
				}
				System.out.println(response.toString());
			} catch (MalformedURLException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (UnknownHostException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (SocketTimeoutException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (ConnectException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (IOException e) {
				response = "INA";
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (Exception e) {
				response = "INA";
				e.printStackTrace();
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();
			}
			break;
		// POST with the query pairs in the URL and no body data; unlike the GET case, no Accept
		// header is set.
		case POST: 
			
			try {
				
				if (params != null) {
					url = parseURL(url, params);
				}
				Log.e(MODULE, TAG + " URL : " + url );
				URL obj = new URL(url);
				urlConnection = (HttpURLConnection) obj.openConnection();
				urlConnection.setRequestMethod("POST");
				// Must be set before getOutputStream is called, or that call fails; it is also
				// what makes the connection send a request body.
				urlConnection.setDoOutput(true);
				
				// Writes zero bytes, so the request goes out as a POST with an empty body, and any
				// data travels only in the query string built above.
				DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
				wr.writeBytes("");
				wr.flush();
				// Closing finishes the body. This has to happen before getResponseCode, which
				// completes the request and allows no more writing.
				wr.close();
				
				int responseCode = urlConnection.getResponseCode();
				// Here only 200 is treated specially. A 404 or a 301 gives null, not the "UH" or
				// "301" returned by the GET case.
				if(responseCode == HttpURLConnection.HTTP_OK){
					String rBuffer = readStreamData(urlConnection.getInputStream());
					Log.v(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
					response = rBuffer;
				} else {
					response = null;
					Log.v(MODULE + "-" + TAG, "Response code:" + responseCode);
				}
				System.out.println(response.toString());
		
			} catch (MalformedURLException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (UnknownHostException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (SocketTimeoutException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (ConnectException e) {
				response = "UH";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (IOException e) {
				response = "INA";
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			} catch (Exception e) {
				response = "INA";
				e.printStackTrace();
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();
			}
			
			break;
		}
		// The value comes from the field, not a local variable, so it is whatever the branch above
		// stored, or the earlier value when no case ran.
		return response;
	}

	/**
	 * This field persists between the calls of one instance. Every method here returns this field
	 * rather than a local value.
	 */
	String response = null;

	/**
	 * Values accepted as the method argument by every request method here; GET is 1 and POST is 2.
	 */
	public final static int GET 	= 1;
	public final static int POST 	= 2;

	/**
	 * Making service call
	 *
	 * @url - url to make request
	 * @method - http request method
	 * @params - http request params
	 * */
	public String makeServiceCall_upgrade(String url, int method,
			List<Pair<String, String>> params, Activity activity) throws Exception {
		// Nothing is caught in this method. Malformed URLs, unknown hosts and other IOExceptions
		// from opening, writing or reading all propagate to the caller.
		TAG = "makeServiceCall_upgrade:";
		HttpURLConnection urlConnection = null;
		// When method is neither GET nor POST, both branches are skipped and the previous response
		// of this instance is returned.
		if (method == GET) {
			// appending params to url
			if (params != null) {
				// Query pairs are percent-encoded and appended after any query the URL already
				// has; see parseURL.
				url = parseURL(url, params);
			}
			Log.e(MODULE, TAG + " URL : " + url );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			urlConnection.setRequestMethod("GET");
			// Sets the Accept header to the same media type string used by makeServiceCall with an
			// Activity.
			urlConnection.setRequestProperty("Accept","application/json;odata=verbose");
			// A timeout of 0 means no limit in HttpURLConnection, so connecting and reading can
			// block for as long as the server or network takes.
			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);

			int responseCode = urlConnection.getResponseCode();
			Log.e(MODULE, TAG + " responseCode : " + responseCode );
			// Any status other than 200 gives null, with the code kept only in the log.
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.v(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				response = null;
				Log.v(MODULE + "-" + TAG, "Response code:" + responseCode);
			}
			System.out.println(response.toString());

		} else if (method == POST) {

			// appending params to url
			if (params != null) {
				url = parseURL(url, params);
			}
			Log.e(MODULE, TAG + " URL : " + url );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			urlConnection.setRequestProperty("Accept","application/json;odata=verbose");
			urlConnection.setRequestMethod("POST");
			// Both timeouts are unlimited here as well, so the caller's thread waits until the
			// exchange ends or the connection drops.
			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);
			urlConnection.setDoOutput(true);
			
			// Opening the output stream with doOutput set makes this a POST; writing zero bytes
			// sends an empty body.
			DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
			wr.writeBytes("");
			wr.flush();
			// The stream must be closed before getResponseCode, because that call completes the
			// request.
			wr.close();
			
			int responseCode = urlConnection.getResponseCode();
			Log.e(MODULE, TAG + " responseCode : " + responseCode );
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.v(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				response = null;
				Log.v(MODULE + "-" + TAG, "Response code:" + responseCode);
			}
			System.out.println(response.toString());
		}
		// Reached only when no exception was thrown above; a failure leaves this method before
		// this point.
		if (urlConnection != null)
			urlConnection.disconnect();
		return response;
	}
	
	/**
	 * Reads the whole stream line by line and joins the lines with no separator, because readLine
	 * drops line endings; for example "a\r\nb\n" becomes "ab". Bytes are decoded with the platform
	 * default charset, which is UTF-8 on Android.
	 */
	public String readStreamData(InputStream is){
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			String line;
			// The reader takes ownership of the stream: closing it below also closes the stream
			// passed in, so a caller must not read from that stream afterwards.
			reader  = new BufferedReader(new InputStreamReader(is));
			// readLine returns null only at end of stream, so the loop ends after the last line,
			// including a final line that has no line ending.
			while((line = reader.readLine())!=null){
				buffer.append(line);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}finally{
			// reader is null only if the constructor above threw, so the null check protects the
			// close in that case.
			if(reader!=null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// An empty stream gives "", not null.
		return buffer.toString();
	}
	
	
	/**
	 * Decodes UTF-8 and makes one read of at most len chars. A single read may fill fewer chars
	 * than len, and any chars not filled stay as zero chars, so the returned string always has
	 * length len. For example, len 5 over a stream holding "abc" can give "abc" followed by two
	 * zero chars. A negative len throws NegativeArraySizeException.
	 */
	public String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
	    Reader reader = null;
	    reader = new InputStreamReader(stream, "UTF-8");        
	    char[] buffer = new char[len];
	    reader.read(buffer);
	    return new String(buffer);
	}


	/**
	 * Http url request parser 
	 * 
	 * @param inputURL - http request url
	 * @param params - http request params
	 * @return parse-ed url
	 */
	public static String parseURL(String inputURL,
			List<Pair<String, String>> params) {
		// buildUpon keeps the scheme, host, path and any existing query, and each pair is added
		// after them.
		Uri.Builder builder = Uri.parse(inputURL).buildUpon();
		for (Pair<String, String> param : params) {
			builder.appendQueryParameter(param.first, param.second);
		}
		return builder.build().toString();
	}

	/**
	 * Overload that throws rather than returning error codes. GET ignores jsonParams; POST sends
	 * jsonParams as a JSON body and returns only part of the response body, as shown below. Any
	 * status other than 200 ends in a RuntimeException, and I/O failures propagate unchanged.
	 */
	public String makeServiceCall(final Context context, String url,
			int method, List<Pair<String, String>> params, JSONArray jsonParams )
			throws Exception {
		TAG = "makeServiceCall:";
		HttpURLConnection urlConnection = null;
		// When method is neither GET nor POST, no request is made and the previous response of
		// this instance is returned.
		if (method == GET) {
			// appending params to url
			if (params != null) {
				url = parseURL(url, params);
			}
			Log.d(MODULE, TAG + " URL : " + url );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			// This GET branch sets no Accept header, unlike the GET requests in the two methods
			// above.
			urlConnection.setRequestMethod("GET");

			// Unlimited connect and read timeouts, as in makeServiceCall_upgrade.
			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);

			int responseCode = urlConnection.getResponseCode();
			// Only 200 counts as success. Other 2xx codes such as 201 or 204 go to the error
			// branch and throw.
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.d(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				// The switch only turns the status into readable text for the exception. For
				// example, 403 gives the message "HTTP_ERROR\t:\tHTTP Status-Code 403:
				// Forbidden.", 500 gives "Server Error." with no number, and the 407 text ends
				// with a tab.
				String msg = "";
				switch(responseCode) 
			         {
			         case HttpURLConnection.HTTP_OK:
			             msg = "HTTP Status-Code 200: OK."; break;
			         case HttpURLConnection.HTTP_CREATED:
			             msg = "HTTP Status-Code 201: Created."; break;
			         case HttpURLConnection.HTTP_ACCEPTED:
			             msg = "HTTP Status-Code 202: Accepted."; break;
			         case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
			             msg = "HTTP Status-Code 203: Non-Authoritative Information."; break;
			         case HttpURLConnection.HTTP_NO_CONTENT:
			             msg = "HTTP Status-Code 204: No Content."; break;
			         case HttpURLConnection.HTTP_RESET:
			             msg = "HTTP Status-Code 205: Reset Content."; break;
			         case HttpURLConnection.HTTP_PARTIAL:
			             msg = "HTTP Status-Code 206: Partial Content."; break;
			         case HttpURLConnection.HTTP_MULT_CHOICE:
			             msg = "HTTP Status-Code 300: Multiple Choices."; break;
			         case HttpURLConnection.HTTP_MOVED_PERM:
			             msg = "HTTP Status-Code 301: Moved Permanently."; break;
			         case HttpURLConnection.HTTP_MOVED_TEMP:
			             msg = "HTTP Status-Code 302: Temporary Redirect."; break;
			         case HttpURLConnection.HTTP_SEE_OTHER:
			             msg = "HTTP Status-Code 303: See Other."; break;
			         case HttpURLConnection.HTTP_NOT_MODIFIED:
			             msg = "HTTP Status-Code 304: Not Modified."; break;
			         case HttpURLConnection.HTTP_USE_PROXY:
			         	 msg = "HTTP Status-Code 305: Use Proxy."; break;
			         case HttpURLConnection.HTTP_BAD_REQUEST:
			             msg = "HTTP Status-Code 400: Bad Request."; break;
			         case HttpURLConnection.HTTP_UNAUTHORIZED:
			             msg = "HTTP Status-Code 401: Unauthorized."; break;
			         case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
			             msg = "HTTP Status-Code 402: Payment Required."; break;
			         case HttpURLConnection.HTTP_FORBIDDEN:
			             msg = "HTTP Status-Code 403: Forbidden."; break;
			         case HttpURLConnection.HTTP_NOT_FOUND:
			             msg = "HTTP Status-Code 404: Not Found."; break;
			         case HttpURLConnection.HTTP_BAD_METHOD:
			             msg = "HTTP Status-Code 405: Method Not Allowed."; break;
			         case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
			        	 msg = "HTTP Status-Code 406: Not Acceptable."; break;
			         case HttpURLConnection.HTTP_PROXY_AUTH:
			        	 msg = "HTTP Status-Code 407: Proxy Authentication Required.\t"; break;
			         case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			        	 msg = "HTTP Status-Code 408: Request Time-Out."; break;
			         case HttpURLConnection.HTTP_CONFLICT:
			             msg = "HTTP Status-Code 409: Conflict."; break;
			         case HttpURLConnection.HTTP_GONE:
			        	 msg = "HTTP Status-Code 410: Gone."; break;
			         case HttpURLConnection.HTTP_LENGTH_REQUIRED:
			        	 msg = "HTTP Status-Code 411: Length Required."; break;
			         case HttpURLConnection.HTTP_PRECON_FAILED:
			        	 msg = "HTTP Status-Code 412: Precondition Failed."; break;
			         case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
			        	 msg = "HTTP Status-Code 413: Request Entity Too Large."; break;
			         case HttpURLConnection.HTTP_REQ_TOO_LONG:
			        	 msg = "HTTP Status-Code 414: Request-URI Too Large."; break;
			         case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			        	 msg = "HTTP Status-Code 415: Unsupported Media Type."; break;
			         case HttpURLConnection.HTTP_INTERNAL_ERROR:
			        	 msg = "Server Error."; break;
			         case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
			        	 msg = "HTTP Status-Code 501: Not Implemented."; break;
			         case HttpURLConnection.HTTP_BAD_GATEWAY:
			        	 msg = "HTTP Status-Code 502: Bad Gateway."; break;
			         case HttpURLConnection.HTTP_UNAVAILABLE:
			        	 msg = "HTTP Status-Code 503: Service Unavailable."; break;
			         case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
			        	 msg = "HTTP Status-Code 504: Gateway Timeout."; break;
			         case HttpURLConnection.HTTP_VERSION:
			        	 msg = "HTTP Status-Code 505: HTTP Version Not Supported."; break;
			         // Any code not listed above, such as 429 or 100, gets this generic text, so
			         // the exact number is left only in the log line.
			         default:
			             msg = "HTTP Status-Code Unknown."; break;
			         }
				Log.d(MODULE + "-" + TAG, "Response code:" + responseCode);
				// The status text travels only in the exception message. On this path the response
				// field is not assigned, so it keeps the value from an earlier call.
				throw new RuntimeException("HTTP_ERROR\t:\t" + msg );
			}
			System.out.println(response.toString());

		} else if (method == POST) {

			// appending params to url
			if (params != null) {
				url = parseURL(url, params);
			}
			// jsonParams must not be null for POST: it is turned into a string for this log line
			// before any connection is opened.
			Log.d(MODULE, TAG + " URL : " + url );
			Log.d(MODULE, TAG + ", POST paraURL jsonParams.toString() "
					+ jsonParams.toString() );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			// Required before getOutputStream below; without it that call fails and no body can be
			// written.
			urlConnection.setDoOutput(true);

			urlConnection.setRequestMethod("POST");
			// Declares the body as JSON and asks for JSON back, matching what is written below.
			urlConnection.setRequestProperty("Content-Type","application/json");
			urlConnection.setRequestProperty("Accept","application/json");
			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);

			// The body is encoded as UTF-8 explicitly here, while the response is decoded by
			// readStreamData with the platform default charset.
			Writer writer = new BufferedWriter(new OutputStreamWriter(
					urlConnection.getOutputStream(), "UTF-8"));
			// JSONArray.toString gives compact JSON text, for example [{"id":1}], which becomes
			// the entire request body.
			writer.write(jsonParams.toString());
			// Closing flushes the BufferedWriter and ends the body; this must happen before
			// getResponseCode, or the buffered text may never be sent.
			writer.close();

			int responseCode = urlConnection.getResponseCode();
			// As in the GET branch, only 200 leads to reading the body; any other status throws
			// below.
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.d(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				// The same status-to-text mapping as in the GET branch, so a given code gives the
				// same message for either method.
				String msg = "";
				switch(responseCode) 
			         {
			         case HttpURLConnection.HTTP_OK:
			             msg = "HTTP Status-Code 200: OK."; break;
			         case HttpURLConnection.HTTP_CREATED:
			             msg = "HTTP Status-Code 201: Created."; break;
			         case HttpURLConnection.HTTP_ACCEPTED:
			             msg = "HTTP Status-Code 202: Accepted."; break;
			         case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
			             msg = "HTTP Status-Code 203: Non-Authoritative Information."; break;
			         case HttpURLConnection.HTTP_NO_CONTENT:
			             msg = "HTTP Status-Code 204: No Content."; break;
			         case HttpURLConnection.HTTP_RESET:
			             msg = "HTTP Status-Code 205: Reset Content."; break;
			         case HttpURLConnection.HTTP_PARTIAL:
			             msg = "HTTP Status-Code 206: Partial Content."; break;
			         case HttpURLConnection.HTTP_MULT_CHOICE:
			             msg = "HTTP Status-Code 300: Multiple Choices."; break;
			         case HttpURLConnection.HTTP_MOVED_PERM:
			             msg = "HTTP Status-Code 301: Moved Permanently."; break;
			         case HttpURLConnection.HTTP_MOVED_TEMP:
			             msg = "HTTP Status-Code 302: Temporary Redirect."; break;
			         case HttpURLConnection.HTTP_SEE_OTHER:
			             msg = "HTTP Status-Code 303: See Other."; break;
			         case HttpURLConnection.HTTP_NOT_MODIFIED:
			             msg = "HTTP Status-Code 304: Not Modified."; break;
			         case HttpURLConnection.HTTP_USE_PROXY:
			         	 msg = "HTTP Status-Code 305: Use Proxy."; break;
			         case HttpURLConnection.HTTP_BAD_REQUEST:
			             msg = "HTTP Status-Code 400: Bad Request."; break;
			         case HttpURLConnection.HTTP_UNAUTHORIZED:
			             msg = "HTTP Status-Code 401: Unauthorized."; break;
			         case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
			             msg = "HTTP Status-Code 402: Payment Required."; break;
			         case HttpURLConnection.HTTP_FORBIDDEN:
			             msg = "HTTP Status-Code 403: Forbidden."; break;
			         case HttpURLConnection.HTTP_NOT_FOUND:
			             msg = "HTTP Status-Code 404: Not Found."; break;
			         case HttpURLConnection.HTTP_BAD_METHOD:
			             msg = "HTTP Status-Code 405: Method Not Allowed."; break;
			         case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
			        	 msg = "HTTP Status-Code 406: Not Acceptable."; break;
			         case HttpURLConnection.HTTP_PROXY_AUTH:
			        	 msg = "HTTP Status-Code 407: Proxy Authentication Required.\t"; break;
			         case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			        	 msg = "HTTP Status-Code 408: Request Time-Out."; break;
			         case HttpURLConnection.HTTP_CONFLICT:
			             msg = "HTTP Status-Code 409: Conflict."; break;
			         case HttpURLConnection.HTTP_GONE:
			        	 msg = "HTTP Status-Code 410: Gone."; break;
			         case HttpURLConnection.HTTP_LENGTH_REQUIRED:
			        	 msg = "HTTP Status-Code 411: Length Required."; break;
			         case HttpURLConnection.HTTP_PRECON_FAILED:
			        	 msg = "HTTP Status-Code 412: Precondition Failed."; break;
			         case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
			        	 msg = "HTTP Status-Code 413: Request Entity Too Large."; break;
			         case HttpURLConnection.HTTP_REQ_TOO_LONG:
			        	 msg = "HTTP Status-Code 414: Request-URI Too Large."; break;
			         case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			        	 msg = "HTTP Status-Code 415: Unsupported Media Type."; break;
			         case HttpURLConnection.HTTP_INTERNAL_ERROR:
			        	 msg = "Server Error."; break;
			         case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
			        	 msg = "HTTP Status-Code 501: Not Implemented."; break;
			         case HttpURLConnection.HTTP_BAD_GATEWAY:
			        	 msg = "HTTP Status-Code 502: Bad Gateway."; break;
			         case HttpURLConnection.HTTP_UNAVAILABLE:
			        	 msg = "HTTP Status-Code 503: Service Unavailable."; break;
			         case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
			        	 msg = "HTTP Status-Code 504: Gateway Timeout."; break;
			         case HttpURLConnection.HTTP_VERSION:
			        	 msg = "HTTP Status-Code 505: HTTP Version Not Supported."; break;
			         default:
			             msg = "HTTP Status-Code Unknown."; break;
			         }
				Log.d(MODULE + "-" + TAG, "Response code:" + responseCode);
				// Thrown before the response field or the connection is touched again, so the
				// caller gets only the message text.
				throw new RuntimeException("HTTP_ERROR\t:\t" + msg );
			}
			System.out.println(response.toString());
			
			// Keeps only the characters at index 1 and 2 of the body. For example, a body of
			// [55,7] becomes 55. A body shorter than 3 characters throws
			// StringIndexOutOfBoundsException, which reaches the caller.
			response=response.substring(1,3);
			System.out.println(response.toString());
		}
		// Reached only after a successful exchange; every exception above leaves the method before
		// this point.
		if (urlConnection != null)
			urlConnection.disconnect();
		return response;
	}
	
	/**
	 * Always sends a POST whose only data is the query string built from params, since no body is
	 * written. No timeouts are set, so the connection's own defaults apply. Any status other than
	 * 200 throws a RuntimeException carrying the status text, and I/O failures propagate.
	 */
	public String postServiceCall(final Context context, String url, List<Pair<String, String>> params )
			throws Exception {
		// The label given to the log lines of this method.
		TAG = "postServiceCall:";
		// appending params to url
		if (params != null) {
			url = parseURL(url, params);
		}
		Log.d(MODULE, TAG + " URL : " + url );
		URL obj = new URL(url);
		HttpURLConnection urlConnection = (HttpURLConnection) obj.openConnection();
		// doOutput is set, but the output stream is never opened, so the request carries no body
		// bytes.
		urlConnection.setDoOutput(true);
		urlConnection.setRequestMethod("POST");
		
		// No output stream was opened, so this call sends the POST with no body data and then
		// waits for the status line.
		int responseCode = urlConnection.getResponseCode();
		if(responseCode == HttpURLConnection.HTTP_OK){
			String rBuffer = readStreamData(urlConnection.getInputStream());
			Log.d(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
			response = rBuffer;
		} else {
			// The same mapping from status code to message text as in the methods above; for
			// example, 401 gives "HTTP Status-Code 401: Unauthorized.".
			String msg = "";
			switch(responseCode) 
		         {
		         case HttpURLConnection.HTTP_OK:
		             msg = "HTTP Status-Code 200: OK."; break;
		         case HttpURLConnection.HTTP_CREATED:
		             msg = "HTTP Status-Code 201: Created."; break;
		         case HttpURLConnection.HTTP_ACCEPTED:
		             msg = "HTTP Status-Code 202: Accepted."; break;
		         case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
		             msg = "HTTP Status-Code 203: Non-Authoritative Information."; break;
		         case HttpURLConnection.HTTP_NO_CONTENT:
		             msg = "HTTP Status-Code 204: No Content."; break;
		         case HttpURLConnection.HTTP_RESET:
		             msg = "HTTP Status-Code 205: Reset Content."; break;
		         case HttpURLConnection.HTTP_PARTIAL:
		             msg = "HTTP Status-Code 206: Partial Content."; break;
		         case HttpURLConnection.HTTP_MULT_CHOICE:
		             msg = "HTTP Status-Code 300: Multiple Choices."; break;
		         case HttpURLConnection.HTTP_MOVED_PERM:
		             msg = "HTTP Status-Code 301: Moved Permanently."; break;
		         case HttpURLConnection.HTTP_MOVED_TEMP:
		             msg = "HTTP Status-Code 302: Temporary Redirect."; break;
		         case HttpURLConnection.HTTP_SEE_OTHER:
		             msg = "HTTP Status-Code 303: See Other."; break;
		         case HttpURLConnection.HTTP_NOT_MODIFIED:
		             msg = "HTTP Status-Code 304: Not Modified."; break;
		         case HttpURLConnection.HTTP_USE_PROXY:
		         	 msg = "HTTP Status-Code 305: Use Proxy."; break;
		         case HttpURLConnection.HTTP_BAD_REQUEST:
		             msg = "HTTP Status-Code 400: Bad Request."; break;
		         case HttpURLConnection.HTTP_UNAUTHORIZED:
		             msg = "HTTP Status-Code 401: Unauthorized."; break;
		         case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
		             msg = "HTTP Status-Code 402: Payment Required."; break;
		         case HttpURLConnection.HTTP_FORBIDDEN:
		             msg = "HTTP Status-Code 403: Forbidden."; break;
		         case HttpURLConnection.HTTP_NOT_FOUND:
		             msg = "HTTP Status-Code 404: Not Found."; break;
		         case HttpURLConnection.HTTP_BAD_METHOD:
		             msg = "HTTP Status-Code 405: Method Not Allowed."; break;
		         case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
		        	 msg = "HTTP Status-Code 406: Not Acceptable."; break;
		         case HttpURLConnection.HTTP_PROXY_AUTH:
		        	 msg = "HTTP Status-Code 407: Proxy Authentication Required.\t"; break;
		         case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
		        	 msg = "HTTP Status-Code 408: Request Time-Out."; break;
		         case HttpURLConnection.HTTP_CONFLICT:
		             msg = "HTTP Status-Code 409: Conflict."; break;
		         case HttpURLConnection.HTTP_GONE:
		        	 msg = "HTTP Status-Code 410: Gone."; break;
		         case HttpURLConnection.HTTP_LENGTH_REQUIRED:
		        	 msg = "HTTP Status-Code 411: Length Required."; break;
		         case HttpURLConnection.HTTP_PRECON_FAILED:
		        	 msg = "HTTP Status-Code 412: Precondition Failed."; break;
		         case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
		        	 msg = "HTTP Status-Code 413: Request Entity Too Large."; break;
		         case HttpURLConnection.HTTP_REQ_TOO_LONG:
		        	 msg = "HTTP Status-Code 414: Request-URI Too Large."; break;
		         case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
		        	 msg = "HTTP Status-Code 415: Unsupported Media Type."; break;
		         case HttpURLConnection.HTTP_INTERNAL_ERROR:
		        	 msg = "Server Error."; break;
		         case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
		        	 msg = "HTTP Status-Code 501: Not Implemented."; break;
		         case HttpURLConnection.HTTP_BAD_GATEWAY:
		        	 msg = "HTTP Status-Code 502: Bad Gateway."; break;
		         case HttpURLConnection.HTTP_UNAVAILABLE:
		        	 msg = "HTTP Status-Code 503: Service Unavailable."; break;
		         case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
		        	 msg = "HTTP Status-Code 504: Gateway Timeout."; break;
		         case HttpURLConnection.HTTP_VERSION:
		        	 msg = "HTTP Status-Code 505: HTTP Version Not Supported."; break;
		         default:
		             msg = "HTTP Status-Code Unknown."; break;
		         }
			Log.d(MODULE + "-" + TAG, "Response code:" + responseCode);
			// The response field is not assigned on this path, so it keeps the value from an
			// earlier call on this instance.
			throw new RuntimeException("HTTP_ERROR\t:\t" + msg );
		}
		System.out.println(response.toString());
		
		// Reached only after a 200 response, because every other outcome has already thrown.
		if (urlConnection != null)
			urlConnection.disconnect();
		return response;
	}
	
	/**
	 * Behaves like makeServiceCall with a Context, and takes the same parameters, except that the
	 * POST result is the whole response body rather than a trimmed part. GET ignores jsonParams,
	 * and POST requires it to be non-null.
	 */
	public String postServiceCallJSON(final Context context, String url,
			int method, List<Pair<String, String>> params, JSONArray jsonParams )
			throws Exception {
		// This method sets the same label as makeServiceCall, so its log lines cannot be told
		// apart from that method's by tag.
		TAG = "makeServiceCall:";
		HttpURLConnection urlConnection = null;
		// When method is neither GET nor POST, no request is made and the previous response is
		// returned.
		if (method == GET) {
			// appending params to url
			if (params != null) {
				url = parseURL(url, params);
			}
			Log.d(MODULE, TAG + " URL : " + url );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			// Like the other GET requests here, it adds no Accept header and uses unlimited
			// timeouts.
			urlConnection.setRequestMethod("GET");

			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);

			int responseCode = urlConnection.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.d(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				// Any status other than 200, including other 2xx codes, is mapped to text here and
				// then thrown as a RuntimeException below.
				String msg = "";
				switch(responseCode) 
			         {
			         case HttpURLConnection.HTTP_OK:
			             msg = "HTTP Status-Code 200: OK."; break;
			         case HttpURLConnection.HTTP_CREATED:
			             msg = "HTTP Status-Code 201: Created."; break;
			         case HttpURLConnection.HTTP_ACCEPTED:
			             msg = "HTTP Status-Code 202: Accepted."; break;
			         case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
			             msg = "HTTP Status-Code 203: Non-Authoritative Information."; break;
			         case HttpURLConnection.HTTP_NO_CONTENT:
			             msg = "HTTP Status-Code 204: No Content."; break;
			         case HttpURLConnection.HTTP_RESET:
			             msg = "HTTP Status-Code 205: Reset Content."; break;
			         case HttpURLConnection.HTTP_PARTIAL:
			             msg = "HTTP Status-Code 206: Partial Content."; break;
			         case HttpURLConnection.HTTP_MULT_CHOICE:
			             msg = "HTTP Status-Code 300: Multiple Choices."; break;
			         case HttpURLConnection.HTTP_MOVED_PERM:
			             msg = "HTTP Status-Code 301: Moved Permanently."; break;
			         case HttpURLConnection.HTTP_MOVED_TEMP:
			             msg = "HTTP Status-Code 302: Temporary Redirect."; break;
			         case HttpURLConnection.HTTP_SEE_OTHER:
			             msg = "HTTP Status-Code 303: See Other."; break;
			         case HttpURLConnection.HTTP_NOT_MODIFIED:
			             msg = "HTTP Status-Code 304: Not Modified."; break;
			         case HttpURLConnection.HTTP_USE_PROXY:
			         	 msg = "HTTP Status-Code 305: Use Proxy."; break;
			         case HttpURLConnection.HTTP_BAD_REQUEST:
			             msg = "HTTP Status-Code 400: Bad Request."; break;
			         case HttpURLConnection.HTTP_UNAUTHORIZED:
			             msg = "HTTP Status-Code 401: Unauthorized."; break;
			         case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
			             msg = "HTTP Status-Code 402: Payment Required."; break;
			         case HttpURLConnection.HTTP_FORBIDDEN:
			             msg = "HTTP Status-Code 403: Forbidden."; break;
			         case HttpURLConnection.HTTP_NOT_FOUND:
			             msg = "HTTP Status-Code 404: Not Found."; break;
			         case HttpURLConnection.HTTP_BAD_METHOD:
			             msg = "HTTP Status-Code 405: Method Not Allowed."; break;
			         case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
			        	 msg = "HTTP Status-Code 406: Not Acceptable."; break;
			         case HttpURLConnection.HTTP_PROXY_AUTH:
			        	 msg = "HTTP Status-Code 407: Proxy Authentication Required.\t"; break;
			         case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			        	 msg = "HTTP Status-Code 408: Request Time-Out."; break;
			         case HttpURLConnection.HTTP_CONFLICT:
			             msg = "HTTP Status-Code 409: Conflict."; break;
			         case HttpURLConnection.HTTP_GONE:
			        	 msg = "HTTP Status-Code 410: Gone."; break;
			         case HttpURLConnection.HTTP_LENGTH_REQUIRED:
			        	 msg = "HTTP Status-Code 411: Length Required."; break;
			         case HttpURLConnection.HTTP_PRECON_FAILED:
			        	 msg = "HTTP Status-Code 412: Precondition Failed."; break;
			         case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
			        	 msg = "HTTP Status-Code 413: Request Entity Too Large."; break;
			         case HttpURLConnection.HTTP_REQ_TOO_LONG:
			        	 msg = "HTTP Status-Code 414: Request-URI Too Large."; break;
			         case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			        	 msg = "HTTP Status-Code 415: Unsupported Media Type."; break;
			         case HttpURLConnection.HTTP_INTERNAL_ERROR:
			        	 msg = "Server Error."; break;
			         case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
			        	 msg = "HTTP Status-Code 501: Not Implemented."; break;
			         case HttpURLConnection.HTTP_BAD_GATEWAY:
			        	 msg = "HTTP Status-Code 502: Bad Gateway."; break;
			         case HttpURLConnection.HTTP_UNAVAILABLE:
			        	 msg = "HTTP Status-Code 503: Service Unavailable."; break;
			         case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
			        	 msg = "HTTP Status-Code 504: Gateway Timeout."; break;
			         case HttpURLConnection.HTTP_VERSION:
			        	 msg = "HTTP Status-Code 505: HTTP Version Not Supported."; break;
			         default:
			             msg = "HTTP Status-Code Unknown."; break;
			         }
				Log.d(MODULE + "-" + TAG, "Response code:" + responseCode);
				// The caller sees only the message text; the numeric code appears only in the
				// debug log line above.
				throw new RuntimeException("HTTP_ERROR\t:\t" + msg );
			}
			System.out.println(response.toString());

		} else if (method == POST) {

			// appending params to url
			if (params != null) {
				url = parseURL(url, params);
			}
			// The log line below calls jsonParams.toString, so a null jsonParams throws here
			// before any connection is made.
			Log.d(MODULE, TAG + " URL : " + url );
			Log.d(MODULE, TAG + ", POST paraURL jsonParams.toString() "
					+ jsonParams.toString() );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			urlConnection.setDoOutput(true);

			urlConnection.setRequestMethod("POST");
			// Same JSON headers as makeServiceCall with a Context, matching the UTF-8 JSON body
			// written below.
			urlConnection.setRequestProperty("Content-Type","application/json");
			urlConnection.setRequestProperty("Accept","application/json");
			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);

			Writer writer = new BufferedWriter(new OutputStreamWriter(
					urlConnection.getOutputStream(), "UTF-8"));
			// The JSON array text is the whole body; the query pairs travel separately in the URL.
			writer.write(jsonParams.toString());
			// Closing flushes and ends the body; this must come before getResponseCode.
			writer.close();

			int responseCode = urlConnection.getResponseCode();
			// On 200 the full body text is kept, with no trimming, unlike makeServiceCall with a
			// Context.
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.d(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				// The same status-to-text mapping as in the GET branch; for example, 503 gives
				// "HTTP Status-Code 503: Service Unavailable.".
				String msg = "";
				switch(responseCode) 
			         {
			         case HttpURLConnection.HTTP_OK:
			             msg = "HTTP Status-Code 200: OK."; break;
			         case HttpURLConnection.HTTP_CREATED:
			             msg = "HTTP Status-Code 201: Created."; break;
			         case HttpURLConnection.HTTP_ACCEPTED:
			             msg = "HTTP Status-Code 202: Accepted."; break;
			         case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
			             msg = "HTTP Status-Code 203: Non-Authoritative Information."; break;
			         case HttpURLConnection.HTTP_NO_CONTENT:
			             msg = "HTTP Status-Code 204: No Content."; break;
			         case HttpURLConnection.HTTP_RESET:
			             msg = "HTTP Status-Code 205: Reset Content."; break;
			         case HttpURLConnection.HTTP_PARTIAL:
			             msg = "HTTP Status-Code 206: Partial Content."; break;
			         case HttpURLConnection.HTTP_MULT_CHOICE:
			             msg = "HTTP Status-Code 300: Multiple Choices."; break;
			         case HttpURLConnection.HTTP_MOVED_PERM:
			             msg = "HTTP Status-Code 301: Moved Permanently."; break;
			         case HttpURLConnection.HTTP_MOVED_TEMP:
			             msg = "HTTP Status-Code 302: Temporary Redirect."; break;
			         case HttpURLConnection.HTTP_SEE_OTHER:
			             msg = "HTTP Status-Code 303: See Other."; break;
			         case HttpURLConnection.HTTP_NOT_MODIFIED:
			             msg = "HTTP Status-Code 304: Not Modified."; break;
			         case HttpURLConnection.HTTP_USE_PROXY:
			         	 msg = "HTTP Status-Code 305: Use Proxy."; break;
			         case HttpURLConnection.HTTP_BAD_REQUEST:
			             msg = "HTTP Status-Code 400: Bad Request."; break;
			         case HttpURLConnection.HTTP_UNAUTHORIZED:
			             msg = "HTTP Status-Code 401: Unauthorized."; break;
			         case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
			             msg = "HTTP Status-Code 402: Payment Required."; break;
			         case HttpURLConnection.HTTP_FORBIDDEN:
			             msg = "HTTP Status-Code 403: Forbidden."; break;
			         case HttpURLConnection.HTTP_NOT_FOUND:
			             msg = "HTTP Status-Code 404: Not Found."; break;
			         case HttpURLConnection.HTTP_BAD_METHOD:
			             msg = "HTTP Status-Code 405: Method Not Allowed."; break;
			         case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
			        	 msg = "HTTP Status-Code 406: Not Acceptable."; break;
			         case HttpURLConnection.HTTP_PROXY_AUTH:
			        	 msg = "HTTP Status-Code 407: Proxy Authentication Required.\t"; break;
			         case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			        	 msg = "HTTP Status-Code 408: Request Time-Out."; break;
			         case HttpURLConnection.HTTP_CONFLICT:
			             msg = "HTTP Status-Code 409: Conflict."; break;
			         case HttpURLConnection.HTTP_GONE:
			        	 msg = "HTTP Status-Code 410: Gone."; break;
			         case HttpURLConnection.HTTP_LENGTH_REQUIRED:
			        	 msg = "HTTP Status-Code 411: Length Required."; break;
			         case HttpURLConnection.HTTP_PRECON_FAILED:
			        	 msg = "HTTP Status-Code 412: Precondition Failed."; break;
			         case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
			        	 msg = "HTTP Status-Code 413: Request Entity Too Large."; break;
			         case HttpURLConnection.HTTP_REQ_TOO_LONG:
			        	 msg = "HTTP Status-Code 414: Request-URI Too Large."; break;
			         case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			        	 msg = "HTTP Status-Code 415: Unsupported Media Type."; break;
			         case HttpURLConnection.HTTP_INTERNAL_ERROR:
			        	 msg = "Server Error."; break;
			         case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
			        	 msg = "HTTP Status-Code 501: Not Implemented."; break;
			         case HttpURLConnection.HTTP_BAD_GATEWAY:
			        	 msg = "HTTP Status-Code 502: Bad Gateway."; break;
			         case HttpURLConnection.HTTP_UNAVAILABLE:
			        	 msg = "HTTP Status-Code 503: Service Unavailable."; break;
			         case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
			        	 msg = "HTTP Status-Code 504: Gateway Timeout."; break;
			         case HttpURLConnection.HTTP_VERSION:
			        	 msg = "HTTP Status-Code 505: HTTP Version Not Supported."; break;
			         default:
			             msg = "HTTP Status-Code Unknown."; break;
			         }
				Log.d(MODULE + "-" + TAG, "Response code:" + responseCode);
				throw new RuntimeException("HTTP_ERROR\t:\t" + msg );
			}
			System.out.println(response.toString());
		}
		// Reached only after a successful exchange or when no branch ran, in which case
		// urlConnection is still null.
		if (urlConnection != null)
			urlConnection.disconnect();
		return response;
	}

	/**
	 * Same flow as postServiceCallJSON, but the POST body is a single JSON object rather than an
	 * array. GET ignores jsonParams, and a null jsonParams throws on POST at the log line, before
	 * any connection is made.
	 */
	public String postServiceCallJSONObject(final Context context, String url,
			int method, List<Pair<String, String>> params, JSONObject jsonParams )
			throws Exception {
		// Also logs under the makeServiceCall label.
		TAG = "makeServiceCall:";
		HttpURLConnection urlConnection = null;
		// A method other than GET or POST sends nothing and returns the previous response of this
		// instance.
		if (method == GET) {
			// appending params to url
			if (params != null) {
				url = parseURL(url, params);
			}
			Log.d(MODULE, TAG + " URL : " + url );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			urlConnection.setRequestMethod("GET");

			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);

			int responseCode = urlConnection.getResponseCode();
			// Only 200 gives a result; for example, a 201 from the server still throws below.
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.d(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				// The same mapping as in the methods above; for example, 400 gives
				// "HTTP_ERROR\t:\tHTTP Status-Code 400: Bad Request.".
				String msg = "";
				switch(responseCode) 
			         {
			         case HttpURLConnection.HTTP_OK:
			             msg = "HTTP Status-Code 200: OK."; break;
			         case HttpURLConnection.HTTP_CREATED:
			             msg = "HTTP Status-Code 201: Created."; break;
			         case HttpURLConnection.HTTP_ACCEPTED:
			             msg = "HTTP Status-Code 202: Accepted."; break;
			         case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
			             msg = "HTTP Status-Code 203: Non-Authoritative Information."; break;
			         case HttpURLConnection.HTTP_NO_CONTENT:
			             msg = "HTTP Status-Code 204: No Content."; break;
			         case HttpURLConnection.HTTP_RESET:
			             msg = "HTTP Status-Code 205: Reset Content."; break;
			         case HttpURLConnection.HTTP_PARTIAL:
			             msg = "HTTP Status-Code 206: Partial Content."; break;
			         case HttpURLConnection.HTTP_MULT_CHOICE:
			             msg = "HTTP Status-Code 300: Multiple Choices."; break;
			         case HttpURLConnection.HTTP_MOVED_PERM:
			             msg = "HTTP Status-Code 301: Moved Permanently."; break;
			         case HttpURLConnection.HTTP_MOVED_TEMP:
			             msg = "HTTP Status-Code 302: Temporary Redirect."; break;
			         case HttpURLConnection.HTTP_SEE_OTHER:
			             msg = "HTTP Status-Code 303: See Other."; break;
			         case HttpURLConnection.HTTP_NOT_MODIFIED:
			             msg = "HTTP Status-Code 304: Not Modified."; break;
			         case HttpURLConnection.HTTP_USE_PROXY:
			         	 msg = "HTTP Status-Code 305: Use Proxy."; break;
			         case HttpURLConnection.HTTP_BAD_REQUEST:
			             msg = "HTTP Status-Code 400: Bad Request."; break;
			         case HttpURLConnection.HTTP_UNAUTHORIZED:
			             msg = "HTTP Status-Code 401: Unauthorized."; break;
			         case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
			             msg = "HTTP Status-Code 402: Payment Required."; break;
			         case HttpURLConnection.HTTP_FORBIDDEN:
			             msg = "HTTP Status-Code 403: Forbidden."; break;
			         case HttpURLConnection.HTTP_NOT_FOUND:
			             msg = "HTTP Status-Code 404: Not Found."; break;
			         case HttpURLConnection.HTTP_BAD_METHOD:
			             msg = "HTTP Status-Code 405: Method Not Allowed."; break;
			         case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
			        	 msg = "HTTP Status-Code 406: Not Acceptable."; break;
			         case HttpURLConnection.HTTP_PROXY_AUTH:
			        	 msg = "HTTP Status-Code 407: Proxy Authentication Required.\t"; break;
			         case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			        	 msg = "HTTP Status-Code 408: Request Time-Out."; break;
			         case HttpURLConnection.HTTP_CONFLICT:
			             msg = "HTTP Status-Code 409: Conflict."; break;
			         case HttpURLConnection.HTTP_GONE:
			        	 msg = "HTTP Status-Code 410: Gone."; break;
			         case HttpURLConnection.HTTP_LENGTH_REQUIRED:
			        	 msg = "HTTP Status-Code 411: Length Required."; break;
			         case HttpURLConnection.HTTP_PRECON_FAILED:
			        	 msg = "HTTP Status-Code 412: Precondition Failed."; break;
			         case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
			        	 msg = "HTTP Status-Code 413: Request Entity Too Large."; break;
			         case HttpURLConnection.HTTP_REQ_TOO_LONG:
			        	 msg = "HTTP Status-Code 414: Request-URI Too Large."; break;
			         case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			        	 msg = "HTTP Status-Code 415: Unsupported Media Type."; break;
			         case HttpURLConnection.HTTP_INTERNAL_ERROR:
			        	 msg = "Server Error."; break;
			         case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
			        	 msg = "HTTP Status-Code 501: Not Implemented."; break;
			         case HttpURLConnection.HTTP_BAD_GATEWAY:
			        	 msg = "HTTP Status-Code 502: Bad Gateway."; break;
			         case HttpURLConnection.HTTP_UNAVAILABLE:
			        	 msg = "HTTP Status-Code 503: Service Unavailable."; break;
			         case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
			        	 msg = "HTTP Status-Code 504: Gateway Timeout."; break;
			         case HttpURLConnection.HTTP_VERSION:
			        	 msg = "HTTP Status-Code 505: HTTP Version Not Supported."; break;
			         default:
			             msg = "HTTP Status-Code Unknown."; break;
			         }
				Log.d(MODULE + "-" + TAG, "Response code:" + responseCode);
				throw new RuntimeException("HTTP_ERROR\t:\t" + msg );
			}
			System.out.println(response.toString());

		} else if (method == POST) {

			// appending params to url
			if (params != null) {
				url = parseURL(url, params);
			}
			// The query pairs are in the URL logged here; the JSON object is logged on the next
			// line and sent as the body.
			Log.d(MODULE, TAG + " URL : " + url );
			Log.d(MODULE, TAG + ", POST paraURL jsonParams.toString() "
					+ jsonParams.toString() );
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			urlConnection.setDoOutput(true);

			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type","application/json");
			urlConnection.setRequestProperty("Accept","application/json");
			urlConnection.setConnectTimeout(0);
			urlConnection.setReadTimeout(0);

			// UTF-8 encoding of the body, matching the JSON Content-Type header set above.
			Writer writer = new BufferedWriter(new OutputStreamWriter(
					urlConnection.getOutputStream(), "UTF-8"));
			// JSONObject.toString gives compact text, for example {"name":"x","n":2}, which
			// becomes the entire request body.
			writer.write(jsonParams.toString());
			// Closing flushes the buffered text and ends the body; this must come before
			// getResponseCode.
			writer.close();

			int responseCode = urlConnection.getResponseCode();
			// On 200 the whole body is stored in the response field and returned after the branch.
			if(responseCode == HttpURLConnection.HTTP_OK){
				String rBuffer = readStreamData(urlConnection.getInputStream());
				Log.d(MODULE + "-" + TAG, "ServerResponse-" + rBuffer);
				response = rBuffer;
			} else {
				// Error path for the POST branch; it builds the same text as the GET branch and
				// ends in the throw below.
				String msg = "";
				switch(responseCode) 
			         {
			         case HttpURLConnection.HTTP_OK:
			             msg = "HTTP Status-Code 200: OK."; break;
			         case HttpURLConnection.HTTP_CREATED:
			             msg = "HTTP Status-Code 201: Created."; break;
			         case HttpURLConnection.HTTP_ACCEPTED:
			             msg = "HTTP Status-Code 202: Accepted."; break;
			         case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
			             msg = "HTTP Status-Code 203: Non-Authoritative Information."; break;
			         case HttpURLConnection.HTTP_NO_CONTENT:
			             msg = "HTTP Status-Code 204: No Content."; break;
			         case HttpURLConnection.HTTP_RESET:
			             msg = "HTTP Status-Code 205: Reset Content."; break;
			         case HttpURLConnection.HTTP_PARTIAL:
			             msg = "HTTP Status-Code 206: Partial Content."; break;
			         case HttpURLConnection.HTTP_MULT_CHOICE:
			             msg = "HTTP Status-Code 300: Multiple Choices."; break;
			         case HttpURLConnection.HTTP_MOVED_PERM:
			             msg = "HTTP Status-Code 301: Moved Permanently."; break;
			         case HttpURLConnection.HTTP_MOVED_TEMP:
			             msg = "HTTP Status-Code 302: Temporary Redirect."; break;
			         case HttpURLConnection.HTTP_SEE_OTHER:
			             msg = "HTTP Status-Code 303: See Other."; break;
			         case HttpURLConnection.HTTP_NOT_MODIFIED:
			             msg = "HTTP Status-Code 304: Not Modified."; break;
			         case HttpURLConnection.HTTP_USE_PROXY:
			         	 msg = "HTTP Status-Code 305: Use Proxy."; break;
			         case HttpURLConnection.HTTP_BAD_REQUEST:
			             msg = "HTTP Status-Code 400: Bad Request."; break;
			         case HttpURLConnection.HTTP_UNAUTHORIZED:
			             msg = "HTTP Status-Code 401: Unauthorized."; break;
			         case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
			             msg = "HTTP Status-Code 402: Payment Required."; break;
			         case HttpURLConnection.HTTP_FORBIDDEN:
			             msg = "HTTP Status-Code 403: Forbidden."; break;
			         case HttpURLConnection.HTTP_NOT_FOUND:
			             msg = "HTTP Status-Code 404: Not Found."; break;
			         case HttpURLConnection.HTTP_BAD_METHOD:
			             msg = "HTTP Status-Code 405: Method Not Allowed."; break;
			         case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
			        	 msg = "HTTP Status-Code 406: Not Acceptable."; break;
			         case HttpURLConnection.HTTP_PROXY_AUTH:
			        	 msg = "HTTP Status-Code 407: Proxy Authentication Required.\t"; break;
			         case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			        	 msg = "HTTP Status-Code 408: Request Time-Out."; break;
			         case HttpURLConnection.HTTP_CONFLICT:
			             msg = "HTTP Status-Code 409: Conflict."; break;
			         case HttpURLConnection.HTTP_GONE:
			        	 msg = "HTTP Status-Code 410: Gone."; break;
			         case HttpURLConnection.HTTP_LENGTH_REQUIRED:
			        	 msg = "HTTP Status-Code 411: Length Required."; break;
			         case HttpURLConnection.HTTP_PRECON_FAILED:
			        	 msg = "HTTP Status-Code 412: Precondition Failed."; break;
			         case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
			        	 msg = "HTTP Status-Code 413: Request Entity Too Large."; break;
			         case HttpURLConnection.HTTP_REQ_TOO_LONG:
			        	 msg = "HTTP Status-Code 414: Request-URI Too Large."; break;
			         case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			        	 msg = "HTTP Status-Code 415: Unsupported Media Type."; break;
			         case HttpURLConnection.HTTP_INTERNAL_ERROR:
			        	 msg = "Server Error."; break;
			         case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
			        	 msg = "HTTP Status-Code 501: Not Implemented."; break;
			         case HttpURLConnection.HTTP_BAD_GATEWAY:
			        	 msg = "HTTP Status-Code 502: Bad Gateway."; break;
			         case HttpURLConnection.HTTP_UNAVAILABLE:
			        	 msg = "HTTP Status-Code 503: Service Unavailable."; break;
			         case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
			        	 msg = "HTTP Status-Code 504: Gateway Timeout."; break;
			         case HttpURLConnection.HTTP_VERSION:
			        	 msg = "HTTP Status-Code 505: HTTP Version Not Supported."; break;
			         default:
			             msg = "HTTP Status-Code Unknown."; break;
			         }
				Log.d(MODULE + "-" + TAG, "Response code:" + responseCode);
				// The thrown message is the only place the status text appears for the caller.
				throw new RuntimeException("HTTP_ERROR\t:\t" + msg );
			}
			System.out.println(response.toString());
		}
		// Reached only after a 200 or when no branch ran; a thrown exception skips it.
		if (urlConnection != null)
			urlConnection.disconnect();
		// Returns the field, so the result is also what the next call on this instance starts
		// from.
		return response;
	}
	
}
