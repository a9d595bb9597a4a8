/*
 * Provides one process-wide event bus: post pushes any object into a single serialized
 * PublishSubject, and subscribers filter by class, optionally tied to an activity lifecycle and
 * delivered on the main thread.
 */
package com.velvotro.browser.library.rx;

import io.reactivex.Observable;

import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/**
 * RxJava的辅助类
 */

public class RxHelper {

    private final io.reactivex.subjects.Subject<Object> subject;

    /**
     * The holder class creates the singleton lazily on the first getInstance call, with class
     * initialization keeping creation thread-safe.
     */
    private static class InstanceHolder {
        private static final RxHelper instance = new RxHelper();
    }

    public static RxHelper getInstance() {
        return InstanceHolder.instance;
    }

    private RxHelper() {
        // toSerialized lets post be called from several threads at once; subscribers receive only
        // events posted after they subscribe.
        subject = io.reactivex.subjects.PublishSubject.create().toSerialized();
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> observeWithLifecycle(Class<T> type, RxFragmentActivity activity){
        return typedStream(type)
                .compose(activity.<T>bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> typedStream(Class<T> type) {
        // ofType filters by instanceof, so subclasses of type also pass.
        return subject.ofType(type);
    }

}
