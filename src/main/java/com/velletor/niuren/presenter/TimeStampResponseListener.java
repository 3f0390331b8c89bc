/*
 * Callback receiving the encrypted timestamp string produced by IBasePresenter.getTimestamp.
 */
package com.velletor.niuren.presenter;

public interface TimeStampResponseListener {

    void onResponse(String encryTimestamp);
}
