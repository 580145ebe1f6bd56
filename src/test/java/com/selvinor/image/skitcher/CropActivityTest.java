/*
 * Robolectric tests that drive CropActivity's ratio list and buttons and check the bitmap it
 * passes on through MainActivity.originalImage. Before each test a 160x120 blue bitmap with one
 * red top-left pixel becomes the shared image, and CropActivity.isInverted is reset, since both
 * are static and would otherwise carry over between tests. The red pixel makes mirroring visible.
 * Rows are rebuilt from the adapter whenever they are read, so each check sees the current
 * selection marker.
 */
package com.selvinor.image.skitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
	/**
	 * Positions in the ratio list; only these are used.
	 */
	private static final int NO_CROP = 0, FIT = 1, ONE_ONE = 3, SIXTEEN_NINE = 6;

	private Bitmap source;
	private CropActivity crop;
	private HorizontialListView list;

	@Before
	public void startFromMain() {
		// MainActivity.onCreate sets MainActivity.app, so starting it first gives CropActivity the
		// static state it has after the start screen.
		Robolectric.buildActivity(MainActivity.class).setup();
		source = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.BLUE);
		source.setPixel(0, 0, Color.RED);
		MainActivity.originalImage = source;
		CropActivity.isInverted = false;
		crop = Robolectric.buildActivity(CropActivity.class).setup().get();
		list = crop.findViewById(R.id.listViewCropAA);
	}

	private View row(int position) {
		// A null convertView makes the adapter build a new row, reflecting the current selection.
		return list.getAdapter().getView(position, null, list);
	}

	private void tap(int position) {
		list.performItemClick(row(position), position, position);
	}

	private void assertMarkerOnlyOn(int selected) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			int visibility = row(i).findViewById(R.id.imgSelectedElement).getVisibility();
			// The selected row's marker must be VISIBLE and every other row's INVISIBLE, not GONE.
			assertEquals("row " + i, i == selected ? View.VISIBLE : View.INVISIBLE, visibility);
		}
	}

	private Bitmap shown() {
		ImageView view = crop.findViewById(R.id.cropImageViewAA);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private void assertFilterOpened() {
		// Cropping must both finish this screen and start FilterFrameActivity.
		assertTrue(crop.isFinishing());
		assertEquals(FilterFrameActivity.class.getName(),
				Shadows.shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void opensOnTheImageWithEightRatiosAndOneOneSelected() {
		assertSame(source, shown());
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("1:1", ((TextView) row(ONE_ONE).findViewById(R.id.txtCropRatio)).getText().toString());
		assertMarkerOnlyOn(ONE_ONE);
		assertEquals(View.GONE, crop.findViewById(R.id.mongoTextAA).getVisibility());
	}

	@Test
	public void chosenRatioMovesTheMarkerAndCropHandsThatRatioOn() {
		tap(SIXTEEN_NINE);
		assertMarkerOnlyOn(SIXTEEN_NINE);

		crop.findViewById(R.id.btnCropImageAA).performClick();
		assertEquals(View.VISIBLE, crop.findViewById(R.id.mongoTextAA).getVisibility());
		// In 16:9 on 160x120, 160*9 = 1440 is not above 120*16 = 1920, so the width stays 160 and
		// the height becomes 160*9/16 = 90.
		assertEquals(160, MainActivity.originalImage.getWidth());
		assertEquals(90, MainActivity.originalImage.getHeight());
		assertFilterOpened();
	}

	@Test
	public void rotateThenCropSwapsTheSides() {
		// FIT keeps the whole image, so the crop returns the rotated 160x120 image as 120x160.
		tap(FIT);
		crop.findViewById(R.id.btnRotateAA).performClick();
		crop.findViewById(R.id.btnCropImageAA).performClick();

		assertEquals(120, MainActivity.originalImage.getWidth());
		assertEquals(160, MainActivity.originalImage.getHeight());
	}

	@Test
	public void mirrorAlternatesBetweenMirroredAndSource() {
		crop.findViewById(R.id.btnInvertAA).performClick();
		// A horizontal mirror moves the red pixel from column 0 to column 159.
		assertEquals(Color.RED, shown().getPixel(159, 0));
		assertEquals(Color.BLUE, shown().getPixel(0, 0));

		crop.findViewById(R.id.btnInvertAA).performClick();
		// The second press shows the original source object again, not a copy mirrored twice.
		assertSame(source, shown());
	}

	@Test
	public void noCropHandsTheSameImageOn() {
		// Tapping the no-crop row alone, with no crop button press, hands on the same object and
		// opens the filter screen.
		tap(NO_CROP);

		assertSame(source, MainActivity.originalImage);
		assertFilterOpened();
	}
}
