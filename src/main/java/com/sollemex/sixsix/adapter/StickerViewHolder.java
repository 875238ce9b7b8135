/*
 * Keeps a sticker row's image view so StickerAdapter can reuse it through the row's tag.
 */
package com.sollemex.sixsix.adapter;

import android.widget.ImageView;

class StickerViewHolder
{
    final StickerAdapter adapter;
    public ImageView image;

    StickerViewHolder(StickerAdapter adapter)
    {
        this.adapter = adapter;
    }
}
