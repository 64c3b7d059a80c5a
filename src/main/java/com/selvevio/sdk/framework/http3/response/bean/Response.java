package com.selvevio.sdk.framework.http3.response.bean;

import okhttp3.Headers;

/**
 * Pairs a raw response with an already deserialized body. The constructor is private, so success
 * is the only way to build one.
 */
public final class Response<T> {
  /** Returns a synthetic successful response with {@code body} as the deserialized body. */
  public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
    // Rejects a null or non-2xx raw response, so every instance wraps a successful one and code()
    // lies in [200..300).
    if (rawResponse == null) throw new NullPointerException("rawResponse == null");
    if (!rawResponse.isSuccessful()) {
      throw new IllegalArgumentException("rawResponse must be successful response");
    }
    return new Response<>(rawResponse, body);
  }

  private final okhttp3.Response rawResponse;
  private final T body;

  private Response(okhttp3.Response rawResponse, T body) {
    this.rawResponse = rawResponse;
    this.body = body;
  }

  /** The raw response from the HTTP client. */
  public okhttp3.Response raw() {
    return rawResponse;
  }

  /** HTTP status code. */
  public int code() {
    return rawResponse.code();
  }

  /** HTTP status message. */
  public String message() {
    return rawResponse.message();
  }

  /** HTTP headers. */
  public Headers headers() {
    return rawResponse.headers();
  }

  /** Returns true if {@link #code()} is in the range [200..300). */
  public boolean isSuccessful() {
    return rawResponse.isSuccessful();
  }

  /** The deserialized response body of a {@linkplain #isSuccessful() successful} response. */
  public T body() {
    return body;
  }

}
