/*
 * Retrofit callback that checks a Result envelope in order: a 2xx status, a body, a code of 0,
 * then non-null data. Each failed check throws, and the catch sends that exception, or any thrown
 * by onSuccess, to onFailure, which subclasses still implement.
 */
package com.velvotro.browser.vclibrary.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.vclibrary.network.exception.EmptyDataException;
import com.velvotro.browser.vclibrary.network.exception.ErrorResponseException;
import com.velvotro.browser.vclibrary.network.exception.ServerErrorException;

public abstract class SiteListApiCallback<T> implements Callback<Result<T>> {
    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        try {
            //先检查HTTP状态码是否为2xx
            if (!response.isSuccessful()) {
                throw new ErrorResponseException(response.code(), response.errorBody());
            }
            //检查内容为空的情况
            Result<T> result = response.body();
            if (result == null) {
                throw new EmptyDataException("Result is null!");
            }

            //逻辑错误
            int errno = result.getCode();
            if (errno != 0) {
                throw new ServerErrorException(errno, result.getMessage());
            }

            //检查data的情况
            if (result.getData() == null) {
                throw new EmptyDataException("data is null!");
            }
            // The Call and full Response are passed through alongside the unwrapped data.
            onSuccess(result.getData(), call, response);
        } catch (Exception e) {
            onFailure(call, e);
        }
    }

    public abstract void onSuccess(T data, Call<Result<T>> call, Response<Result<T>> response) throws Exception;
}
