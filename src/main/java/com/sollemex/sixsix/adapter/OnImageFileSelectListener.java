/*
 * Callback for a file cell's checkbox click, given the checkbox and that cell's image file.
 */
package com.sollemex.sixsix.adapter;

import android.widget.CheckBox;

import com.sollemex.sixsix.model.Entity.ImageFile;

/**
 * 图片文件选择监听
 *
 */
public interface OnImageFileSelectListener {

    public void onImageFileSelected(CheckBox checkBox, ImageFile imageFile);
}
