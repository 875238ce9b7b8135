// Plain stand-in for the Umeng push SDK, which can't be had (a push service, not rebuilt).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}
