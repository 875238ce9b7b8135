// Small working replacement for the Qiniu cloud upload SDK, which can't be had (see UploadManager).
package com.qiniu.android.http;

public class ResponseInfo {

    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
