package com.valmelia.booking.lib.utils.errors

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** Runs the call on the io scheduler and delivers its result or error on the main thread. */
fun <T> Single<T>.wrap(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
