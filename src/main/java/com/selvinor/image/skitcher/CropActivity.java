/*
 * Lets the user crop, rotate or mirror the image held in MainActivity.originalImage before passing
 * it on to FilterFrameActivity. onCreate loads that bitmap into a CropImageView and builds a
 * horizontal list of crop ratios whose selection flags live in listaEffectos and are drawn by
 * EffectsListAdapterCrop. Picking a ratio changes the crop frame. The crop button writes the
 * cropped bitmap back to MainActivity.originalImage, and the "no crop" item leaves it as it is.
 * Both then close this screen and open the filter screen.
 */
package com.selvinor.image.skitcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;
import com.selvinor.image.skitcher.adapter.EffectContainer;
import com.selvinor.image.skitcher.adapter.EffectsListAdapterCrop;

import java.util.ArrayList;
import java.util.List;

public class CropActivity extends Activity {
	private TextView theSpinner, cropTitle;
	
	CropImageView cropImageView;
	/**
	 * The same list object that the adapter draws from, so flags changed in the click listener
	 * show up once notifyDataSetChanged runs.
	 */
	private List<EffectContainer> listaEffectos;
	private EffectsListAdapterCrop adapter;
	/**
	 * Static, so the mirror state is shared by every instance of this activity and keeps its value
	 * after one instance finishes.
	 */
	static boolean isInverted = false;
	/**
	 * Kept so that mirroring always starts from the image as loaded, not from the bitmap currently
	 * shown.
	 */
	private Bitmap sourceImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image_2);
		
		//AD MOB BANNER
		AdView mAdView = findViewById(R.id.adViewMob2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		sourceImage = MainActivity.originalImage;
		cropImageView = findViewById(R.id.cropImageViewAA);
		cropImageView.setFrameColor(getResources().getColor(R.color.somecolor));
        cropImageView.setHandleColor(getResources().getColor(R.color.somecolor));
        cropImageView.setGuideColor(getResources().getColor(R.color.somecolor));
        cropImageView.setImageBitmap(sourceImage);
        
        theSpinner = findViewById(R.id.mongoTextAA);
        
        cropTitle = findViewById(R.id.txtCropTitle);
        MainActivity.setTypeFace(cropTitle, CropActivity.this);
        
        //LIST VIEW
        HorizontialListView horizontalListViewCrop = findViewById(R.id.listViewCropAA);
		List<EffectContainer> listaEffectosCrop = generarListaCrop2();
		adapter = new EffectsListAdapterCrop(listaEffectosCrop, getApplicationContext());
		horizontalListViewCrop.setAdapter(adapter);

		//BOTON CROP
		Button btnCrop = findViewById(R.id.btnCropImageAA);
		btnCrop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinner();
				// The cropped bitmap replaces the shared original before the next activity starts,
				// so the filter screen receives the cropped result.
				MainActivity.originalImage = cropImageView.getCroppedBitmap();
				openFilterIntent();
			}
		});
		MainActivity.setTypeFace(btnCrop, CropActivity.this);
		
		//BOTON ROTATE
		ImageButton btnRotate = findViewById(R.id.btnRotateAA);
		btnRotate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
			}
		});
		
		//BOTON INVERT
		ImageButton btnInvert = findViewById(R.id.btnInvertAA);
		btnInvert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each press alternates between a mirrored copy of sourceImage and sourceImage
				// itself.
				cropImageView.setImageBitmap(invert(sourceImage));
			}
		});


//SELECCION LISTVIEW ================================================================================================================

		horizontalListViewCrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// The item is taken from the adapter by list position, but the cases below match
				// on effectId because list order and ids differ. Position 0 is "no crop" with id
				// 10.
				EffectContainer actual = (EffectContainer) parent.getItemAtPosition(position);

				//UNSELECT ALL
				for (EffectContainer eff : listaEffectos) {
					eff.setSelected(false);
				}

				//SELECT ACTUAL
				for (EffectContainer eff : listaEffectos) {
					if (eff.getEffectId() == actual.getEffectId()) {
						eff.setSelected(true);
						break;
					}
				}
				
				// Ids 1 to 7 only change the crop frame and keep this screen open. Id 10 skips
				// cropping and leaves MainActivity.originalImage unchanged.
				switch(actual.getEffectId()) {
				case 1:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
					break;
				case 2:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);
					break;
				case 3:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
					break;
				case 4:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
					break;
				case 5:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
					break;
				case 6:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
					break;
				case 7:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
					break;
				case 10:
					showSpinner();				
					openFilterIntent();	
					break;
				}
				
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Toggles on the static flag. When it is false, it returns a new bitmap of the full image
	 * scaled by -1 on the x axis, which is a horizontal mirror, and sets the flag. When it is
	 * true, it returns the input unchanged and clears the flag.
	 */
	public static Bitmap invert(Bitmap mainImage) {
		if (!isInverted) {	//ENTONCES INVERTIMOS
			int width = mainImage.getWidth();
			int height = mainImage.getHeight();
			
			Matrix matrix = new Matrix();
			matrix.preScale(-1, 1);
			isInverted = true;
			return Bitmap.createBitmap(mainImage, 0, 0, width, height, matrix, false);
		} else {				//ENTONCES DESINVERTIMOS
			isInverted = false;
			return mainImage;
		}
	}

	private List<EffectContainer> generarListaCrop2() {
		listaEffectos = new ArrayList<EffectContainer>();
		
		EffectContainer fit = new EffectContainer(1,R.string.fit);
		EffectContainer oneone = new EffectContainer(2,R.string.o11);
		// The 1:1 item is the one marked as selected when the list is first shown.
		oneone.setSelected(true);
		EffectContainer cuatrotres = new EffectContainer(3,R.string.o43);
		EffectContainer trescuatro = new EffectContainer(4,R.string.o34);
		EffectContainer seisnueve = new EffectContainer(5,R.string.o169);
		EffectContainer nueveseis = new EffectContainer(6,R.string.o916);
		EffectContainer free = new EffectContainer(7,R.string.free);
		EffectContainer nocrop = new EffectContainer(10,R.string.nocrop);
		
		// The display order is no crop, fit, free, 1:1, 4:3, 3:4, 16:9 and 9:16, which is not the
		// order of the ids.
		listaEffectos.add(nocrop);
		listaEffectos.add(fit);
		listaEffectos.add(free);
		listaEffectos.add(oneone);
		listaEffectos.add(cuatrotres);
		listaEffectos.add(trescuatro);
		listaEffectos.add(seisnueve);
		listaEffectos.add(nueveseis);
		
		return listaEffectos;
	}

	private void openFilterIntent() {
		// finish() only schedules this activity to close. The rest of the method still runs, so
		// the filter activity starts and the interstitial is requested.
		this.finish();
		Intent i = new Intent(this, FilterFrameActivity.class);
		this.startActivity(i);
		MainActivity.app.showInterstitial();
	}

	private void showSpinner() {
		theSpinner.setVisibility(View.VISIBLE);
	}
}
