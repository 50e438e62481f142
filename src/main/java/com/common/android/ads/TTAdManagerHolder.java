/*
 * Declares a class with no fields or methods.
 */
package com.common.android.ads;

public class TTAdManagerHolder {
}
