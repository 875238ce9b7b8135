/*
 * Measures the byte size of a file or a whole directory tree, reports it either as a number in a
 * chosen unit or as text with a B/KB/MB/GB suffix, and deletes files or trees recursively. getSize
 * and getFormattedSize choose recursive summing or single-file length, then hand the total to
 * convertSize or formatSize; a failure while measuring is logged and reported as zero. One lazily
 * created instance is shared through getInstance.
 */
package com.sollemex.sixsix.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
    // 单位
    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;
    // 单例模式
    private static FileSizeUtil instance;

    public static FileSizeUtil getInstance() {
        if (instance == null) {
            instance = new FileSizeUtil();
        }
        return instance;
    }
    /**
     * 调用此方法自动计算指定文件或指定文件夹的大小
     *
     * @param unit 计算单位，系统已经封装好，直接用就可以了
     * @return 计算后的大小
     */
    public double getSize(String filePath, int unit) {
        long blockSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return convertSize(blockSize, unit);
    }

    public String getFormattedSize(File file){
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize);
    }

    /**
     * 调用此方法来计算指定文件的大小
     */
    private long getFileSize(File file) {
        // Size stays 0 when the file is missing or cannot be opened, because length is read only
        // after the stream opens.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = file.length();
                fis.close();
            } catch (FileNotFoundException e) {

            } catch (IOException ex) {

            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {

                }
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 计算该文件夹下所有文件的大小
     */
    private long getDirectorySize(File f) {
        long size = 0;
        // listFiles can return null for an unreadable directory; the loop then throws, and getSize
        // or getFormattedSize report 0 for the whole tree.
        File[] files = f.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size = size + getDirectorySize(files[i]);
            } else {
                size = size + getFileSize(files[i]);
            }
        }
        return size;
    }

    private double convertSize(long blockSize, int unit) {
        // Locale.US fixes '.' as the decimal separator so Double.valueOf can parse the formatted
        // text back. The pattern rounds to two decimals: 1536 bytes in UNIT_KB gives "1.50",
        // returned as 1.5. An unknown unit returns 0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double returnValue = 0;
        switch (unit) {
            case UNIT_BYTE:
                returnValue = Double.valueOf(df.format((double) blockSize));
                break;
            case UNIT_KB:
                returnValue = Double.valueOf(df.format(
                        blockSize / 1024.0));
                break;
            case UNIT_MB:
                returnValue = Double.valueOf(df.format(
                        blockSize / 1048576.0));
                break;
            case UNIT_GB:
                returnValue = Double.valueOf(df.format(
                        blockSize / 1073741824.0));
                break;
            default:
                break;
        }
        return returnValue;
    }

    private String formatSize(long size) {
        String hrSize;
        DecimalFormat df = new DecimalFormat("#.00");

        // Zero is special-cased because the "#.00" pattern would render it as ".00". For example,
        // 1536 gives "1.50KB" and 500 gives "500.00B"; the default locale decides the decimal
        // separator.
        if (size != 0) {
            if (size < 1024) {
                hrSize = df.format((double) size) + "B";
            } else if (size < 1048576) {
                hrSize = df.format(size / 1024.0) + "KB";
            } else if (size < 1073741824) {
                hrSize = df.format(size / 1048576.0) + "MB";
            } else {
                hrSize = df.format(size / 1073741824.0) + "GB";
            }
        } else {
            hrSize = "0B";
        }
        return hrSize;
    }

    /**
     * Deletes children first so each directory is empty before its own delete. Returns true
     * whenever the path existed, whatever the individual deletes returned, and false only when it
     * did not exist.
     */
    public Boolean delete(File file) {
        Boolean flag = false;
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    delete(files[i]);
                }
                file.delete();
            }
            flag = true;
        }
        return flag;
    }
}
