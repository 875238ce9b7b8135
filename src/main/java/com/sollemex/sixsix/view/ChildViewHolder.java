/*
 * Holds a child view together with its parent, an arbitrary tag and a recycled flag.
 */
package com.sollemex.sixsix.view;

import android.view.View;
import android.view.ViewGroup;

class ChildViewHolder
{
    public ViewGroup parent;
    public View view;
    public Object tag;
    public boolean recycled;
}
