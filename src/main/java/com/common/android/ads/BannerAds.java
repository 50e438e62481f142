/*
 * Declares an empty class with no fields or methods.
 */
package com.common.android.ads;

public class BannerAds {
}
