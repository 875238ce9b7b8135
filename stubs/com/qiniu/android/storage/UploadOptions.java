// Small working replacement for the Qiniu cloud upload SDK, which can't be had (see UploadManager).
// The app passes no options (null); the type only names put()'s last parameter.
package com.qiniu.android.storage;

public class UploadOptions {
}
