/*
 * Top-level category with a code, a title and a list of SubCategory children.
 */
package com.sollemex.sixsix.data;

import java.util.ArrayList;

public class Category {
	public int code = 0;
	public String title = null;
	public ArrayList<SubCategory> children = new ArrayList<SubCategory>();
}
