// Plain stand-in for the GPUImage library's view (an OpenGL renderer, not rebuilt): it shows the
// picture as given, keeps the filter it is set to, and saves the picture as JPEG.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageView extends ImageView {

    public interface OnPictureSavedListener {
        void onPictureSaved(String path, Uri uri);
    }

    private Bitmap bitmap;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        invalidate();
    }

    /**
     * Writes the current picture as JPEG to folder/fileName, then calls back on the main looper
     * with its path and file Uri.
     */
    public void saveToPictures(String folder, String fileName, final OnPictureSavedListener listener) {
        final File file = new File(folder, fileName);
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPictureSaved(file.getAbsolutePath(), Uri.fromFile(file));
            }
        });
    }
}
