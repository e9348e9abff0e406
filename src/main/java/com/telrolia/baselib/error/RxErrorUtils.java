/*
 * Builds GlobalErrorTransformer instances for RxJava streams, each from four callbacks: a per-item
 * mapper, a Throwable-to-error mapper, a RetryConfig factory and an error consumer. The error
 * mappers share one cascade. It turns network, parsing, HTTP and TLS failures into Throwables
 * carrying short user-facing Chinese messages. Host, connect and socket failures are wrapped in
 * NetErrorException so isNetError can tell them apart. The consumers show the resulting message in
 * a MaterialDialog or a Toast. The four factories differ in whether they reject unsuccessful
 * beans, whether they read an HTTP error body, and which errors they skip showing.
 */
package com.telrolia.baselib.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;
import com.telrolia.baselib.api.bean.BaseHttpBean;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.exception.InvalidUserNameException;
import com.telrolia.baselib.error.exception.NetErrorException;
import com.telrolia.baselib.error.exception.RespFailedException;
import com.telrolia.dialog.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RxErrorUtils {

    /**
     * Dialog variant: items pass through even when the bean reports failure, since only
     * handleGlobalErrorWithToast checks isSuccess. The activity is captured by the consumer, so it
     * must still have a usable support fragment manager whenever an error is shown.
     */
    public static <T extends BaseHttpBean> GlobalErrorTransformer<T> handleGlobalError(AppCompatActivity activity) {

        return new GlobalErrorTransformer<T>(new Function<T, Observable<T>>() {
            @Override
            public Observable<T> apply(T tBaseHttpBean) throws Exception {
                // Wraps the bean as a one-item Observable without looking at its success flag.
                return Observable.just(tBaseHttpBean);
            }
        }, new Function<Throwable, Observable<T>>() {
            @Override
            public Observable<T> apply(Throwable e) throws Exception {
                // Every error is printed before it is mapped, including the ones later skipped by
                // the consumer.
                e.printStackTrace();
                Throwable appThrowable;
                // Unknown host or refused connection picks between two messages by asking
                // isNetworkAvailable with the application context: no active connection gives the
                // network-settings text, otherwise the server-side text. The new throwable keeps
                // e's own cause, not e.
                if (e instanceof java.net.UnknownHostException || e instanceof java.net.ConnectException) {
                    if (!isNetworkAvailable(Util.getApp())) {
                        appThrowable = new NetErrorException("网络连接异常，请检查网络设置", e.getCause());
                    } else {
                        appThrowable = new NetErrorException("服务器开小差，请稍后重试", e.getCause());
                    }
                } else if (e instanceof java.net.SocketTimeoutException || e instanceof java.net.SocketException) {
                    // ConnectException also extends SocketException, but the earlier branch is
                    // tested first, so only other socket failures and timeouts get this message.
                    appThrowable = new NetErrorException("服务器忙，请稍后重试", e.getCause());
                } else if (e instanceof NumberFormatException || e instanceof IllegalArgumentException
                        || e instanceof JsonSyntaxException || e instanceof MalformedJsonException) {
                    // Parsing and argument failures become a plain Throwable, not
                    // NetErrorException, so isNetError returns false for them.
                    appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                } else if (e instanceof RespFailedException) {
                    // Keeps the server's error text but drops the RespFailedException type.
                    appThrowable = new Throwable(e.getMessage());
                } else if(e instanceof InvalidUserNameException){
                    // Passed on unchanged so downstream code can still test for
                    // InvalidUserNameException.
                    appThrowable = e;
                }else if (e instanceof retrofit2.HttpException) {
                    retrofit2.HttpException exception = (retrofit2.HttpException) e;
                    // A 401 is returned as the original HttpException. Every other HTTP status is
                    // rewrapped below, so only a 401 leaves this mapper still typed as
                    // HttpException.
                    if (exception.code() == 401) {
                        return Observable.error(exception);
                    }
                    try {
                        Gson gson = new Gson();
                        // Reads the error body as a BaseHttpBean and uses its error text. A
                        // missing response or body, an I/O failure, malformed JSON or a null error
                        // object all land in the catch and give the generic data message.
                        BaseHttpBean baseHttpBean = gson.fromJson(exception.response().errorBody().string(), new TypeToken<BaseHttpBean>() {
                        }.getType());
                        appThrowable = new Throwable(baseHttpBean.getError().getErrorText());
                    } catch (Exception ex) {
                        appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                    }
                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                    // SSLHandshakeException is not a SocketException, so it reaches this branch;
                    // this Throwable carries no cause.
                    appThrowable = new Throwable("连接失败，请尝试其他网络");
                } else {
                    appThrowable = new Throwable("未知错误", e.getCause());
                }
                return Observable.error(appThrowable);
            }
        }, new Function<Throwable, RetryConfig>() {
            @Override
            public RetryConfig apply(Throwable throwable) throws Exception {
                // A default RetryConfig is built for every error, whatever its type.
                return new RetryConfig();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Skips showing HttpException, which after the mapper above is only the 401 case.
                if (e instanceof retrofit2.HttpException) {
                    return;
                }
                showErrorDialog(activity, e);
            }
        });
    }

    /**
     * Toast variant: unlike the others, the item mapper turns a bean whose isSuccess is false into
     * a RespFailedException with the bean's error text. The error mapper then rewraps that text at
     * the RespFailedException branch. This cascade has no InvalidUserNameException branch, so such
     * errors get the unknown-error message.
     */
    public static <T extends BaseHttpBean> GlobalErrorTransformer<T> handleGlobalErrorWithToast(Context context) {
        return new GlobalErrorTransformer<T>(new Function<T, Observable<T>>() {
            @Override
            public Observable<T> apply(T tBaseHttpBean) throws Exception {
                Observable<T> tBaseHttpBeanObservable;
                if (tBaseHttpBean.isSuccess()) {
                    tBaseHttpBeanObservable = Observable.just(tBaseHttpBean);
                } else {
                    // A failed bean becomes an error carrying its error text, so subscribers never
                    // receive unsuccessful beans as items.
                    tBaseHttpBeanObservable = Observable.error(new RespFailedException(tBaseHttpBean.getError()
                            .getErrorText()));
                }
                return tBaseHttpBeanObservable;
            }
        }, new Function<Throwable, Observable<T>>() {
            @Override
            public Observable<T> apply(Throwable e) throws Exception {
                e.printStackTrace();
                Throwable appThrowable;
                if (e instanceof java.net.UnknownHostException || e instanceof java.net.ConnectException) {
                    if (!isNetworkAvailable(Util.getApp())) {
                        appThrowable = new NetErrorException("网络连接异常，请检查网络设置", e.getCause());
                    } else {
                        appThrowable = new NetErrorException("服务器开小差，请稍后重试", e.getCause());
                    }
                } else if (e instanceof java.net.SocketTimeoutException || e instanceof java.net.SocketException) {
                    appThrowable = new NetErrorException("服务器忙，请稍后重试", e.getCause());
                } else if (e instanceof NumberFormatException || e instanceof IllegalArgumentException
                        || e instanceof JsonSyntaxException || e instanceof MalformedJsonException) {
                    appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                } else if (e instanceof RespFailedException) {
                    appThrowable = new Throwable(e.getMessage());
                } else if (e instanceof retrofit2.HttpException) {
                    retrofit2.HttpException exception = (retrofit2.HttpException) e;
                    if (exception.code() == 401) {
                        return Observable.error(exception);
                    }
                    try {
                        Gson gson = new Gson();
                        // Same error-body parse as in handleGlobalError; any failure gives the
                        // generic data message.
                        BaseHttpBean baseHttpBean = gson.fromJson(exception.response().errorBody().string(), new TypeToken<BaseHttpBean>() {
                        }.getType());
                        appThrowable = new Throwable(baseHttpBean.getError().getErrorText());
                    } catch (Exception ex) {
                        appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                    }
                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                    appThrowable = new Throwable("连接失败，请尝试其他网络");
                } else {
                    appThrowable = new Throwable("未知错误", e.getCause());
                }
                return Observable.error(appThrowable);
            }
        }, new Function<Throwable, RetryConfig>() {
            @Override
            public RetryConfig apply(Throwable throwable) throws Exception {
                return new RetryConfig();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof retrofit2.HttpException) {
                    return;
                }
                // The toast uses the captured context, not the application context.
                showErrorToast(context, e);
            }
        });
    }

    /**
     * Download variant: T has no BaseHttpBean bound, so items pass through unchecked and the error
     * body is never parsed.
     */
    public static <T> GlobalErrorTransformer<T> handleGlobalDownloadErrorWithToast(Context context) {
        return new GlobalErrorTransformer<T>(new Function<T, Observable<T>>() {
            @Override
            public Observable<T> apply(T t) throws Exception {
                return Observable.just(t);
            }
        }, new Function<Throwable, Observable<T>>() {
            @Override
            public Observable<T> apply(Throwable e) throws Exception {
                e.printStackTrace();
                Throwable appThrowable;
                if (e instanceof java.net.UnknownHostException || e instanceof java.net.ConnectException) {
                    if (!isNetworkAvailable(Util.getApp())) {
                        appThrowable = new NetErrorException("网络连接异常，请检查网络设置", e.getCause());
                    } else {
                        appThrowable = new NetErrorException("服务器开小差，请稍后重试", e.getCause());
                    }
                } else if (e instanceof java.net.SocketTimeoutException || e instanceof java.net.SocketException) {
                    appThrowable = new NetErrorException("服务器忙，请稍后重试", e.getCause());
                } else if (e instanceof NumberFormatException || e instanceof IllegalArgumentException
                        || e instanceof JsonSyntaxException || e instanceof MalformedJsonException) {
                    appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                } else if (e instanceof RespFailedException) {
                    appThrowable = new Throwable(e.getMessage());
                } else if (e instanceof retrofit2.HttpException) {
                    retrofit2.HttpException exception = (retrofit2.HttpException) e;
                    if (exception.code() == 401) {
                        return Observable.error(exception);
                    }
                    // Every HTTP status other than 401 gets the generic data message, whatever the
                    // server sent.
                    appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                    appThrowable = new Throwable("连接失败，请尝试其他网络");
                } else {
                    appThrowable = new Throwable("未知错误", e.getCause());
                }
                return Observable.error(appThrowable);
            }
        }, new Function<Throwable, RetryConfig>() {
            @Override
            public RetryConfig apply(Throwable throwable) throws Exception {
                return new RetryConfig();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof retrofit2.HttpException) {
                    return;
                }
                showErrorToast(context, e);
            }
        });
    }

    /**
     * Takes no context; its toast uses Util.getApp(). There is no 401 special case, and
     * MalformedJsonException is not in the parsing branch, so it falls through to the
     * unknown-error message.
     */
    public static <T> GlobalErrorTransformer<T> handleGlobalErrorAllBeanWithToast() {
        return new GlobalErrorTransformer<T>(new Function<T, Observable<T>>() {
            @Override
            public Observable<T> apply(T t) throws Exception {
                return Observable.just(t);
            }
        }, new Function<Throwable, Observable<T>>() {
            @Override
            public Observable<T> apply(Throwable e) throws Exception {
                e.printStackTrace();
                Throwable appThrowable;
                if (e instanceof java.net.UnknownHostException || e instanceof java.net.ConnectException) {
                    if (!isNetworkAvailable(Util.getApp())) {
                        appThrowable = new NetErrorException("网络连接异常，请检查网络设置", e.getCause());
                    } else {
                        appThrowable = new NetErrorException("服务器开小差，请稍后重试", e.getCause());
                    }
                } else if (e instanceof java.net.SocketTimeoutException || e instanceof java.net.SocketException) {
                    appThrowable = new NetErrorException("服务器忙，请稍后重试", e.getCause());
                } else if (e instanceof NumberFormatException || e instanceof IllegalArgumentException
                        || e instanceof JsonSyntaxException) {
                    appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                } else if (e instanceof RespFailedException) {
                    appThrowable = new Throwable(e.getMessage());
                } else if(e instanceof InvalidUserNameException){
                    appThrowable = e;
                }else if (e instanceof retrofit2.HttpException) {
                    // Every HttpException, 401 included, becomes the generic data message without
                    // reading the body.
                    appThrowable = new Throwable("没有请求到数据，修复中...", e.getCause());
                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                    appThrowable = new Throwable("连接失败，请尝试其他网络");
                } else {
                    appThrowable = new Throwable("未知错误", e.getCause());
                }
                return Observable.error(appThrowable);
            }
        }, new Function<Throwable, RetryConfig>() {
            @Override
            public RetryConfig apply(Throwable throwable) throws Exception {
                return new RetryConfig();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // No type is skipped here, so every mapped error produces a toast.
                showErrorToast(Util.getApp(), e);
            }
        });
    }

    /**
     * The dialog's only content is the throwable's message; a null message gives an empty content.
     */
    private static void showErrorDialog(AppCompatActivity activity, Throwable throwable) {
        new MaterialDialog()
                .content(throwable.getMessage())
                .show(activity.getSupportFragmentManager());
    }

    private static void showErrorToast(Context context, Throwable throwable) {
        // Toast.makeText needs a thread with a Looper, so this consumer has to run on such a
        // thread, usually the main one.
        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断当前网络是否连接
     *
     * @param context 上下文
     * @return true 当前网络已连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null ConnectivityManager, or no active network, gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Requires both isConnected and the CONNECTED state. A connecting or suspended network
            // counts as unavailable.
            if (networkInfo != null && networkInfo.isConnected() &&
                    networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for NetErrorException and its subclasses, which the cascades create only for host,
     * connect, socket and timeout failures. False for null.
     */
    public static boolean isNetError(Throwable throwable) {
        if (throwable instanceof NetErrorException) {
            return true;
        } else {
            return false;
        }
    }
}
