/*
 * Lists maps as cards that show a name line and a second line joined from two map values.
 * onCreateViewHolder creates rows with full-width params, and onBindViewHolder fills each row from
 * the map at its position. The card click hands the view and bound position to the listener set
 * through setmOnItemClickListener, and does nothing while that listener is null.
 */
package com.taltedex.toolbox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	private OnItemClickListener mOnItemClickListener;
	public ArrayList<HashMap<String, Object>> _data;
	public Context context;

	public MusicListAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
		_data = _arr;
		context = _ctx;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater _inf = (LayoutInflater)parent.getContext().getSystemService(StringHelper.decodeValue(""));
		// With a null root the layout's root params are ignored, so explicit params are set below.
		View _v = _inf.inflate(R.layout.item_music_list, null);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}

	@SuppressLint("")
	@Override
	public void onBindViewHolder(ViewHolder _holder, final int _position) {
		View _view = _holder.itemView;
		MaterialCardView cardView = _view.findViewById(R.id.cardview);
		final AppCompatTextView name = _view.findViewById(R.id.name);
		final AppCompatTextView artist = _view.findViewById(R.id.artist);
		
		name.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
		// This line is built by string concatenation in the order value, separator, value. A
		// missing key puts the text null in that place rather than throwing.
		artist.setText(_data.get(_position).get(StringHelper.decodeValue("")) + StringHelper.decodeValue("") + _data.get(_position).get(StringHelper.decodeValue("")));
		
		// The callback receives the position captured at bind time, which stays the same until the
		// row is bound again.
		cardView.setOnClickListener(view ->  {
			if (MusicListAdapter.this.mOnItemClickListener != null){
				if(_position != -1){
					MusicListAdapter.this.mOnItemClickListener.onItemClick(view,_position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return _data.size();
	}

	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener){
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
