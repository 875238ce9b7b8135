// Plain stand-in for the ShareSDK share and sign-in service, which can't be had (not rebuilt).
// The signed-in account of one platform: a user id that a test may set.
package cn.sharesdk.framework;

import java.util.UUID;

public class PlatformDb {

    private String userId;

    PlatformDb(String platformName) {
        this.userId = platformName + "-" + UUID.randomUUID().toString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
