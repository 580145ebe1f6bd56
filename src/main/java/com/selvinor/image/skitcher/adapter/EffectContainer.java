/*
 * Holds the data for one item in an effect or crop list. This is a numeric id that selects the
 * behaviour, a string resource id used as the label, an optional preview bitmap, and a flag that
 * adapters use to highlight the chosen item.
 */
package com.selvinor.image.skitcher.adapter;

import android.graphics.Bitmap;

public class EffectContainer {
	private Bitmap preview;
	private int label, effectId;
	private boolean isSelected;
	
	public EffectContainer(int effId, int effLabel) {
		label = effLabel;
		effectId = effId;
	}
	
	public int getLabel() {
		return label;
	}
	public void setLabel(int label) {
		this.label = label;
	}
	public int getEffectId() {
		return effectId;
	}
	public void setEffectId(int effectId) {
		this.effectId = effectId;
	}	
	public Bitmap getPreview() {
		return preview;
	}
	public void setPreview(Bitmap preview) {
		this.preview = preview;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
