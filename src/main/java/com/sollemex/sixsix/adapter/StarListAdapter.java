/*
 * Feeds a list of AllStar entries to a ListView in one of three modes chosen by setMode. Search
 * rows show a status icon, while recommend and sectioned rows show a follow button whose icon
 * depends on followedIds. In sectioned mode, two parallel arrays from the setters, section starts
 * and section titles, drive the sticky headers and the SectionIndexer lookups. In other modes
 * every row shares header 0, and the index methods return 0 or null. setStars, setMode and,
 * outside search mode, setFollowedIds must be called before the list draws; taps on the follow
 * button go through AttentionClickListener to attentionListener.
 */
package com.sollemex.sixsix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.util.CharsetUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.view.CircleImageView;
import com.sollemex.sixsix.view.StickyListHeader.StickyHeaderAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class StarListAdapter extends BaseAdapter implements SectionIndexer, StickyHeaderAdapter
{
    /**
     * Values accepted by setMode; the field's default of 0 matches none of them.
     */
    public static final int MODE_SEARCH = 1;
    public static final int MODE_RECOMMEND = 2;
    public static final int MODE_SECTIONED = 3;

    private List<AllStar> stars;
    /**
     * User ids already followed; in recommend and sectioned modes a row whose user id is in this
     * list shows the added icon.
     */
    private List<String> followedIds;
    private int mode;
    /**
     * Start position of each section, in ascending order, with sectionTitles holding that
     * section's title at the same index. Every section lookup below assumes the two arrays line up
     * this way.
     */
    private int[] sectionPositions;
    private String[] sectionTitles;

    /**
     * Package-private so AttentionClickListener can reach the context for its login check and
     * reach the callback.
     */
    Context context;
    private LayoutInflater inflater;
    AttentionClickCallback attentionListener;

    public StarListAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Finds the first section that starts after position and steps back one. With starts {0, 5,
     * 12}, position 3 stops at i = 1 and gives 0, position 7 gives 1, and position 20 passes every
     * start and gives 2. A position before the first start gives -1.
     */
    @Override
    public long getHeaderId(int position)
    {
        if (mode == MODE_SECTIONED)
        {
            for (int i = 0; i < sectionPositions.length; i++)
            {
                if (position < sectionPositions[i])
                {
                    return i - 1;
                }
            }

            return sectionPositions.length - 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Scans from the last section backwards and shows the title of the first section that starts
     * at or before position; with starts {0, 5, 12}, position 7 shows title 1. If no start
     * qualifies, a recycled header keeps its old text, and outside sectioned mode no header view
     * is made.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        if (mode == MODE_SECTIONED)
        {
            StarSectionHolder holder;
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_list_star_section, null);
                holder = new StarSectionHolder(this);
                holder.titleView = (TextView) convertView.findViewById(R.id.category_title);
                convertView.setTag(holder);
            }
            else
            {
                holder = (StarSectionHolder) convertView.getTag();
            }

            int size = sectionPositions.length;
            for (int i = size - 1; i >= 0; i--)
            {
                if (position >= sectionPositions[i])
                {
                    holder.titleView.setText(sectionTitles[i]);
                    return convertView;
                }
            }

            return convertView;
        }
        else
        {
            return null;
        }
    }

    public void setAttentionListener(AttentionClickCallback attentionListener)
    {
        this.attentionListener = attentionListener;
    }

    public void setFollowedIds(List<String> followedIds)
    {
        this.followedIds = followedIds;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setStars(List<AllStar> stars)
    {
        this.stars = stars;
    }

    /**
     * Copies the boxed positions into an int array; a null element fails on unboxing.
     */
    public void setSectionPositions(List<Integer> positions)
    {
        int count = positions.size();
        sectionPositions = new int[count];

        for (int i = 0; i < count; i++)
        {
            sectionPositions[i] = positions.get(i);
        }
    }

    /**
     * getSections hands this array out directly, so it needs exactly one title per section start.
     */
    public void setSectionTitles(List<String> titles)
    {
        int count = titles.size();
        sectionTitles = new String[count];

        for (int i = 0; i < count; i++)
        {
            sectionTitles[i] = titles.get(i);
        }
    }

    /**
     * setStars must come first, since the list is read without a null check.
     */
    public int getCount()
    {
        return stars.size();
    }

    public Object getItem(int position)
    {
        return stars.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Clamps the index into range before the lookup. With three sections, 7 becomes 2 and -1
     * becomes 0, and that section's start position is returned.
     */
    public int getPositionForSection(int sectionIndex)
    {
        if (mode == MODE_SECTIONED)
        {
            if (sectionIndex >= sectionPositions.length)
            {
                sectionIndex = sectionPositions.length - 1;
            }
            else if (sectionIndex < 0)
            {
                sectionIndex = 0;
            }

            return sectionPositions[sectionIndex];
        }

        return 0;
    }

    /**
     * Same search as getHeaderId, giving the section index that the fast-scroll indexer asks for.
     */
    public int getSectionForPosition(int position)
    {
        if (mode == MODE_SECTIONED)
        {
            for (int i = 0; i < sectionPositions.length; i++)
            {
                if (position < sectionPositions[i])
                {
                    return i - 1;
                }
            }

            return sectionPositions.length - 1;
        }

        return 0;
    }

    public Object[] getSections()
    {
        if (mode == MODE_SECTIONED)
        {
            return sectionTitles;
        }

        return null;
    }

    /**
     * Binds one star row. All modes fill the same text views but differ in whether the follow
     * button or the status icon is visible.
     */
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        StarListViewHolder holder;
        // Views are found once, when the row is inflated, and kept in the row's tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_list_star, null);
            holder = new StarListViewHolder(this);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.star_avatar_image_view);
            holder.nameView = (TextView) convertView.findViewById(R.id.star_name_text_view);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.star_nickname_text_view);
            holder.descView = (TextView) convertView.findViewById(R.id.star_desc_text_view);
            holder.descContainer = (LinearLayout) convertView.findViewById(R.id.star_desc_container);
            holder.followButton = (ImageView) convertView.findViewById(R.id.star_attention_button);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.star_following_status);
            convertView.setTag(holder);
        }
        else
        {
            holder = (StarListViewHolder) convertView.getTag();
        }

        // The old avatar is cleared first, so a recycled row does not show the previous star while
        // the new image loads.
        holder.avatarView.setImageDrawable(null);

        String name = null, nickname = null, avatarUrl = null, userId = null, desc = null;

        if (mode == MODE_SEARCH)
        {
            holder.followButton.setVisibility(View.GONE);
            holder.followButton.setClickable(false);
            holder.nameView.setVisibility(View.GONE);
            holder.descContainer.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);

            AllStar star = stars.get(position);
            String count = star.getFollowing();

            // If CharsetUtils.toUtf8 throws, the nickname stays null and the text views show
            // nothing, while name keeps the raw cnname for the listener.
            try
            {
                nickname = CharsetUtils.toUtf8(star.getCnname());
            }
            catch (UnsupportedEncodingException e)
            {
                nickname = null;
            }

            avatarUrl = star.getAvatar_url();
            userId = star.getUser_id();
            name = star.getCnname();
            // The parsed count is kept on the holder so AttentionClickListener can send it with
            // the tap.
            holder.followingCount = Integer.parseInt(count);
            desc = star.getDesc();

            // An empty description shows only the single name line; otherwise the nickname and
            // description go into the description container.
            if (desc.equals(""))
            {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.descContainer.setVisibility(View.GONE);
                holder.nameView.setText(nickname);
            }
            else
            {
                holder.nameView.setVisibility(View.GONE);
                holder.descContainer.setVisibility(View.VISIBLE);
                holder.nicknameView.setText(nickname);
                holder.descView.setText(desc);
            }
        }

        // Recommended and sectioned rows show a clickable follow button, and its icon is picked below.
        if (mode == MODE_RECOMMEND || mode == MODE_SECTIONED)
        {
            AllStar star = stars.get(position);
            String count = star.getFollowing();

            // Visibility and clickability are set again on each bind, because a recycled row may
            // come from search mode, where they were turned off.
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setClickable(true);
            holder.statusIcon.setVisibility(View.GONE);

            try
            {
                nickname = CharsetUtils.toUtf8(star.getCnname());
            }
            catch (UnsupportedEncodingException e)
            {
                nickname = null;
            }

            avatarUrl = star.getAvatar_url();
            userId = star.getUser_id();
            name = star.getCnname();
            holder.followingCount = Integer.parseInt(count);
            desc = star.getDesc();

            if (desc.equals(""))
            {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.descContainer.setVisibility(View.GONE);
                holder.nameView.setText(nickname);
            }
            else
            {
                holder.nameView.setVisibility(View.GONE);
                holder.descContainer.setVisibility(View.VISIBLE);
                holder.nicknameView.setText(nickname);
                holder.descView.setText(desc);
            }
        }

        // Followed users get ic_following_added and all others get ic_following_add, decided by
        // whether this row's user id is in followedIds.
        if (mode != MODE_SEARCH)
        {
            if (!followedIds.contains(userId))
            {
                Resources res = context.getResources();
                Drawable drawable = res.getDrawable(R.drawable.ic_following_add);
                holder.followButton.setImageDrawable(drawable);
            }
            else
            {
                Resources res = context.getResources();
                Drawable drawable = res.getDrawable(R.drawable.ic_following_added);
                holder.followButton.setImageDrawable(drawable);
            }
        }

        // The listener is set in every mode, including search mode, where the button is gone; it
        // captures this bind's position, id and name.
        holder.followButton.setOnClickListener(new AttentionClickListener(this, position, userId, name, holder));
        // The pixel value dpToPx returns for 47 is used as both width and height in the URL. If it
        // returns 141, the URL is appendWebpFormat(avatarUrl) followed by /w/141/h/141.
        int dp = DisplayUtils.dpToPx(context, 47.0F);
        String photoUrl = ImageUrlUtils.appendWebpFormat(avatarUrl) +
            "/w/" + dp + "/h/" + dp;
        ImageLoader.getInstance().displayImage(photoUrl, holder.avatarView);
        return convertView;
    }
}
