// Stand-in for the U8 SDK core (com.u8.sdk.base.api), which no registry serves.
package com.u8.sdk.base.api;

public interface IApiListener<T> {
    void onSuccess(T response);

    void onFailed(int errCode, String msg);
}
