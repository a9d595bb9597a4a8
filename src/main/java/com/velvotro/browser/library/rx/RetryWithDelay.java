package com.velvotro.browser.library.rx;

import OooO0Oo.OooO00o.OooOOO0_2;
import OooO0Oo.OooO00o.Oooo0o0.OooOo00;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/**
 * 封装重试逻辑
 */
public class RetryWithDelay implements OooOo00<OooOOO0_2<? extends Throwable>, OooOOO0_2<?>> {

    private long base;

    public RetryWithDelay(long base) {
        this.base = base;
    }

    @Override
    public OooOOO0_2<?> OooO0OO(OooOOO0_2<? extends Throwable> observable) throws Exception {
        return observable.OooOOoo(new OooOo00<Throwable, OooO0Oo.OooO00o.OooOo00<?>>() {
            @Override
            public OooO0Oo.OooO00o.OooOo00<?> OooO0OO(Throwable throwable) throws Exception {
                // 域名解析没有结果是没必要重试了
                if (throwable instanceof UnknownHostException) {
                    return OooOOO0_2.OooOOOo(throwable);
                }

                return OooOOO0_2.OooOo(throwable)
                        .OoooOOo(OooOOO0_2.OooOooO(1, 3), new OooO0Oo.OooO00o.Oooo0o0.OooOOO0_2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer OooO00o(Throwable throwable, Integer integer) throws Exception {
                                return integer;
                            }
                        }).OooOOoo(new OooOo00<Integer, OooO0Oo.OooO00o.OooOo00<?>>() {
                            @Override
                            public OooO0Oo.OooO00o.OooOo00<?> OooO0OO(Integer retry) throws Exception {
                                return OooOOO0_2.OoooO0O((long) Math.pow(base, retry), TimeUnit.SECONDS);
                            }
                        });
            }
        });
    }
}
