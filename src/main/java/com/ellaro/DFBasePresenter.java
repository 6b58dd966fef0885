/*
 * An empty public class with no fields or methods, so it holds no state and no behavior.
 */
package com.ellaro;

public class DFBasePresenter {
}
