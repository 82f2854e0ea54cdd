// Stand-in for BaseOkHttp's HttpRequest: a multipart POST (text and file fields, headers) sent with okhttp, reporting upload progress and handing the answer to the listener on the main thread.
package com.kongzue.baseokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.listener.UploadProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class HttpRequest {
	private static final OkHttpClient CLIENT = new OkHttpClient();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String url;
	private final Map<String, String> headers = new LinkedHashMap<>();
	private final Map<String, Object> parameters = new LinkedHashMap<>();
	private UploadProgressListener progressListener;
	private ResponseListener responseListener;

	private HttpRequest(String url) {
		this.url = url;
	}

	public static HttpRequest build(Context context, String url) {
		return new HttpRequest(url);
	}

	/** A header whose name is not an HTTP token (e.g. "User-Agent=") or whose value is null is not sent. */
	public HttpRequest addHeaders(String name, String value) {
		if (value != null && name.matches("[!#$%&'*+.^_`|~0-9A-Za-z-]+")) headers.put(name, value);
		return this;
	}

	public HttpRequest addParameter(String name, File file) {
		parameters.put(name, file);
		return this;
	}

	public HttpRequest setUploadProgressListener(UploadProgressListener listener) {
		progressListener = listener;
		return this;
	}

	public HttpRequest setResponseListener(ResponseListener listener) {
		responseListener = listener;
		return this;
	}

	public void doPost() {
		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, Object> p : parameters.entrySet()) {
			if (p.getValue() instanceof File) {
				File f = (File) p.getValue();
				body.addFormDataPart(p.getKey(), f.getName(), new FileBody(f));
			} else {
				body.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
			}
		}
		Request.Builder request = new Request.Builder().url(url).post(body.build());
		for (Map.Entry<String, String> h : headers.entrySet()) request.addHeader(h.getKey(), h.getValue());
		CLIENT.newCall(request.build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				deliver(null, e);
			}

			public void onResponse(Call call, Response response) {
				try {
					deliver(response.body().string(), null);
				} catch (IOException e) {
					deliver(null, e);
				} finally {
					response.close();
				}
			}
		});
	}

	private void deliver(final String body, final Exception error) {
		main.post(new Runnable() {
			public void run() {
				if (responseListener != null) responseListener.onResponse(body, error);
			}
		});
	}

	/** A file body that reports each chunk it writes. */
	private class FileBody extends RequestBody {
		private final File file;
		private int lastPercent = -1;

		FileBody(File file) {
			this.file = file;
		}

		@Override
		public MediaType contentType() {
			String type = URLConnection.guessContentTypeFromName(file.getName());
			return MediaType.parse(type != null ? type : "application/octet-stream");
		}

		@Override
		public long contentLength() {
			return file.length();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			long total = file.length(), sent = 0;
			byte[] buf = new byte[8192];
			try (InputStream in = new FileInputStream(file)) {
				for (int n; (n = in.read(buf)) != -1; ) {
					sink.write(buf, 0, n);
					sent += n;
					progress(sent, total);
				}
			}
			if (total == 0) progress(0, 0);
		}

		private void progress(final long sent, final long total) {
			if (progressListener == null) return;
			final float fraction = total > 0 ? (float) sent / total : 1f;
			if ((int) (fraction * 100) == lastPercent) return;
			lastPercent = (int) (fraction * 100);
			main.post(new Runnable() {
				public void run() {
					progressListener.onUpload(fraction, sent, total, sent >= total);
				}
			});
		}
	}
}
