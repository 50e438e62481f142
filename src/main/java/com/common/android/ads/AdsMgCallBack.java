/*
 * Declares two no-argument callbacks, fulladsCallBack and rewardCallBack.
 */
package com.common.android.ads;

public interface AdsMgCallBack {

    void fulladsCallBack();


    void rewardCallBack();

}
