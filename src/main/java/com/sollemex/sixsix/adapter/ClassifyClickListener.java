/*
 * Receives classify clicks; clickType gets the clicked item's id as a string.
 */
package com.sollemex.sixsix.adapter;

public interface ClassifyClickListener {
    void clickType(String type);
    void clickBanner(String bannerurl,String linkurl);
}
