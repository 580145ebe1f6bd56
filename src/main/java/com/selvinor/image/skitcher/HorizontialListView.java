package com.selvinor.image.skitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal, scrolling list of option rows. The framework's Gallery already lays an adapter's
 * views out in a row and calls the item-click listener on a tap.
 */
public class HorizontialListView extends Gallery {

	/**
	 * Layout inflation calls this constructor, so without it the view cannot be declared in XML.
	 */
	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
