// Plain stand-in for the ShareSDK share and sign-in service, which can't be had (not rebuilt).
// share() and showUser() report back to the listener on the main looper; nothing leaves the app.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;

    /** Per platform name, so a new instance of a platform sees the same account. */
    private static final HashMap<String, PlatformDb> dbs = new HashMap<String, PlatformDb>();

    protected final Context context;
    private PlatformActionListener listener;

    public Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** The platform's client app counts as installed. */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void removeAccount() {
    }

    public PlatformDb getDb() {
        synchronized (dbs) {
            PlatformDb db = dbs.get(getName());
            if (db == null) {
                db = new PlatformDb(getName());
                dbs.put(getName(), db);
            }
            return db;
        }
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>(params.values));
    }

    /** Signs in: reports the account's user id (PlatformDb) back to the listener. */
    public void showUser(String account) {
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", getDb().getUserId());
        complete(ACTION_USER_INFO, res);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
