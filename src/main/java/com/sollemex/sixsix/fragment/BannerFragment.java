/*
 * Shows one banner image, sized to the screen width, and sets a click listener on it that carries
 * the banner. newInstance puts the banner into the arguments bundle and sets the click callback
 * field. onAttach keeps the host activity, which onCreateView later needs for screen metrics.
 * onCreateView then reads the banner back out of the arguments and loads its resized image through
 * the shared ImageLoader.
 */
package com.sollemex.sixsix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.ClassifyClickListener;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.Banner;
import com.sollemex.sixsix.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BannerFragment extends BaseFragment {

  private Activity activity;
  public final int MIN_CLICK_DELAY_TIME = 1000;
  long lastClickTime = 0;

  ImageView eachBanner;
  private ImageLoader imageLoader;
  /**
   * Set only by newInstance and kept only in this field, not in the arguments bundle.
   */
  ClassifyClickListener clickTypeCallBack;


  public static BannerFragment newInstance(Banner pBanner, ClassifyClickListener callback) {
    BannerFragment eachFragment = new BannerFragment();
    Bundle args = new Bundle();
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("banner", pBanner);
    // The banner travels as a Serializable HashMap under "map"; the callback (not Serializable)
    // is kept in the field.
    args.putSerializable("map", (Serializable) map);
    eachFragment.setClickTypeCallBack(callback);

    eachFragment.setArguments(args);
    return eachFragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // During onAttach(Activity), getActivity() may still be null, so the passed activity is used
    // as a fallback.
    if (getActivity() == null) {
      this.activity = activity;
    } else {
      this.activity = getActivity();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View bannerView = inflater.inflate(R.layout.activity_home_ads_fragment, container, false);
    eachBanner = (ImageView) bannerView.findViewById(R.id.home_ads_simple_drawview);
    imageLoader = ImageLoader.getInstance();
    Map<String, Object> map = (Map<String, Object>) getArguments().getSerializable("map");
    // With no "map" entry the fragment returns no view and shows nothing.
    if (null == map) {
      return null;
    }
    Banner banner = (Banner) (getArguments() != null ? map.get("banner") : null);
    eachBanner.setOnClickListener(new BannerClickListener(this, banner));

    int width = DisplayUtils.getScreenWidth(activity);
    // Appends resize parameters to the image URL: the width is the screen width in pixels, and the
    // height is 190dp converted to pixels. For example, a 1080px-wide screen where dpToPx gives
    // 570 yields "...?imageView2/4/w/1080/h/570".
    String bannerUrl = banner.getBanner() + "?imageView2/4/w/" + width + "/h/" + DisplayUtils.dpToPx(activity, 190.0F);
    imageLoader.displayImage(bannerUrl, eachBanner, ImageOptions.cacheAllOptions());
    return bannerView;
  }

  public void setClickTypeCallBack(ClassifyClickListener clickTypeCallBack) {
    this.clickTypeCallBack = clickTypeCallBack;
  }

  @Override
  public void releaseObj() {

  }
}
