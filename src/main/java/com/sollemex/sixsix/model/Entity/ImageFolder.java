/*
 * Groups ImageFile entries under a folder id and name, and sorts folders through compareTo. add
 * rejects null and appends the rest in call order; clear, size and getItems all act on the same
 * list, and getItems returns that list itself, so edits made through it are seen here. The pinyin
 * and the selected count are separate values set by callers; nothing here recomputes the count
 * when files are added or their flags change.
 */
package com.sollemex.sixsix.model.Entity;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ImageFolder implements Serializable, Comparable<ImageFolder> {

    private static final long serialVersionUID = 1;
    private String m_id;
    private String m_name;
    private String m_pinyin;    // 文件夹名称的拼音
    private List<ImageFile> m_files;
    private int m_selectedCount;
    /**
     * Compared against lower-cased names, so "Camera" and "CAMERA" both match it.
     */
    private final String CAMERA = "camera";

    public ImageFolder(String id, String name) {
        m_id = id;
        m_name = name;
        m_files = new ArrayList<ImageFile>();
    }

    /**
     * The pattern [0-9]* also matches an empty string, so an empty name counts as numeric; "123"
     * matches, "12a" does not.
     */
    private boolean isNumeric(final String text) {
        return Pattern.compile("[0-9]*").matcher(text).matches();
    }

    /**
     * Add file.
     * @param file
     *            the file to add
     * @return whether be added
     */
    public boolean add(final ImageFile file) {
        if (file == null)
            return false;
        return m_files.add(file);
    }

    public void clear() {
        m_files.clear();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int compareTo(final ImageFolder imageFolder) {
        // Order is decided by both folders' names: a lower-cased "camera" sorts ahead of the
        // others, an all-digit name behind them. Null names throw NullPointerException.
        String thisName = getName().toLowerCase();
        String folderName = imageFolder.getName().toLowerCase();
        boolean thisCamera = CAMERA.equals(thisName);
        boolean otherCamera = CAMERA.equals(folderName);
        boolean thisNumeric = isNumeric(thisName);
        boolean otherNumeric = isNumeric(folderName);
        if (thisCamera != otherCamera) // "camera" is first
            return thisCamera ? -1 : 1;
        else if (!thisCamera && thisNumeric != otherNumeric) // numeric folder is bottom
            return thisNumeric ? 1 : -1;
        // Ties fall back to case-sensitive order on the original names. Examples: "Camera" before
        // "Pictures" gives -1; "100" against "Pictures" gives 1; "Beta" against "alpha" gives a
        // negative result, because capital letters sort before small ones.
        return getName().compareTo(imageFolder.getName());
    }

    public String getId() {
        return m_id;
    }

    public List<ImageFile> getItems() {
        return m_files;
    }

    public String getName() {
        return m_name;
    }

    public String getPinyin() {
        return m_pinyin;
    }

    public int getSelectionCount() {
        return m_selectedCount;
    }

    public void setPinyin(String pinyin) {
        this.m_pinyin = pinyin;
    }

    /**
     * Accepts any int, including negatives, without checking it against size().
     */
    public void setSelectionCount(final int count) {
        m_selectedCount = count;
    }

    public int size() {
        return m_files.size();
    }

}
