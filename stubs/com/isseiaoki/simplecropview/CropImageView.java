/*
 * Stand-in for the SimpleCropView library's CropImageView, which no reachable registry serves: an
 * ImageView that keeps a crop frame of the chosen ratio centred on the image, turns the image by
 * 90 degrees and returns the pixels inside the frame. The frame is not moved by touch.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

	public enum CropMode {
		RATIO_FIT_IMAGE(0, 0), RATIO_1_1(1, 1), RATIO_4_3(4, 3), RATIO_3_4(3, 4),
		/**
		 * RATIO_FREE takes the whole image in this stub, unlike the library's free mode, where the
		 * user drags the frame to any shape.
		 */
		RATIO_16_9(16, 9), RATIO_9_16(9, 16), RATIO_FREE(0, 0);

		final int width, height;

		CropMode(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	public enum RotateDegrees {
		ROTATE_90D(90);

		final int degrees;

		RotateDegrees(int degrees) {
			this.degrees = degrees;
		}
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bitmap;
	private CropMode cropMode = CropMode.RATIO_1_1;
	private int frameColor = Color.WHITE, handleColor = Color.WHITE, guideColor = Color.WHITE;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFrameColor(int color) {
		frameColor = color;
		invalidate();
	}

	public void setHandleColor(int color) {
		handleColor = color;
		invalidate();
	}

	public void setGuideColor(int color) {
		guideColor = color;
		invalidate();
	}

	public void setCropMode(CropMode mode) {
		cropMode = mode;
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public void rotateImage(RotateDegrees degrees) {
		if (bitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees.degrees);
		setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	public Bitmap getCroppedBitmap() {
		if (bitmap == null) {
			return null;
		}
		Rect frame = frame();
		return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
	}

	/** The largest rectangle of the mode's ratio centred in the image; fit and free take it whole. */
	private Rect frame() {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		if (cropMode.width > 0) {
			if ((long) width * cropMode.height > (long) height * cropMode.width) {
				width = height * cropMode.width / cropMode.height;
			} else {
				height = width * cropMode.height / cropMode.width;
			}
		}
		int left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
		return new Rect(left, top, left + width, top + height);
	}

	/** Draws the frame, its thirds guides and its corner handles over the image. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF frame = new RectF(frame());
		getImageMatrix().mapRect(frame);
		frame.offset(getPaddingLeft(), getPaddingTop());
		float density = getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(density);
		paint.setColor(guideColor);
		for (int i = 1; i < 3; i++) {
			float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
			canvas.drawLine(x, frame.top, x, frame.bottom, paint);
			canvas.drawLine(frame.left, y, frame.right, y, paint);
		}
		paint.setStrokeWidth(2 * density);
		paint.setColor(frameColor);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(handleColor);
		for (float x : new float[] {frame.left, frame.right}) {
			for (float y : new float[] {frame.top, frame.bottom}) {
				canvas.drawCircle(x, y, 6 * density, paint);
			}
		}
	}
}
