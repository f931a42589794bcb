/*
 * Wraps another stream and reports read progress to an OSS progress callback. The inherited bulk
 * reads of InputStream call read() once per byte, so every byte passes through the counter.
 */
package aliyun.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * 阿里文件上传进度
 */

public class ProgressInputStream extends InputStream {

    public InputStream stream;
    public OSSProgressCallback progressCallback;
    public long totalSize;
    public long currentSize = 0;
    public long step = 1;

    public ProgressInputStream(InputStream stream, OSSProgressCallback progressCallback, long totalSize) {
        this.stream = stream;
        this.progressCallback = progressCallback;
        this.totalSize = totalSize;
        // Step spaces the callbacks to about one per hundredth of totalSize. For example,
        // totalSize 250 gives step 2 by integer division, while 100 or less keeps step 1 and
        // reports every byte.
        if (totalSize > 100) {
            step = totalSize / 100;
        }
    }

    @Override
    public int read() throws IOException {
        int result = stream.read();
        if (result == -1) {
            return result;
        }
        currentSize++;
        if (currentSize % step == 0 || currentSize == totalSize) {
            progressCallback.onProgress(null, currentSize, totalSize);
        }
        return result;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
