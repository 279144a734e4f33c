/*
 * Stand-in for ThinDownloadManager's default retry policy: a 5 second connect/read timeout and one
 * retry after a failed attempt.
 */
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

    final int timeoutMs = 5000;
    final int maxRetries = 1;
}
