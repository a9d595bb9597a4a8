package com.velvotro.browser.library.rx;

import OooO0Oo.OooO00o.OooO0o_2;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * RxJava的辅助类
 */

public class RxHelper {

    private final OooO0Oo.OooO00o.OoooO00.OooO00o_2<Object> subject;

    private static class InstanceHolder {
        private static final RxHelper instance = new RxHelper();
    }

    public static RxHelper getInstance() {
        return InstanceHolder.instance;
    }

    private RxHelper() {
        subject = OooO0Oo.OooO00o.OoooO00.OooO0O0_2.OooOoO().OooOo();
    }

    public void post(Object event) {
    }

    public <T> OooO0o_2<T> observeWithLifecycle(Class<T> type, RxFragmentActivity activity){
        return typedStream(type)
                .OooO(activity.o0OOO0o())
                .OooOOO0(io.reactivex.android.OooO0O0.OooO00o_2.OooO00o());
    }

    public <T> OooO0o_2<T> typedStream(Class<T> type) {
        return subject.OooOOOO(type);
    }

}
