package com.selvinor.image.skitcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvinor.image.skitcher.MainActivity;
import com.selvinor.image.skitcher.R;

import java.util.List;

/**
 * Adapter for crop-ratio rows. It keeps a reference to the caller's list, not a copy, so changes
 * made by the caller appear after notifyDataSetChanged().
 */
public class EffectsListAdapterCrop extends BaseAdapter {
	
	private List<EffectContainer> listaEffectos;
	private Context mContext;
	
	public EffectsListAdapterCrop(List<EffectContainer> effectos, Context mContext) {
		listaEffectos = effectos;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return listaEffectos.size();
	}


	@Override
	public Object getItem(int position) {
		return listaEffectos.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids change if the list is reordered.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolderItem viewHolder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (convertView == null) {
        	
        	LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.effect_element_crop, parent, false);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            viewHolder = new ViewHolderItem();
            
            viewHolder.imagenEffecto = convertView.findViewById(R.id.imgEffect);
            viewHolder.txtCropR = convertView.findViewById(R.id.txtCropRatio);
            viewHolder.selectedElement = convertView.findViewById(R.id.imgSelectedElement);
            
            convertView.setTag(viewHolder);

        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        EffectContainer unEffecto = (EffectContainer) getItem(position);
        if (unEffecto != null) {
        	// Runs on every bind, including recycled rows.
        	MainActivity.setTypeFace(viewHolder.txtCropR, mContext);
        	viewHolder.txtCropR.setText(unEffecto.getLabel());
        	
        	// Both branches set visibility, because a recycled row could still carry the marker
        	// from another item. INVISIBLE keeps the space so rows do not shift.
        	if (unEffecto.isSelected()) {
        		viewHolder.selectedElement.setVisibility(View.VISIBLE);
        	} else {
        		viewHolder.selectedElement.setVisibility(View.INVISIBLE);
        	}
        }
        

        
		return convertView;
	}
	
	static class ViewHolderItem {
        ImageView imagenEffecto, selectedElement;
        TextView txtCropR;
    }
}
