/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.sollemex.sixsix.model.Entity;

public class SharePushInfo {
}
