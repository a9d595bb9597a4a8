/*
 * RxJava observer that unwraps a Result envelope. onNext throws when the result is null, when its
 * code is non-zero or when its data is null, and one catch sends that exception to onError, along
 * with any exception thrown by onSuccess; subclasses must still implement onError.
 */
package com.velvotro.browser.vclibrary.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.velvotro.browser.vclibrary.network.exception.EmptyDataException;
import com.velvotro.browser.vclibrary.network.exception.ServerErrorException;
import com.velvotro.browser.vclibrary.bean.base.Result;

public abstract class ResultSubscriber<T> implements Observer<Result<T>> {

    @Override
    public void onComplete() {

    }

    /**
     * Empty, so the Disposable is not kept and this class cannot cancel the stream itself.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Result<T> result) {
        try {
            //检查内容为空的情况
            if (result == null) {
                throw new EmptyDataException("Result is null!");
            }

            //逻辑错误
            int errno = result.getCode();
            // Any non-zero code counts as failure even when data is present, and the order of the
            // checks decides which exception onError receives.
            if (errno != 0) {
                throw new ServerErrorException(errno, result.getMessage());
            }

            //检查data的情况
            if (result.getData() == null) {
                throw new EmptyDataException("data is null!");
            }
            onSuccess(result.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    public abstract void onSuccess(T data) throws Exception;
}
