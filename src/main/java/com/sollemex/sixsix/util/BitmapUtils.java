/*
 * Decodes, measures, rotates, scales and composes Android bitmaps, and writes them out as JPEG
 * files. Path-based decoding goes through decodeBitmapScaled, which reads the bounds first, then
 * decodes with a sample size, then hands the result to rotateBitmap using the angle from
 * getExifRotation. composeShareImage and addWatermarkAndSave draw a source image onto a taller
 * canvas with a band of logos, then pass the canvas to saveBitmapToDir in the temp directory and
 * get back its path. Several methods recycle the bitmaps they replace, so callers must not reuse a
 * bitmap after passing it in where that is documented.
 */
package com.sollemex.sixsix.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.user.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {

    /**
     * 获取图片的宽高比
     *
     * @param cr       ContentResolver
     * @param imageUri 图片的Uri
     * @return 返回大边和小边的比例值，返回值不小于1；出错时返回1
     */
    public static float getAspectRatio(ContentResolver cr, Uri imageUri) {
        InputStream in = null;
        try {
            in = cr.openInputStream(imageUri);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Only the header is read here, so outWidth and outHeight are filled without
            // allocating pixel memory.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);

            float width = o.outWidth;
            float height = o.outHeight;

            // The larger side is always divided by the smaller one; for example, 1080x1920 gives
            // 1920/1080 ≈ 1.78.
            if (height > width) {
                return height / width;
            }
            return width / height;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unopenable Uri, is reported as a square ratio of 1 rather
            // than thrown.
            return 1;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Decodes the picture behind the uri and closes its stream. Null when it can't be opened or
     * decoded.
     */
    public static Bitmap decodeUri(ContentResolver cr, Uri uri) {
        InputStream in = null;
        try {
            in = cr.openInputStream(uri);
            // An undecodable stream makes decodeStream return null; only FileNotFoundException
            // from opening is caught here, and the finally block still closes the stream.
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int getExifRotation(String path) {
        int degree = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(path);
            // When the image has no orientation tag, the default of ORIENTATION_NORMAL applies and
            // the result is 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the four plain rotations are mapped; mirrored or transposed orientations leave
            // degree at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            // An unreadable file or path is logged, and the method falls through to return 0.
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将字符串转为图片
     *
     * @param width        图片宽度（文字区域比它窄 8 像素）
     * @param originalText 要绘制的文字
     * @return 白色文字的图片，高度自适应文本
     */
    public static Bitmap createTextBitmap(int width, String originalText) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        float textSize = 18;
        textPaint.setTextSize(textSize);

        // The text wraps at width - 8, with a line spacing multiplier of 1.0 and no extra spacing,
        // so the layout height grows with the number of wrapped lines.
        StaticLayout layout = new StaticLayout(originalText, textPaint, width - 8, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // The bitmap is as tall as the laid-out text, and ARGB_4444 uses two bytes per pixel
        // instead of four.
        Bitmap bitmap = Bitmap.createBitmap(width - 8, layout.getHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);

        return bitmap;
    }

    /**
     * 设置bitmap的透明度
     *
     * @param sourceImg 原始图
     * @param number    透明度（0-100）
     */
    public static Bitmap setBitmapAlpha(Bitmap sourceImg, int number) {

        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
                sourceImg.getWidth(), sourceImg.getHeight());// 获得图片的ARGB值
        // Maps the 0–100 input onto 0–255 with integer division; for example, 50 gives 12750/100 =
        // 127.
        number = number * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            // Every pixel keeps its RGB value but gets the same alpha byte, so any per-pixel
            // transparency in the source is replaced.
            argb[i] = (number << 24) | (argb[i] & 0x00ffffff);// 修改最高2位的值
        }
        // A new ARGB_8888 bitmap is built from the edited array; the source bitmap is neither
        // modified nor recycled.
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(),
                sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        return sourceImg;
    }

    /**
     * 等比缩小转bitmap
     *
     * @param maxWidth  最大的宽度
     * @param maxHeight 最大的高度
     * @return 缩放后的Bitmap; null on error
     */
    public static Bitmap decodeBitmapScaled(String path, int maxWidth, int maxHeight) {
        // Passing true picks the smaller of the two side ratios as the sample size, so the decoded
        // image stays at least as large as the limit on one side.
        return decodeBitmapSampled(path, maxWidth, maxHeight, true);
    }

    /**
     * 等比例放大或缩小
     */
    private static Bitmap decodeBitmapSampled(String path, int w, int h, boolean isMinimize) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        // This is a bounds-only pass, so only the dimensions are decoded into opts.
        BitmapFactory.decodeFile(path, opts);

        int exifRotation = getExifRotation(path);
        // A 90 or 270 degree image is stored sideways, so the limits are swapped to compare
        // against the stored width and height before rotateBitmap turns the image upright.
        if (exifRotation == 90 || exifRotation == 270) {
            int temp = w;
            w = h;
            h = temp;
        }

        int sampleSize;
        if (isMinimize) {
            // For example, a 4000x3000 image with 1000x1000 limits gives min(4, 3) = 3;
            // BitmapFactory may round this down to a power of two.
            sampleSize = Math.min(opts.outWidth / w, opts.outHeight / h);
        } else {
            // Taking the larger ratio instead shrinks until both sides fit within the limits.
            sampleSize = Math.max(opts.outWidth / w, opts.outHeight / h);
        }

        // BitmapFactory treats a sample size of 0 or 1 as full resolution, which is what integer
        // division gives when the image is smaller than the limits.
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        Bitmap result = BitmapFactory.decodeFile(path, opts);

        LogUtils.e("裁剪前的图片大小1", "" + (result == null ? 0 : getBitmapByteCount(result)));

        // rotateBitmap returns null for a failed decode, and it recycles the unrotated bitmap when
        // it creates a rotated copy.
        return rotateBitmap(result, exifRotation);
    }

    /**
     * 将图片缩放到指定宽高，并回收原图.
     */
    public static Drawable scaleToDrawable(Bitmap original, int w, int h) {
        int width = original.getWidth();
        int height = original.getHeight();

        Matrix matrix = new Matrix();
        // The x and y factors are independent, so the aspect ratio is not kept; for example,
        // 100x50 scaled to 50x50 uses factors 0.5 and 1.0.
        matrix.postScale((float) w / width, (float) h / height);

        Bitmap result = Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
        // createBitmap can return the same instance when no change is needed, and recycling it in
        // that case would destroy the result.
        if (result != original) {
            recycleBitmap(original);
        }
        return new BitmapDrawable(result);
    }

    /**
     * 在图片上方加文字、下方加左右两个 logo，并保存
     *
     * @param bmp          原图
     * @param originalText 顶部文字
     * @return 保存后的文件路径；失败时为 null
     */
    public static String composeShareImage(Context context, Bitmap bmp, String originalText) {
        if (bmp == null) {
            return null;
        }

        int l_top = 0;
        int widthBeta = bmp.getWidth();
        int heightBeta = bmp.getHeight();

        // The text band is 8 pixels narrower than the image; it is centred horizontally and drawn
        // 4 pixels from the top.
        Bitmap mark = createTextBitmap(widthBeta, originalText);
        int mark_w = mark.getWidth();
        int mark_h = mark.getHeight();
        // l_top becomes the text height plus 8, and that is the y offset where the source image
        // starts.
        l_top += mark_h + 8;

        // 左侧 logo 资源
        Bitmap mark_left = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo_left);
        int mark_left_h = mark_left.getHeight();

        // 右侧 logo 资源
        Bitmap mark_right = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo_right);
        int mark_right_h = mark_right.getHeight();

        int markBetaHeight = mark_left_h > mark_right_h ? mark_left_h : mark_right_h;
        // The logo strip is 1.5 times the taller logo; for example, logos of 40 and 30 px give a
        // 60 px strip.
        markBetaHeight = markBetaHeight + markBetaHeight / 2;


        // The total height is the text band, plus the source image, plus the logo strip.
        Bitmap bitmap = Bitmap.createBitmap(widthBeta, l_top + heightBeta + markBetaHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 加载文字
        canvas.drawBitmap(mark, (widthBeta - mark_w) / 2, 4, null);
        // 加载原图
        canvas.drawBitmap(bmp, 0, l_top, null);
        // 加载logo
        canvas.drawBitmap(mark_left, 10, heightBeta + l_top + (markBetaHeight - mark_left_h) / 2, null);
        // The right logo sits 10 px from the right edge, and both logos are centred vertically in
        // the strip.
        canvas.drawBitmap(mark_right, widthBeta - 10 - mark_right.getWidth(), heightBeta + l_top + (markBetaHeight - mark_right_h) / 2, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        String savedPath = null;
        try {
            // When the save fails, the IOException is logged and the method returns null.
            savedPath = saveBitmapToDir(StoragePaths.getInstance().getTempPath(), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The composite and its parts are recycled, but bmp is not, so it stays owned by the
        // caller.
        bitmap.recycle();
        mark.recycle();
        mark_left.recycle();
        mark_right.recycle();
        return savedPath;
    }

    /**
     * 保存bitmap图片
     *
     * @param dirPath 保存目录
     * @param bitmap  Bitmap
     * @throws FileNotFoundException
     */
    public static String saveBitmapToDir(String dirPath, Bitmap bitmap) throws FileNotFoundException {
        File dirFile = new File(dirPath);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name has one-second resolution, so two saves in the same second go to the same file
        // name.
        String date = sDateFormat.format(new Date());
        String fileName = date + ".jpg";
        File file = new File(dirFile, fileName);
        FileOutputStream fos = null;
        // The directory is not created here, so a missing directory raises FileNotFoundException
        // to the caller.
        fos = new FileOutputStream(file);

        // Quality 60 trades detail for file size; the caller keeps the bitmap, which is not
        // recycled.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);

        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
            }
        }
        return file.getPath();
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped, so repeated calls are harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 保存图片到本地相册
     *
     * @param bitmap 要保存的图片
     * @return 是否保存成功
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        boolean result = true;
        File appDir = new File(StoragePaths.getInstance().getExtraPath());
        if (!appDir.exists()) {
            // mkdir creates only the last directory level; any missing parent is not created.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        if (file != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // The gallery copy uses full JPEG quality, unlike the 60 used in saveBitmapToDir.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                result = false;
                e.printStackTrace();
                MessageUtils.showToastText(context, "图片保存失败");
                return result;
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                    }
                }
                MessageUtils.showToastText(context, "图片保存失败");
                return result;
            }
            // 其次把文件插入到系统图库
            try {
                // insertImage copies the file into MediaStore and returns a null URL string on
                // failure.
                if (MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null) == null) {
                    result = false;
                    MessageUtils.showToastText(context, "图片保存失败");
                    return result;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                result = false;
                MessageUtils.showToastText(context, "图片保存失败");
                return result;
            }
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        }
        return result;
    }

    /**
     * 获取bitmap占用的内存大小
     *
     * @param bitmap 图片
     * @return 字节数
     */
    private static int getBitmapByteCount(Bitmap bitmap) {
        // On API 19 and later, the allocation size can exceed getByteCount when a bitmap reuses a
        // larger buffer; older levels fall back to getByteCount or rowBytes × height.
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        } else {
            if (Build.VERSION.SDK_INT >= 12) {
                return bitmap.getByteCount();
            } else {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        }
    }

    /**
     * 旋转 bitmap
     *
     * @param bitmap 原图，旋转后会被回收
     * @param angle  旋转角度
     * @return 旋转后的图片；原图为空或已回收时为 null
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        // Callers such as decodeBitmapSampled rely on this check to pass a failed decode straight
        // through as null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // An angle of 0 returns the same instance, with no copy made.
        if (angle != 0) {
            Matrix m = new Matrix();
            m.postRotate(angle);
            Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            LogUtils.e("裁剪前的图片大小2", "" + getBitmapByteCount(ret));
            // The original is recycled only when a separate rotated bitmap was made.
            if (ret != bitmap) {
                bitmap.recycle();
            }
            return ret;
        }
        return bitmap;
    }

    /**
     * bitmap加水印
     *
     * @param context        Context
     * @param originalBitmap 原图
     * @return 保存后的文件路径；失败时为 null
     */
    public static String addWatermarkAndSave(Context context, Bitmap originalBitmap) {
        if (originalBitmap == null) {
            return null;
        }

        // 左侧 logo 资源
        Bitmap mark_left = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo_left);
        int mark_left_h = mark_left.getHeight();
        // 右侧 logo 资源
        Bitmap mark_right = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo_right);
        int mark_right_h = mark_right.getHeight();

        int widthBeta = originalBitmap.getWidth();
        int heightBeta = originalBitmap.getHeight();

        int markBetaHeight = mark_left_h > mark_right_h ? mark_left_h : mark_right_h;
        // This uses the same 1.5 × taller-logo strip as composeShareImage, but with no text band
        // above the image.
        markBetaHeight = markBetaHeight + markBetaHeight / 2;

        Bitmap waterMarkBitmap = Bitmap.createBitmap(widthBeta, heightBeta + markBetaHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(waterMarkBitmap);

        // 加载原图
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        // 加载logo
        canvas.drawBitmap(mark_left, DisplayUtils.dpToPx(context, 10.0F), heightBeta + (markBetaHeight - mark_left_h) / 2, null);
        // The logo margin here is 10 dp converted to pixels, while composeShareImage uses a fixed
        // 10 px.
        canvas.drawBitmap(mark_right, widthBeta - DisplayUtils.dpToPx(context, 10.0F) - mark_right.getWidth(), heightBeta + (markBetaHeight - mark_right_h) / 2, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        String savedPath = null;
        try {
            savedPath = saveBitmapToDir(StoragePaths.getInstance().getTempPath(), waterMarkBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only the composite is recycled; originalBitmap remains usable by the caller.
        waterMarkBitmap.recycle();

        return savedPath;
    }

}
