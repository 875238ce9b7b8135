/*
 * Makes a run of text act as a link to a star's page. A click reports the event with imageId under
 * channel "4" when push is not enabled, then opens StarHomeActivity with the cleaned name. The
 * span is drawn in a fixed blue without underline.
 */
package com.sollemex.sixsix.model.Span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollemex.sixsix.activity.StarHomeActivity;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.util.DeviceUtils;

public class AtStarClickSpan extends ClickableSpan {

    private String name;

    private Context context;

    private String imageId = null;

    public AtStarClickSpan(Context context, String imageId, String name) {
        super();
        this.context = context;
        this.name = name;
        this.imageId = imageId;
    }

    @Override
    public void onClick(View widget) {
        EventReporter eventReporter = EventReporter.getInstance();
        // The channel is set on the shared reporter before reporting, so the report carries it.
        eventReporter.setChannelId("4");
        if(!eventReporter.isPushEnabled()) {
            eventReporter.reportClick(DeviceUtils.getDeviceId(context), imageId);
        }
        // strip the mention marker and zero-width spaces
        name = name.replace("@", "").replace("\u200b","");

        // The field itself was overwritten with the cleaned name, so later clicks reuse it, and
        // stripping it again changes nothing.
        StarHomeActivity.startAciton(context, null, name);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets the link colour and underline first, and the two calls after it override
        // both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#00baff"));
        ds.setUnderlineText(false);
    }
}
