/*
 * Base subscriber for ApiEngine observables: subclasses supply onNext only, and completion does
 * nothing.
 */
package com.torreza.niuniu.api;

import android.widget.Toast;

import com.torreza.niuniu.global.Global;

import rx.Subscriber;

/**
 * Leaves only onNext to its callers. A failure, a refusal or a lost connection, is shown as a
 * Toast with its message.
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Uses Global's application context, so the Toast still shows after the calling activity
        // has finished.
        Toast.makeText(Global.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
