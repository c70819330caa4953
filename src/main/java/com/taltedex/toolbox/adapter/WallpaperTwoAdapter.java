/*
 * Shows wallpaper images from a list of maps, one map per row: each row is a card whose image view
 * Glide fills from one map entry. A tap on the card reports the row's position to the listener
 * given to setmOnItemClickListener. The adapter reads the caller's list directly, so getItemCount
 * and binding follow its current contents.
 */
package com.taltedex.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

public class WallpaperTwoAdapter extends RecyclerView.Adapter<WallpaperTwoAdapter.ViewHolder> {
	
	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	
	public WallpaperTwoAdapter(Context _context, ArrayList<HashMap<String, Object>> _arr) {
		_data = _arr;
		context = _context;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}
	
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflating against the parent without attaching lets RecyclerView add the view itself;
		// the layout params are then replaced so each card spans the full width and takes its
		// content's height.
		View _v = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_two, parent, false);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(
		RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder _holder, int _position) {
		View _view = _holder.itemView;
		MaterialCardView cardView = _view.findViewById(R.id.cardview1);
		AppCompatImageView tp1 = _view.findViewById(R.id.tp1);

		// Glide first shows a thumbnail at a tenth of the full size, then the center-cropped
		// image; the value under the decoded key is handed to load as is.
		Glide.with(context)
				.load(_data.get(_position).get(StringHelper.decodeValue("GgUO")))
				.thumbnail(0.1f)
				.centerCrop()
				.priority(Priority.HIGH)
				.into(tp1);

		
		// The position is the one captured at bind time, and nothing is reported until a listener
		// has been set.
		cardView.setOnClickListener(view -> {
			if (mOnItemClickListener!= null && _position != RecyclerView.NO_POSITION) {
				mOnItemClickListener.onItemClick(view, _position);
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return _data.size();
	}
	
	private OnItemClickListener mOnItemClickListener;
	
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	
	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
