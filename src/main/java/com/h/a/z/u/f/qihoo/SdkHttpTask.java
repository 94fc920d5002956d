/*
 * Runs one HTTP request off the UI thread with AsyncTask and reports the body text to a
 * TaskListener on the UI thread. startRequest stores the listener, selects GET and resets the
 * attempt count before execute. doInBackground then tries the request up to three times, and
 * afterwards onPostExecute or onCancelled tells the listener at most once before clearing it. An
 * AsyncTask runs only once, so each request needs a new SdkHttpTask.
 */
package com.h.a.z.u.f.qihoo;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import unnamed.TaskListener;

public class SdkHttpTask extends AsyncTask {

	private Context    context;
	/**
	 * Cleared after the first notification, so one task never notifies its listener twice.
	 */
	private TaskListener callback;
	/**
	 * Picks postRequest over getRequest; startRequest always sets it to false.
	 */
	private boolean       usePost;
	/**
	 * Counts every request fetchResponse makes, failed ones included; startRequest resets it to
	 * zero.
	 */
	private int           attempts;
	private ArrayList<NameValuePair> params;

	public SdkHttpTask(final Context ctx) {
		context = ctx;
	}

	/**
	 * Decodes with the platform default charset and joins lines without their line breaks, so
	 * "a\nb" becomes "ab". On a read error it returns the text read so far, and it always closes
	 * the stream.
	 */
	private static String readStream(final InputStream is) {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = null;
		final StringBuilder sb = new StringBuilder();
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	private HttpResponse sendRequest(final Context context, final String url) throws SSLHandshakeException, ClientProtocolException, IOException {
		return usePost ? postRequest(context, url, params) : getRequest(context, url);
	}

	private static HttpResponse postRequest(final Context ctx, final String url, final ArrayList<NameValuePair> params) throws SSLHandshakeException, ClientProtocolException,
			IOException {
		final String fixedUrl = url.replaceAll(" ", "%20");
		final HttpClient httpClient = new DefaultHttpClient();
		final HttpParams httpParams = httpClient.getParams();
		// Waits up to 15 s to connect and 20 s for data between reads. Redirects are not followed,
		// so a 3xx response is a non-200 status and uses up an attempt.
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpClientParams.setRedirecting(httpParams, false);
		final HttpPost httpPost = new HttpPost(fixedUrl);
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		httpPost.setHeader("Charset", "UTF-8");
		// The form-encoded UTF-8 body is built only for non-null params; otherwise the POST has no
		// entity.
		if (params != null) {
			final UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "UTF-8");
			httpPost.setEntity(formEntity);
		}
		return httpClient.execute(httpPost);
	}

	private static HttpResponse getRequest(final Context context, final String url) throws SSLHandshakeException, ClientProtocolException, IOException {
		// Spaces become %20; no other character is escaped.
		final String fixedUrl = url.replaceAll(" ", "%20");
		final HttpClient httpClient = new DefaultHttpClient();
        final HttpParams httpParams = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
        HttpConnectionParams.setSoTimeout(httpParams, 20000);
        HttpClientParams.setRedirecting(httpParams, false);
		final HttpGet httpGet = new HttpGet(fixedUrl);
		httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded");

		httpGet.setHeader("Charset", "UTF-8");
		return httpClient.execute(httpGet);
	}

	// Retries up to three times until a body is read or the task is cancelled
	protected String fetchResponse(final String... params) {
		String data = null;
		// Attempts run back to back with no delay. A non-200 status, a missing entity or stream,
		// or a caught exception leaves data null and uses up an attempt. Example: two timeouts
		// followed by a 200 return the body on the third pass, and three failures return null.
		while (data == null && (attempts < 3 )) {
			if(isCancelled()){
				data = null;
				break;
			}
			try {

				final String destUrl = params[0];
				final HttpResponse response = sendRequest(context, destUrl);
				// isCancelled is checked again once the response arrives, so a task cancelled
				// mid-request does not read the body.
				if (response != null && !isCancelled() && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					final HttpEntity entity = response.getEntity();
					if (entity != null) {
						final InputStream in = entity.getContent();
						if (in != null) {
							data = readStream(in);
						}
					}
				}
			} catch (SSLHandshakeException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			attempts++;
		}
		return data;
	}

	public void startRequest(final TaskListener callback, final String url) {
		this.callback = callback;
		usePost = false;
		attempts = 0;
		// The URL reaches doInBackground as params[0]. Calling startRequest a second time on the
		// same instance makes AsyncTask throw IllegalStateException.
		this.execute(new String[]{url});
	}

	protected void deliverResult(final String result) {
		super.onPostExecute(result);
		// A null result means all attempts failed. The cancelled case is reported by onCancelled
		// instead.
		if(callback != null && !isCancelled() ){
			if (result == null) {
				callback.onFailure();
			} else {
				callback.onSuccess(result);
			}
			callback = null;
		}

	}

	@Override
	protected Object doInBackground(final Object... params) {
		return fetchResponse((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		if(callback != null){
			callback.onFailure();
			callback = null;
		}
	}

	@Override
	protected void onPostExecute(final Object result) {
		deliverResult((String) result);
	}

}
