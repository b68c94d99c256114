/*
 * Posts name-value pairs as a multipart form to the URL fixed at construction and returns the
 * reply. send gives the body as a string, or an empty string instead of throwing;
 * getPageInputStream gives the raw response stream. Each call builds a new client and tries the
 * request up to three times.
 */
package com.telridex.indianministers.util;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendRequest {
	String url = "";

	public SendRequest(String path) {
		url = path;
	}

	public String send(List<NameValuePair> nvp) throws Exception {
		MultipartEntity reqEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		String result = "";
		try {
			for (NameValuePair n : nvp) {
				// Each pair becomes a text part under its own name; a null list fails here, so
				// send returns the empty string.
				reqEntity.addPart(n.getName(), new StringBody(n.getValue()));
			}

			HttpPost httppost = new HttpPost(url);
			HttpClient httpclient = new DefaultHttpClient();
			httppost.setEntity(reqEntity);
			// This handler treats a status of 300 or more as an error, so such replies are retried
			// like network failures.
			ResponseHandler<String> res = new BasicResponseHandler();
			// up to three attempts; failures are retried silently
			int times = 0;
			while (times < 3) {
				try {
					times++;
					result = httpclient.execute(httppost, res);
					break;
				} catch (Exception e) {
				}
			}
			return result;
		} catch (Exception e) {
			return result;
		}
	}

	public InputStream getPageInputStream(List<NameValuePair> nvp)
			throws Exception {
		HttpResponse res = null;
		Exception error = null;
		MultipartEntity reqEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			for (NameValuePair n : nvp) {
				reqEntity.addPart(n.getName(), new StringBody(n.getValue()));
			}
			HttpPost httppost = new HttpPost(url);
			HttpClient httpclient = new DefaultHttpClient();
			httppost.setEntity(reqEntity);
			int times = 0;
			while (times < 3) {
				try {
					times++;
					// Without a handler any status counts as success, so only thrown errors are
					// retried here.
					res = httpclient.execute(httppost);
					break;
				} catch (Exception e) {
					error = e;
				}
			}

		} catch (Exception e) {
			error = e;
		}
		// When no attempt succeeds, the last error is thrown.
		if (res == null)
			throw error;
		return res.getEntity().getContent();
	}
}
