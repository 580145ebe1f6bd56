package com.selvinor.image.skitcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: asks the system for an image, keeps it in originalImage and opens CropActivity.
 */
public class MainActivity extends Activity {
	private static final int PICK_IMAGE = 1;

	/** The image the screens hand on to each other. */
	public static Bitmap originalImage;
	/**
	 * Set in onCreate, so it refers to the most recently created MainActivity.
	 */
	public static MainActivity app;
	private static Typeface typeFace;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		setContentView(R.layout.main);

		//AD MOB INTERSTITIAL
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		//BOTON PICK
		Button btnPick = findViewById(R.id.btnPickImage);
		btnPick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				startActivityForResult(i, PICK_IMAGE);
			}
		});
		setTypeFace(btnPick, MainActivity.this);
	}

	/**
	 * A cancelled pick, or a file that does not decode to an image, leaves this screen as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled pick and a result without a URI all leave the screen
		// unchanged.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Bitmap picked;
		// Try-with-resources closes the stream. A URI that cannot be opened throws
		// FileNotFoundException, an IOException, and returns here.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			picked = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return;
		}
		// decodeStream gives null for bytes that are not an image. originalImage then keeps its
		// previous value and no screen opens.
		if (picked != null) {
			// Set before CropActivity starts, since that screen shows this image.
			originalImage = picked;
			startActivity(new Intent(this, CropActivity.class));
		}
	}

	public void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/** Sets the app's typeface, loaded once from the assets and then kept. */
	public static void setTypeFace(TextView view, Context context) {
		// Static, so the first caller's context loads the font once for every screen.
		if (typeFace == null) {
			typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
		}
		view.setTypeface(typeFace);
	}
}
