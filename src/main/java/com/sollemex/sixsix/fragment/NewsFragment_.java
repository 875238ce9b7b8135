/*
 * Performs the view and resource binding for NewsFragment. During onCreate it registers itself
 * with its own notifier, loads the frontable string array and calls afterInject. When the view
 * exists, onViewCreated triggers onViewChanged, which looks up the three views and then runs
 * afterViews. The root view is kept in contentView_ so findViewById resolves against it.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFragment_
    extends NewsFragment
    implements HasViews, OnViewChangedListener    //自动创建的视图切换监听器
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();    //自动创建的视图切换监听器

    public static NewsFragmentBuilder builder() {
        return new NewsFragmentBuilder();
    }
    //总之，这个方法主要是用于设置各种初始化的东西
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // onCreate runs after the fragment is attached, so getActivity() is available here.
        // afterInject is called after the array is loaded and registers the fragment with
        // EventBus.
        strsNoAble = getActivity().getResources().getStringArray(R.array.frontable);
        afterInject();
    }
    //在根视图中查找控件，根视图不存在时返回 null
    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }
    //在父类 onCreate 之前完成注入
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while init_ runs, so the registration
        // inside init_ lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // NewsFragment.onCreateView returns null, so this inflation supplies the root view.
            contentView_ = inflater.inflate(R.layout.frag_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields must be set before afterViews runs, because afterViews uses every one
        // of them.
        tvFrontAble = (TextView) hasViews.findViewById(R.id.tv_frontable);
        hvpNewsNest = (HackyViewPager) hasViews.findViewById(R.id.hvp_news_nest);
        rgNewsTab = (RadioGroup) hasViews.findViewById(R.id.rg_news_tab);
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The call comes after super.onViewCreated, when contentView_ is set, so the lookups in
        // onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
