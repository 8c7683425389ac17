/*
 * Empty marker interface that AndroidLauncher implements, declaring no methods.
 */
package com.dorrivan.bucketball2.android;

public interface AndroidInterfaces {
}
