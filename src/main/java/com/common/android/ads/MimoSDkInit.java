/*
 * Declares an empty class without fields or methods.
 */
package com.common.android.ads;

public class MimoSDkInit {
}
