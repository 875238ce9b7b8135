/*
 * Feeds a sticky-header list of FindDetail items, where each position gets a header row (avatar,
 * name or description, follow-state icon) and a body view driven by a FindDetailViewHolder. Body
 * holders are kept in holders and driven by scroll state from the attached list, as in the follow
 * list: touch scrolling flags them, and idling triggers a one-second-delayed sort that plays one
 * holder and pauses the others. attachListView and setFollowedUserIds must both be called before
 * rows are drawn.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.FindDetail;
import com.sollemex.sixsix.model.ViewHolder.FindDetailViewHolder;
import com.sollemex.sixsix.player.PlayerControl;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.view.StickyListHeader.StickyHeaderAdapter;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class FindDetailAdapter extends BaseListAdapter<FindDetail>
		implements AbsListView.OnScrollListener, SectionIndexer, StickyHeaderAdapter {

	/**
	 * Shared by updateScreenScroll, postHolderSort and pauseHolders; the first of them to run only
	 * clears it, so the first scroll-related event is ignored.
	 */
	private boolean firstScroll = true;

	/**
	 * Same context as the one passed to super; AttentionClickListener2 reads it for the login
	 * check.
	 */
	Context context2;

	private List<PlayerControl> pendingList;

	StickyListHeadersListView listView;

	/**
	 * One entry per inflated body view; FindDetailSortRunnable sorts this list in place.
	 */
	List<FindDetailViewHolder> holders;

	private int[] sectionStarts;
	private String[] sectionNames;
	private int source;

	/**
	 * Receives the AttentionYesOrNo built when a header's attention icon is clicked.
	 */
	AttentionClickCallback attentionListener;

	public FindDetailAdapter(Context context, List<FindDetail> items,
			AttentionClickCallback atemtiunListener) {
		super(context, items);
		this.context2 = context;
		pendingList = new ArrayList<PlayerControl>();
		holders = new ArrayList<FindDetailViewHolder>();
		sectionStarts = buildSectionStarts();
		sectionNames = buildSectionNames();
		attentionListener = atemtiunListener;
	}

	/**
	 * Each position is its own section start; for 4 items the result is {0, 1, 2, 3}.
	 */
	private int[] buildSectionStarts() {
		int allChars = items.size();
		int[] sectionStarts = new int[allChars];
		for (int index = 0; index < allChars; index++) {
			sectionStarts[index] = index;
		}
		return sectionStarts;
	}

	private void updateScreenScroll(boolean isScroll) {
		if (firstScroll) {
			firstScroll = false;
		} else {
			if (holders != null && !holders.isEmpty()) {
				for (FindDetailViewHolder holder : holders) {
					holder.setScreenScroll(isScroll);
				}
			}
		}
	}

	/**
	 * Labels come from getUser_name, while the header shows getCnname.
	 */
	private String[] buildSectionNames() {
		int allChars = items.size();
		String[] sectionNames = new String[allChars];
		for (int index = 0; index < allChars; index++) {
			sectionNames[index] = items.get(index).getUser_name();
		}
		return sectionNames;
	}

	/**
	 * The Handler binds to the calling thread's Looper, so the sort runs on the scroll callback's
	 * thread one second after idle.
	 */
	private void postHolderSort() {
		if (firstScroll) {
			firstScroll = false;
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new FindDetailSortRunnable(this), 1000);
		}
	}

	private void pauseHolders() {
		if (firstScroll) {
			firstScroll = false;
		} else {
			if (holders != null && !holders.isEmpty()) {
				for (FindDetailViewHolder holder : holders) {
					holder.pause();
				}
			}
		}
	}

	/**
	 * 释放所有holder: the hosting screen calls this when it is destroyed.
	 */
	public void releaseHolders() {
		for (FindDetailViewHolder holder : holders) {
			holder.releaseObj();
		}
	}

	@Override
	public long getHeaderId(int position) {
		return getItemId(position);
	}

	/**
	 * Read with contains in getHeaderView, so it must be set by setFollowedUserIds before the
	 * first header is drawn.
	 */
	private List<String> followedUserIds;

	@Override
	public View getHeaderView(final int position, View convertView,
			ViewGroup parent) {
		FindDetailRowHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.row_find_detail_fragment_item, parent, false);
			holder = new FindDetailRowHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FindDetailRowHolder) convertView.getTag();
		}

		FindDetail item = items.get(position);

		String userName = item.getCnname();
		String avatarUrl = item.getUser_avatar();
		// The avatar URL gets the WebP suffix, then a size suffix; if dpToPx(32) returns 64, it
		// ends in "/w/64/h/64".
		avatarUrl = ImageUrlUtils.appendWebpFormat(avatarUrl);
		avatarUrl = avatarUrl + "/w/" + DisplayUtils.dpToPx(context2, 32) + "/h/"
				+ DisplayUtils.dpToPx(context2, 32);
		String info = item.getDesc();
		final String userId = item.getUser_id();
		final String userName2 = item.getCnname();
		final String following = item.getFollowing();

		// Both layouts are hidden first, so after the branch below only one of them is visible,
		// even on a recycled row.
		holder.titleView.setVisibility(View.GONE);
		holder.infoLayout.setVisibility(View.GONE);

		// The old image is cleared so a recycled row does not show the previous avatar while the
		// new one loads from memory cache.
		holder.avatarView.setImageDrawable(null);
		ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView, ImageOptions.memoryCacheOnlyOptions());
		
		// A null description would throw here. An empty one shows only the title; otherwise the
		// name and description layout is shown.
		if(info.equals("")){
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(userName);
		}else {
			holder.infoLayout.setVisibility(View.VISIBLE);
			holder.nameView.setText(userName);
			holder.descView.setText(info);
		}
		

		// Users already in followedUserIds get button_no; all others get button_yes.
		if (followedUserIds.contains(userId)) {
			holder.attentionView.setImageDrawable(context2.getResources()
					.getDrawable(R.drawable.button_no));
		} else {
			holder.attentionView.setImageDrawable(context2.getResources()
					.getDrawable(R.drawable.button_yes));
		}

		// A new listener is bound on each call, so a recycled row reports its current position and
		// user.
		holder.attentionView.setOnClickListener(new AttentionClickListener2(this,
				position, userId, userName2,following));

		return convertView;
	}

	public void attachListView(StickyListHeadersListView listView) {
		this.listView = listView;
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
				false, true, this));
	}

	public void setFollowedUserIds(List<String> followedUserIds) {
		this.followedUserIds = followedUserIds;
	}

	public void refresh(boolean isShowAnim) {
		if (isShowAnim) {
			pauseHolders();
		}
		notifyDataSetChanged();
	}

	public void setSource(int source) {
		this.source = source;
	}



	@Override
	public int getPositionForSection(int section) {
		// An empty list returns 0 without touching the array.
		if (sectionStarts.length == 0) {
			return 0;
		}
		// Clamped into range; with 4 sections, 10 becomes 3 and -1 becomes 0.
		if (section >= sectionStarts.length) {
			section = sectionStarts.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return sectionStarts[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Since sectionStarts[i] == i, this returns the position itself for positions in range.
		// Positions past the end return the last index, and -1 returns -1.
		for (int index = 0; index < sectionStarts.length; index++) {
			if (position < sectionStarts[index]) {
				return index - 1;
			}
		}
		return sectionStarts.length - 1;
	}

	@Override
	public Object[] getSections() {
		return sectionNames;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FindDetailViewHolder holder;

		// A fresh holder gets a 1-based position, the source, a slot in holders and a deferred
		// bounds measurement via listView.post.
		if (view == null) {
			view = inflater.inflate(R.layout.item_follow_list_vertical, parent,
					false);
			holder = new FindDetailViewHolder(context, view);
			holder.setPosition(position + 1);
			holder.setSoure(source);
			holders.add(holder);
			listView.post(new FindDetailPositionRunnable(this, holder));
			view.setTag(holder);
		} else {
			holder = (FindDetailViewHolder) view.getTag();
		}

		FindDetail item = items.get(position);
		// The item is rebound on every call, including for recycled views.
		holder.setGirlGroup(item);

		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		// The arrays are rebuilt before super so the indexer matches the new items when the list
		// re-queries.
		sectionStarts = buildSectionStarts();
		sectionNames = buildSectionNames();
		super.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// skip
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// IDLE schedules the delayed sort, TOUCH_SCROLL flags holders as scrolling, and FLING only
		// logs.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			LogUtils.log("", "6 整个滚动事件结束，只触发一次");
			postHolderSort();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			LogUtils.log("", "2 手指触屏拉动准备滚动，只触发一次");
			updateScreenScroll(true);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			LogUtils.log("", "4 持续滚动开始，只触发一次 ");
			break;
		}
	}

}
