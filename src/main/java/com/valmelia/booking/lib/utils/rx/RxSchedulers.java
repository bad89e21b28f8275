package com.valmelia.booking.lib.utils.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Transformers for compose() that deliver a stream's items on the main thread.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For view click streams.
     */
    public static <T> Observable.Transformer<T, T> clickTransformer() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> mainThread() {
        return applySchedulers();
    }
}
