/*
 * Robolectric tests of the start screen's pick flow. Each test gets a freshly set up MainActivity,
 * and its shadow records the intents it starts. serve places bytes behind a content URI in the
 * shadow content resolver and returns a result intent carrying that URI. The tests feed it a real
 * PNG, a cancelled result and text bytes, and check the shared image and the next started
 * activity.
 */
package com.selvinor.image.skitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ShadowActivity shadow = Shadows.shadowOf(activity);

	private Intent pressPick() {
		activity.findViewById(R.id.btnPickImage).performClick();
		// getNextStartedActivity takes the intent off the queue, so each press leaves nothing
		// behind.
		return shadow.getNextStartedActivity();
	}

	private Intent serve(String name, byte[] bytes) {
		Uri uri = Uri.parse("content://test/" + name);
		Shadows.shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
		return new Intent().setData(uri);
	}

	@Test
	public void pickedImageIsKeptAndCropOpens() {
		Intent pick = pressPick();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 6x4 PNG, encoded here and decoded by the activity, must keep its size.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadow.receiveResult(pick, Activity.RESULT_OK, serve("photo.png", png.toByteArray()));

		assertEquals(6, MainActivity.originalImage.getWidth());
		assertEquals(4, MainActivity.originalImage.getHeight());
		assertEquals(CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelledOrUndecodablePickStaysHere() {
		// Set to null so that any write by either result would show.
		MainActivity.originalImage = null;
		shadow.receiveResult(pressPick(), Activity.RESULT_CANCELED, null);
		// Text bytes do not decode, so decodeStream gives null and the activity stays.
		shadow.receiveResult(pressPick(), Activity.RESULT_OK, serve("notes.txt", "not an image".getBytes()));

		assertNull(MainActivity.originalImage);
		// The two pick intents were already taken, so any intent left here would mean CropActivity
		// was opened.
		assertNull(shadow.getNextStartedActivity());
	}
}
