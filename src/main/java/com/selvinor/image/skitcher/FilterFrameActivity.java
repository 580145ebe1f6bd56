/*
 * Shows the image held in MainActivity.originalImage under one of three colour filters picked from
 * a horizontal list. onCreate sets sourceImage before building the list, because
 * generarListaFiltros reads it for the row previews and also fills listaEffectos, which the click
 * listener later walks. A tap marks only the tapped row as selected, puts the filtered full image
 * in imageView and has the adapter redraw its rows. Previews and the full image both go through
 * applyFilter, so a row's preview matches what tapping it shows.
 */
package com.selvinor.image.skitcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvinor.image.skitcher.adapter.EffectContainer;
import com.selvinor.image.skitcher.adapter.EffectsListAdapterFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen: shows MainActivity.originalImage with the colour filter chosen in its list.
 */
public class FilterFrameActivity extends Activity {
	/**
	 * Effect ids: applyFilter greys every id other than ORIGINAL and adds the tint only for SEPIA.
	 */
	private static final int ORIGINAL = 0, GREY = 1, SEPIA = 2;
	/**
	 * Preview width in pixels; the preview height follows the source's aspect ratio.
	 */
	private static final int PREVIEW_SIZE = 96;

	private ImageView imageView;
	private List<EffectContainer> listaEffectos;
	private EffectsListAdapterFilter adapter;
	private Bitmap sourceImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_frame);

		sourceImage = MainActivity.originalImage;
		imageView = findViewById(R.id.imgFiltered);
		imageView.setImageBitmap(sourceImage);

		//LIST VIEW
		HorizontialListView horizontalListViewFilter = findViewById(R.id.listViewFilter);
		adapter = new EffectsListAdapterFilter(generarListaFiltros(), getApplicationContext());
		horizontalListViewFilter.setAdapter(adapter);

		//SELECCION LISTVIEW
		horizontalListViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				EffectContainer actual = (EffectContainer) parent.getItemAtPosition(position);

				// The ids are distinct, so after this loop exactly the tapped row is selected.
				for (EffectContainer eff : listaEffectos) {
					eff.setSelected(eff.getEffectId() == actual.getEffectId());
				}
				// Filters the untouched source each time, so filters never stack: grey then sepia
				// gives plain sepia.
				imageView.setImageBitmap(applyFilter(sourceImage, actual.getEffectId()));

				// Without this the rows keep showing the previous selection.
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Builds the filter list, each row with a small preview of the image through its filter, and
	 * assigns it to listaEffectos as well as returning it. The original row starts selected.
	 */
	private List<EffectContainer> generarListaFiltros() {
		listaEffectos = new ArrayList<EffectContainer>();
		// A 160x120 source gives a 96x72 preview (96*120/160). For very wide images the integer
		// height would be 0 (1000x5 gives 96*5/1000 = 0), so it is raised to 1.
		Bitmap preview = Bitmap.createScaledBitmap(sourceImage, PREVIEW_SIZE,
				Math.max(1, PREVIEW_SIZE * sourceImage.getHeight() / sourceImage.getWidth()), true);

		EffectContainer original = new EffectContainer(ORIGINAL, R.string.original);
		original.setSelected(true);
		listaEffectos.add(original);
		listaEffectos.add(new EffectContainer(GREY, R.string.grey));
		listaEffectos.add(new EffectContainer(SEPIA, R.string.sepia));

		for (EffectContainer eff : listaEffectos) {
			eff.setPreview(applyFilter(preview, eff.getEffectId()));
		}
		return listaEffectos;
	}

	/** Returns image itself for the original row, else a new bitmap drawn through the filter. */
	private static Bitmap applyFilter(Bitmap image, int effectId) {
		if (effectId == ORIGINAL) {
			// Returns the same bitmap object, not a copy.
			return image;
		}
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 gives a grey level g with equal red, green and blue. The sepia scale then
		// multiplies them by 1, 0.9 and 0.7, so g = 100 becomes (100, 90, 70), with red above
		// green above blue.
		matrix.setSaturation(0);
		if (effectId == SEPIA) {
			ColorMatrix tint = new ColorMatrix();
			tint.setScale(1f, 0.9f, 0.7f, 1f);
			matrix.postConcat(tint);
		}
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		// The new bitmap matches the input's size; drawing the input at 0,0 with the paint runs
		// each pixel through the matrix.
		Bitmap filtered = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(filtered).drawBitmap(image, 0, 0, paint);
		return filtered;
	}
}
