/*
 * Builds Retrofit service proxies over OkHttp. Ordinary calls share one cached Retrofit, and each
 * download call gets a fresh client. Both paths start from clientBuilder, which adds the stored
 * interceptors, and end in retrofit, which adds Gson conversion and RxJava2 call adapters. The
 * setters drop the cache, so the next getApiService call rebuilds with the new settings. All
 * public methods synchronize on the singleton.
 */
package com.telrolia.baselib.api;

import com.telrolia.net.download.DownloadProgressListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app: every request passes its full URL, the base URL is only
 * Retrofit's required default.
 */
public class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private String mBaseUrl = "http://localhost/";
    /**
     * A copy is taken in setNetworkInterceptorList, so later changes to the caller's list never
     * reach clients built here.
     */
    private List<Interceptor> mNetworkInterceptors = new ArrayList<>();
    /**
     * Null means stale. Either setter sets it to null, and getApiService rebuilds it lazily.
     */
    private Retrofit mRetrofit;

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setBaseUrl(String url) {
        mBaseUrl = url;
        mRetrofit = null;
    }

    public synchronized void setNetworkInterceptorList(List<Interceptor> list) {
        mNetworkInterceptors = new ArrayList<>(list);
        mRetrofit = null;
    }

    /**
     * Proxies handed out before a setter ran keep their old Retrofit. Only calls made after the
     * setter see the rebuilt instance.
     */
    public synchronized <T> T getApiService(Class<T> service) {
        if (mRetrofit == null) {
            mRetrofit = retrofit(clientBuilder().build());
        }
        return mRetrofit.create(service);
    }

    /**
     * A service whose responses report their progress to the listener as they are read.
     */
    public synchronized <T> T getDownloadApiService(final DownloadProgressListener listener, Class<T> service) {
        // A new client is built on every call and never stored, so the listener stays tied to this
        // one service. Because it is added last, this interceptor runs closest to the network, and
        // the shared interceptors added before it receive the wrapped body.
        OkHttpClient client = clientBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // With a null listener the response passes through unwrapped, so this client then
                // behaves like the shared one.
                if (listener == null) {
                    return response;
                }
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            }
        }).build();
        return retrofit(client).create(service);
    }

    private OkHttpClient.Builder clientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : mNetworkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }
        return builder;
    }

    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Wraps a body so that reading it reports the running byte count. Its type and length come
     * straight from the wrapped body.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private final DownloadProgressListener mListener;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and cached, so every caller reads the same stream and mRead
            // counts each byte only once.
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    long mRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // A read of -1 marks the end of the stream and adds nothing. For example,
                        // reads of 8192 and 1808 bytes followed by -1 report 8192, then 10000,
                        // then 10000 with true. contentLength() is -1 when the server gives no
                        // length, and that value is passed on unchanged.
                        mRead += read != -1 ? read : 0;
                        mListener.updateDownload(mRead, contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return mSource;
        }
    }
}
