/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sollemex.sixsix.view;

class Placeholder {
}
