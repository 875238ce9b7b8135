/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.sollemex.sixsix.model.Event;

public class EventShort {
}
