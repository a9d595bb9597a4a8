package com.velvotro.browser.library.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/**
 * 封装重试逻辑
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private long base;

    public RetryWithDelay(long base) {
        this.base = base;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // 域名解析没有结果是没必要重试了
                if (throwable instanceof UnknownHostException) {
                    return Observable.error(throwable);
                }

                return Observable.just(throwable)
                        .zipWith(Observable.range(1, 3), new BiFunction<Throwable, Integer, Integer>() {
                            @Override
                            public Integer apply(Throwable throwable, Integer integer) throws Exception {
                                return integer;
                            }
                        }).flatMap(new Function<Integer, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Integer retry) throws Exception {
                                return Observable.timer((long) Math.pow(base, retry), TimeUnit.SECONDS);
                            }
                        });
            }
        });
    }
}
