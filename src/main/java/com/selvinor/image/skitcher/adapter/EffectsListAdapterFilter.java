package com.selvinor.image.skitcher.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * Adapter for filter rows, which show a preview bitmap and a name. It shares the caller's list by
 * reference, so selection flags set elsewhere show up after notifyDataSetChanged().
 */
public class EffectsListAdapterFilter extends BaseAdapter {
	
	private List<EffectContainer> listaEffectos;
	private Context mContext;
	
	public EffectsListAdapterFilter(List<EffectContainer> effectos, Context mContext) {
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
            convertView = layoutInflater.inflate(R.layout.effect_element_filter, parent, false);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            viewHolder = new ViewHolderItem();
            viewHolder.imagenEffecto = convertView.findViewById(R.id.imgEffect);
            viewHolder.nombreEffecto = convertView.findViewById(R.id.txtEffect);
            
            convertView.setTag(viewHolder);

        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        EffectContainer unEffecto = (EffectContainer) getItem(position);
        if (unEffecto != null) {
        	viewHolder.nombreEffecto.setText(unEffecto.getLabel());
        	MainActivity.setTypeFace(viewHolder.nombreEffecto, mContext);
        	// A null preview leaves the image empty, so a recycled row does not keep a stale
        	// bitmap.
        	viewHolder.imagenEffecto.setImageBitmap(unEffecto.getPreview());
        	// The background and text colour are set in both branches because rows are recycled;
        	// leaving out the else branch would leave green highlights on rows that are not
        	// selected.
        	if (unEffecto.isSelected()) {
        		viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydotagreen);
        		viewHolder.nombreEffecto.setTextColor(Color.parseColor("#5cd622"));
        	} else {
        		viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydota);
        		viewHolder.nombreEffecto.setTextColor(Color.parseColor("#ffffff"));
        	}
        }
        

        
		return convertView;
	}
	
	static class ViewHolderItem {
        ImageView imagenEffecto;
        TextView nombreEffecto;
    }
}
