/*
 * Hands out Rx transformers that deliver items on the Android main thread; all three factories
 * return the same behaviour.
 */
package com.valmelia.booking.lib.utils.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class RxSchedulers {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Only observeOn is applied, so upstream work still runs on whatever thread it was
        // subscribed on.
        return observable -> observable.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> clickTransformer() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> mainThread() {
        return applySchedulers();
    }
}
