/*
 * Subcategory with a code, a title and its list of Item entries.
 */
package com.sollemex.sixsix.data;

import java.util.ArrayList;

public class SubCategory {
	public int code = 0;
	public String title = null;
	public ArrayList<Item> items = new ArrayList<Item>();
}
