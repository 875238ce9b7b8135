/*
 * Checks the aapt-built resources in two ways. Every field of R.layout is inflated into a fresh
 * FrameLayout parent and must add a child, and more than 80 layouts must be found. Each row of
 * LITERALS pairs a raw int id used in the app's code with the type and entry name it must resolve
 * to, and the resource is then loaded in the way that matches its type.
 */
package com.sollemex.sixsix.res;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.sollemex.sixsix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The aapt-made resources: every layout inflates, and each id the code writes as a number is the resource it means. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // A plain Activity built through setup gives a themed context for inflating.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int count = 0;
        // Reflection returns one public static int field for each layout.
        for (Field field : R.layout.class.getFields()) {
            // A new parent for each layout, so the child count reflects only this layout.
            FrameLayout parent = new FrameLayout(activity);
            try {
                // a <merge> root only inflates into a parent
                inflater.inflate(field.getInt(null), parent, true);
            } catch (RuntimeException e) {
                // Rethrown with the layout's name, so the failing layout is named in the report.
                throw new AssertionError("layout " + field.getName(), e);
            }
            assertTrue(field.getName(), parent.getChildCount() > 0);
            count++;
        }
        // A count this high rules out an empty field list, which would let the loop pass without
        // checking anything.
        assertTrue(count > 80);
    }

    /** literal in the code, the resource it stands for, and (for texts) what the user reads. */
    private static final Object[][] LITERALS = {
            {2130837590, "drawable/no_network_shape"},
            {2130837602, "drawable/selector_btn_attention"},
            {2130837603, "drawable/selector_btn_attentioned"},
            {2130837644, "drawable/selector_iv_eye"},
            {2130837646, "drawable/selector_iv_input_comment"},
            {2130837647, "drawable/selector_iv_shot"},
            {2130837649, "drawable/selector_ps_photo"},
            {2130837656, "drawable/shape_barrage"},
            {2130903070, "mipmap/share_logo_left"},
            {2130903071, "mipmap/share_logo_right"},
            {2130903313, "mipmap/ic_desc_collapsed"},
            {2130968643, "layout/custom_dialog_cancel"},
            {2130968646, "layout/custom_dialog_normal"},
            {2130968669, "layout/fragment_news3_hot"},
            {2130968670, "layout/fragment_news7_hot"},
            {2131034128, "anim/login_exit_stay"},
            {2131034135, "anim/sticker_back_enter"},
            {2131034150, "anim/login_enter"},
            {2131230865, "string/dialog_btn_later", "以后再说"},
            {2131230870, "string/dialog_btn_ok", "确定"},
            {2131230874, "string/dialog_btn_update", "立即更新"},
            {2131623949, "color/black"},
            {2131623988, "color/dialog_color"},
            {2131624039, "color/msg_all_bak"},
    };

    @Test
    public void numericIdsOfTheCodeAreTheResourcesMeant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Resources res = activity.getResources();
        // Each row holds the id, the expected "type/entry" and, for strings only, the text.
        for (Object[] row : LITERALS) {
            int id = (Integer) row[0];
            String type = res.getResourceTypeName(id);
            assertEquals(row[1], type + "/" + res.getResourceEntryName(id));
            // and it loads as what the code does with it
            if (type.equals("drawable")) {
                assertNotNull(res.getDrawable(id));
            } else if (type.equals("mipmap")) {
                assertNotNull(BitmapFactory.decodeResource(res, id));
            } else if (type.equals("layout")) {
                assertNotNull(LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false));
            } else if (type.equals("anim")) {
                assertNotNull(AnimationUtils.loadAnimation(activity, id));
            } else if (type.equals("string")) {
                assertEquals(row[2], res.getString(id));
            } else {
                // Any remaining row is a color; getColor throws if the id has no color, so the
                // return value needs no check.
                res.getColor(id);
            }
        }
    }
}
