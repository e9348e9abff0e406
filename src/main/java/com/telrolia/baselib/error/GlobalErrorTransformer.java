/*
 * Applied with compose(). retry sits below flatMap and onErrorResumeNext, so each retry
 * resubscribes to the whole upstream and repeats the request. An error produced by the resume
 * function is retried as well.
 */
package com.telrolia.baselib.error;

import android.os.Looper;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Maps each item through onNextInterceptor and each error through onErrorResumeNext, retries as the
 * RetryConfig for the error says, and hands the final error to onErrorConsumer on the main thread.
 */
public class GlobalErrorTransformer<T> implements FlowableTransformer<T, T> {

    private final Function<T, Observable<T>> mOnNextInterceptor;
    private final Function<Throwable, Observable<T>> mOnErrorResumeNext;
    private final Function<Throwable, RetryConfig> mOnErrorRetrySupplier;
    private final Consumer<Throwable> mOnErrorConsumer;

    public GlobalErrorTransformer(Function<T, Observable<T>> onNextInterceptor,
                                  Function<Throwable, Observable<T>> onErrorResumeNext,
                                  Function<Throwable, RetryConfig> onErrorRetrySupplier,
                                  Consumer<Throwable> onErrorConsumer) {
        mOnNextInterceptor = onNextInterceptor;
        mOnErrorResumeNext = onErrorResumeNext;
        mOnErrorRetrySupplier = onErrorRetrySupplier;
        mOnErrorConsumer = onErrorConsumer;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream
                .flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T t) throws Exception {
                        // Observable has no backpressure, so BUFFER keeps every item the
                        // interceptor's Observable emits until downstream requests it.
                        return mOnNextInterceptor.apply(t).toFlowable(BackpressureStrategy.BUFFER);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Throwable e) throws Exception {
                        // An error thrown here, or emitted by the returned Observable, replaces
                        // the original and goes on to retry.
                        return mOnErrorResumeNext.apply(e).toFlowable(BackpressureStrategy.BUFFER);
                    }
                })
                .retry(new BiPredicate<Integer, Throwable>() {
                    @Override
                    public boolean test(Integer count, Throwable e) throws Exception {
                        // count is 1 for the first failure. With maxRetries 2, failures 1 and 2
                        // are retried and the third ends the chain. With 0, 1 <= 0 is false, so
                        // nothing is retried. The config is asked anew for each error.
                        return count <= mOnErrorRetrySupplier.apply(e).getMaxRetries();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable e) throws Exception {
                        // The consumer shows a toast or a dialog, so it runs on the main thread.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            mOnErrorConsumer.accept(e);
                            return;
                        }
                        // On the main thread the consumer runs inline, and an exception it throws
                        // is combined with the error sent downstream. Off the main thread the
                        // consumer is posted, and its exception is only printed.
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mOnErrorConsumer.accept(e);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }
}
