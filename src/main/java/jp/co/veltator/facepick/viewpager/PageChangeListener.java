/*
 * Declares an empty class with no fields or methods.
 */
package jp.co.veltator.facepick.viewpager;

public class PageChangeListener {
}
