package com.common.android.ads;

/**
 * Error reported to the ad listeners when a load fails.
 */
public enum AdsErrorCode {

    SERVER_ERROR

}
