/*
 * A Robolectric test that opens the filter screen on an 8x8 image of rgb(200, 40, 40) and checks
 * it end to end. It checks that there are three rows, that the original row starts selected and
 * that the grey row's preview is grey. It then taps each row and checks the selection flags, the
 * selected label's colour and the pixels of the shown image.
 */
package com.selvinor.image.skitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvinor.image.skitcher.adapter.EffectContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterFrameActivityTest {

	/**
	 * A pixel counts as grey when all three channels are equal.
	 */
	private static void assertGrey(int pixel) {
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
	}

	@Test
	public void rowsShowTheImageThroughTheirFilter() {
		Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.rgb(200, 40, 40));
		MainActivity.originalImage = source;
		FilterFrameActivity activity = Robolectric.buildActivity(FilterFrameActivity.class).setup().get();
		HorizontialListView list = activity.findViewById(R.id.listViewFilter);
		ImageView image = activity.findViewById(R.id.imgFiltered);

		assertEquals(3, list.getAdapter().getCount());
		EffectContainer grey = (EffectContainer) list.getItemAtPosition(1);
		assertTrue(((EffectContainer) list.getItemAtPosition(0)).isSelected());
		assertGrey(grey.getPreview().getPixel(0, 0));

		// A null view is enough, because the listener reads only the parent and the position.
		list.performItemClick(null, 1, 1);
		assertGrey(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4));
		assertTrue(grey.isSelected() && !((EffectContainer) list.getItemAtPosition(0)).isSelected());
		TextView label = list.getAdapter().getView(1, null, list).findViewById(R.id.txtEffect);
		// The selected row's label is expected in this green.
		assertEquals(Color.parseColor("#5cd622"), label.getCurrentTextColor());

		list.performItemClick(null, 2, 2);
		int sepia = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4);
		// Sepia must leave red above green above blue.
		assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));

		list.performItemClick(null, 0, 0);
		// Going back to the original row shows the source object itself.
		assertSame(source, ((BitmapDrawable) image.getDrawable()).getBitmap());
	}
}
