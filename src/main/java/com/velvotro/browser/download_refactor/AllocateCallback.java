package com.velvotro.browser.download_refactor;

/** 磁盘空间分配回调函数*/
public interface AllocateCallback {
    /**
     * to return the allocate space result
     * @param status 0:AllocateSuccess 1:AllocateStopped -1:AllocateIOExceptionFail
     * @param message
     */
    void onResult(int status, String message);
}
