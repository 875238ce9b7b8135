/*
 * Wraps barrage text in a SpannableString and lays an AtStarClickSpan over every match of AT_STAR.
 */
package com.sollemex.sixsix.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.sollemex.sixsix.model.Span.AtStarClickSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes each "@name\u200b" mention in a barrage a link to the star's home page.
 */
public class BarrageTextFormatter {

    private static final Pattern AT_STAR = Pattern.compile("@[^@\u200b]+\u200b");

    private BarrageTextFormatter() {
    }

    public static SpannableString format(Context context, String content, String imageId) {
        // Null content gives an empty result with no spans.
        SpannableString span = new SpannableString(null == content ? "" : content);
        Matcher matcher = AT_STAR.matcher(span);
        while (matcher.find()) {
            span.setSpan(new AtStarClickSpan(context, imageId, matcher.group()), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
