package com.sollemex.sixsix.data;

/**
 * An entry of a SubCategory; the category lists carry no fields for it yet.
 */
public class Item {
}
