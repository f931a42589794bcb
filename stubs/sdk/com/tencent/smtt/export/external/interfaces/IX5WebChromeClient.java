// Stand-in for the Tencent X5 (TBS) browser engine, which tests must not download: chrome-client types.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
