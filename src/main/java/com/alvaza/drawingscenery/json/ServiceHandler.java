package com.alvaza.drawingscenery.json;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Blocking HTTP helper; run it off the main thread. The shared response field keeps its old value
 * between calls.
 */
public class ServiceHandler {

	String response = null;
	public final static int GET = 1;
	public final static int POST = 2;
	/**
	 * Each instance has its own stream, so no call reads another instance's reply; a request that
	 * fails on a new instance finds no stream and returns null.
	 */
	InputStream is = null;
	public ServiceHandler() {

	}


	/**
	 * When the system property "server" is set (say http://127.0.0.1:8808), the url goes to that
	 * address instead, keeping its path and query; unset, the url is returned as it is.
	 */
	public static String redirect(String url) {
		String server = System.getProperty("server");
		if (server == null) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	/**
	 * GET or POST with no parameters.
	 */
	public String makeServiceCall(String url, int method) {
		return this.makeServiceCall(url, method, null);
		
	}


	/**
	 * method must be GET or POST. Any other value leaves httpResponse null, and the exception that
	 * follows is swallowed by the read block below.
	 */
	public String makeServiceCall(String url, int method,
			List<NameValuePair> params) {
		url = redirect(url);
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = null;

			if (method == POST) {
				HttpPost httpPost = new HttpPost(url);
				if(params != null){
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}

				httpResponse = httpClient.execute(httpPost);

			} else if (method == GET) {
				// For GET, parameters are UTF-8 form-encoded into the query string, e.g. a=1 and
				// b=x y give url?a=1&b=x+y.
				if (params != null) {
					String paramString = URLEncodedUtils
							.format(params, "utf-8");
					url += "?" + paramString;

				}
				Log.d("check85", ""+url);
				HttpGet httpGet = new HttpGet(url);
				HttpParams httpParameters = new BasicHttpParams();

				// Connect timeout is 9 seconds and read timeout 11 seconds; these apply only to
				// GET, since POST uses a client with default parameters.
				int timeoutConnection = 9000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = 11000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

				DefaultHttpClient httpClient2 = new DefaultHttpClient(
						httpParameters);
				Log.d("check85", "yes" );
				httpResponse = httpClient2.execute(httpGet);
			}
			is = httpResponse.getEntity().getContent();
			Log.d("check85", ""+is );

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.d("check", ""+e);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.d("check", ""+e);
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("check", ""+e);
		}
		// Runs even when the request failed; with no stream the read error is then only logged,
		// and response is returned unchanged.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// Every line gets a trailing newline, so the result ends in newline whenever the body
			// had any content.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			response = sb.toString();
			Log.d("check85", ""+ response);
		} catch (Exception e) {
			Log.d("check", ""+e);
			Log.e("Buffer Error", "Error: " + e.toString());
		}
	return response;
	}

}
