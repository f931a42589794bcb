// Stand-in for the Tencent X5 (TBS) browser engine, which tests must not download: a value handed back to the page (e.g. chosen files).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
