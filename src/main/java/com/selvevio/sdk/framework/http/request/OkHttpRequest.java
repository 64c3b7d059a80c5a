/*
 * Runs HTTP calls through one shared OkHttp client taken from the singleton client manager.
 * Subclasses supply the body and the Request; invoke builds both and blocks for the manager's
 * string result, while invokeAsyn goes through prepareInvoked, which also lets a subclass wrap the
 * body with the callback, and stores the result in fields before the manager dispatches it. The
 * nested Builder collects url, tag, params, headers and transfer options, then creates a GET,
 * POST, upload or download subclass and starts it. The tag given here is what cancel later hands
 * back to the manager.
 */
package com.selvevio.sdk.framework.http.request;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;

import com.selvevio.sdk.framework.http.callback.OkResultCallback;
import com.selvevio.sdk.framework.http.manager.OkHttpClientManager;
import com.selvevio.sdk.framework.http.secure.ISecureTransportService;
import com.selvevio.sdk.framework.http3.interceptor.HttpLoggingInterceptor;
import com.selvevio.sdk.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.logging.Level;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequest {
	protected OkHttpClientManager mOkHttpClientManager;
	
	protected String url;
	protected Object tag;
	protected Map<String, String> params;
	protected Map<String, String> headers;
	
	protected Request request;
	protected RequestBody requestBody;
	
	protected OkHttpClient mOkHttpClient; 
	protected OkHttpClient.Builder mBuilder;
	
	/**
	 * Client and builder both come from the manager singleton, so every request shares them; the
	 * maps are stored by reference, so later changes to them are seen here.
	 */
	protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
		mOkHttpClientManager = OkHttpClientManager.getInstance();
		mOkHttpClient = mOkHttpClientManager.getOkHttpClient();
		mBuilder = mOkHttpClientManager.getBuilder();
		
		this.url = url;
		this.tag = tag;
		this.params = params;
		this.headers = headers;
	}

	protected abstract RequestBody buildRequestBody();

	/**
	 * Hook that returns the body unchanged by default; only the async path calls it, so invoke
	 * never wraps the body.
	 */
	protected RequestBody wrapRequestBody(RequestBody requestBody, final OkResultCallback callback) {
		return requestBody;
	}

	/**
	 * Both paths call this after buildRequestBody, so an implementation can read the requestBody
	 * field.
	 */
	protected abstract Request buildRequest();

	/**
	 * Replaces the builder's headers with the map's entries; a null or empty map returns early and
	 * leaves any headers already on the builder. Headers.Builder.add appends, so two keys with the
	 * same name become a repeated header.
	 */
	protected void appendHeaders(Request.Builder builder, Map<String, String> headers) {
		if(builder == null) {
			throw new IllegalArgumentException("builder can not be empty!");
		}

		Headers.Builder headerBuilder = new Headers.Builder();
		if(headers == null || headers.isEmpty()) {
			return;
		}

		for(String key : headers.keySet()) {
			LogUtil.d(key+"====zb=buildRequest===appendHeaders===");
			headerBuilder.add(key, headers.get(key));
		}
		builder.headers(headerBuilder.build());
	}

	/**
	 * Without a tag there is nothing to cancel by, so this does nothing.
	 */
	public void cancel(){
		if(tag != null){
			mOkHttpClientManager.cancelTag(tag);
		}
	}

	/**
	 * An empty tag falls back to the default log tag. With debug true, a body-level logging
	 * interceptor is added to the manager's shared builder, not to this request alone; each call
	 * adds another one, and debug false removes none.
	 */
	public void debug(String tag, boolean debug) {
		if(TextUtils.isEmpty(tag)) {
			tag = "zhaobiaosysnet_";
		}

		if(debug) {
			final HttpLoggingInterceptor logginInterceptor = new HttpLoggingInterceptor(tag);
			logginInterceptor.setColorLevel(Level.ALL);//日志颜色级别
			logginInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);//日志打印级别
			mBuilder.addInterceptor(logginInterceptor);
		}
	}

	/**
	 * Blocking call that builds the Request into a local variable, so the request field stays
	 * unset and wrapRequestBody is skipped.
	 */
	public <T> String invoke() throws IOException {
		requestBody = buildRequestBody();
		Request syncRequest = buildRequest();
		return mOkHttpClientManager.execute(syncRequest);
	}

	public void invokeAsyn(final OkResultCallback callback) {
		// Must run first, because execute reads the request field that prepareInvoked fills.
		prepareInvoked(callback);
		mOkHttpClientManager.execute(request, callback);
	}

	protected void prepareInvoked(final OkResultCallback callback) {
		requestBody = buildRequestBody();
		requestBody = wrapRequestBody(requestBody, callback);
		request = buildRequest();
	}

	/**
	 * Fluent collector whose terminal methods choose the subclass: the callback forms start an
	 * async call and return the request so the caller can cancel it, while the no-argument forms
	 * block and return the response string.
	 */
	public static class Builder {
		private String url;
		private Object tag;
		private ImageView imageView;
		private int errorResId = -1;
		private Map<String, String> params;
		private Map<String, String> headers;
		private File file;
		private String content;
		private byte[] bytes;
		private MediaType mediaType;
		private String destFileDir;
		private String destFileName;
		protected ISecureTransportService secureTransport;
		private Pair<String, File>[] files;

		/**
		 * IdentityHashMap compares keys by reference, so the same name passed as two distinct
		 * String objects is kept as two entries and sent as two headers.
		 */
		public Builder addHeader(String key, String val) {
			if(headers == null) {
				headers = new IdentityHashMap<String, String>();
			}
			headers.put(key, val);
			return this;
		}

		public Builder addParams(String key, String val) {
			if(params == null) {
				params = new IdentityHashMap<String, String>();
			}
			params.put(key, val);
			return this;
		}

		public OkHttpRequest.Builder addSecureTransport(ISecureTransportService transportService) {
			this.secureTransport = transportService;
			return this;
		}

		public OkHttpRequest.Builder content(String content) {
			this.content = content;
			return this;
		}

		public OkHttpRequest.Builder destFileDir(String destFileDir) {
			this.destFileDir = destFileDir;
			return this;
		}

		public OkHttpRequest.Builder destFileName(String destFileName) {
			this.destFileName = destFileName;
			return this;
		}

		public OkHttpRequest download(final OkResultCallback callback) {
			OkHttpRequest okHttpRequest = new OkHttpDownloadRequest(this.url, this.tag, this.params, this.headers, this.destFileName, this.destFileDir);
			okHttpRequest.invokeAsyn(callback);
			return okHttpRequest;
		}

		public OkHttpRequest.Builder errResId(int errId) {
			this.errorResId = errId;
			return this;
		}

		public OkHttpRequest.Builder files(Pair<String, File>... files) {
			this.files = files;
			return this;
		}

		public <T> String get() throws IOException {
			return new OkHttpGetRequest(this.url, this.tag, this.params, this.headers).invoke();
		}

		/**
		 * A null map is ignored; a non-null one replaces everything added by addHeader, and later
		 * addHeader calls write into the caller's map.
		 */
		public OkHttpRequest.Builder headers(Map<String, String> headers) {
			if(headers != null) {
				this.headers = headers;
			}
			return this;
		}

		public OkHttpRequest.Builder imageView(ImageView imageView) {
			this.imageView = imageView;
			return this;
		}

		public OkHttpRequest.Builder mediaType(MediaType mediaType) {
			this.mediaType = mediaType;
			return this;
		}

		/**
		 * Same rule as headers: null is ignored, otherwise the caller's map replaces and then
		 * receives later addParams entries.
		 */
		public OkHttpRequest.Builder params(Map<String, String> params) {
			if(params != null) {
				this.params = params;
			}
			return this;
		}

		public <T> String post() throws IOException {
			return new OkHttpPostRequest(this.url, this.tag, this.params, this.headers, this.mediaType, this.content,
					this.bytes, this.file, this.secureTransport).invoke();
		}

		/**
		 * A null tag keeps the earlier one, so a tag once set cannot be cleared here.
		 */
		public OkHttpRequest.Builder tag(Object tag) {
			if(tag != null) {
				this.tag = tag;
			}
			return this;
		}

		public OkHttpRequest upload(final OkResultCallback callback) {
			OkHttpRequest okHttpRequest = new OkHttpUploadRequest(this.url, this.tag, this.params, this.headers, this.files);
			okHttpRequest.invokeAsyn(callback);
			return okHttpRequest;
		}

		public OkHttpRequest.Builder url(String url) {
			this.url = url;
			return this;
		}

		public String download() throws IOException {
			return new OkHttpDownloadRequest(this.url, this.tag, this.params, this.headers, this.destFileName, this.destFileDir).invoke();
		}

		public OkHttpRequest get(final OkResultCallback callback) {
			OkHttpRequest okHttpRequest = new OkHttpGetRequest(this.url, this.tag, this.params, this.headers);
			okHttpRequest.invokeAsyn(callback);
			return okHttpRequest;
		}

		public OkHttpRequest post(final OkResultCallback callback) {
			OkHttpRequest okHttpRequest = new OkHttpPostRequest(this.url, this.tag, this.params, this.headers,
					this.mediaType, this.content, this.bytes, this.file, this.secureTransport);
			okHttpRequest.invokeAsyn(callback);
			// Logged after dispatch, so it may appear after the response has arrived.
			Log.i("devlog=", url + " tag:" + tag + " params:" + params);
			return okHttpRequest;
		}

		public <T> String upload() throws IOException {
			return new OkHttpUploadRequest(this.url, this.tag, this.params, this.headers, this.files).invoke();
		}
	}
}
