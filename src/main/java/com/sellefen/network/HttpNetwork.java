package com.sellefen.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// Sends a JSON body by POST on its own thread and hands the answer to the listener on the main
// thread: onSuccess(body) for HTTP 2xx, onFail(reason) for anything else, an error or a time-out.
// The reason has no '/', which the shop's dialogs read as a line break.
public class HttpNetwork {
	private static final int TIMEOUT = 5000;
	private static final HttpNetwork instance = new HttpNetwork();

	public static HttpNetwork getInstance() {
		return instance;
	}

	public void sendData(final String url, final String json, final OnHttpConnectionFinishedListener listener) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				boolean success = false;
				try {
					result = post(url, json);
					success = true;
				} catch (HttpError e) {
					result = e.getMessage();
				} catch (Exception e) {
					result = e.getClass().getSimpleName();
				}
				final boolean ok = success;
				final String r = result;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (ok) listener.onSuccess(r);
						else listener.onFail(r);
					}
				});
			}
		}, "HttpNetwork");
		thread.setDaemon(true);
		thread.start();
	}

	private static String post(String url, String json) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = con.getOutputStream();
			out.write(json.getBytes(StandardCharsets.UTF_8));
			out.close();

			int code = con.getResponseCode();
			if (code / 100 != 2) throw new HttpError("HTTP " + code);

			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}

	private static class HttpError extends Exception {
		HttpError(String msg) { super(msg); }
	}
}
