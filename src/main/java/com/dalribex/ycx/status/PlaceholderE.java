/*
 * Declares an empty class with no fields or methods.
 */
package com.dalribex.ycx.status;

public class PlaceholderE {
}
