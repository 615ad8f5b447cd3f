/*
 * Callback that receives either a loaded result or an error message.
 */
package com.qx.iebrower.base;

public interface BeanCallback<T>
{
    void onSuccess(T bean);
    void onError(String error);
}
