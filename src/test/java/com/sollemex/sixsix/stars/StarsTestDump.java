package com.sollemex.sixsix.stars;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class StarsTestDump {
    static String dump(View v) {
        StringBuilder b = new StringBuilder();
        dump(v, b, 0);
        return b.toString();
    }
    static void dump(View v, StringBuilder b, int d) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append("[" + ((TextView) v).getText() + "]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), b, d + 1);
    }

    static String get(String u) throws Exception {
        try (java.io.InputStream in = new java.net.URL(u).openStream()) { return new String(in.readAllBytes(), "UTF-8"); }
    }
}
