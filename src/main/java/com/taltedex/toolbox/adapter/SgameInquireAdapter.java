/*
 * Shows each map as a card with an image, a name and a title. The image address is built from
 * fixed text pieces and two map values, each stripped of one substring, and passed to Glide. Both
 * text views show map values through String.valueOf. Clicks go to the listener set through
 * setmOnItemClickListener, which must also implement SgameInquireItemClickListener, or the cast in
 * the click handler fails.
 */
package com.taltedex.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

import listener.SgameInquireItemClickListener;

public class SgameInquireAdapter extends RecyclerView.Adapter<SgameInquireAdapter.ViewHolder> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	private OnItemClickListener mOnItemClickListener;
	public ArrayList<HashMap<String, Object>> _data;
	public Context context;

	public SgameInquireAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
		_data = _arr;
		context = _ctx;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false, so RecyclerView, not the inflater, adds the row to the parent.
		View _v = LayoutInflater.from(context).inflate(R.layout.item_sgame_inquire, parent, false);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}

	@Override
	public void onBindViewHolder(ViewHolder _holder, final int _position) {
		View _view = _holder.itemView;
		MaterialCardView cardview = _view.findViewById(R.id.cardview1);
		final ImageView tp1 = _view.findViewById(R.id.tp1);
		final TextView name = _view.findViewById(R.id.name);
		// The title view is found by androidx.media's R.id.title, so the row layout must give its
		// view that id.
		final TextView title = _view.findViewById(androidx.media.R.id.title);
		
		// The address is the prefix, then the first value with every occurrence of one substring
		// removed, then a middle piece, then the second value with a substring removed, then the
		// suffix. String.valueOf turns a missing value into the text null.
		Glide.with(context).load(StringHelper.decodeValue("") + String.valueOf(_data.get(_position).get(StringHelper.decodeValue(""))).replace(StringHelper.decodeValue(""),"") + StringHelper.decodeValue("") + String.valueOf(_data.get(_position).get(StringHelper.decodeValue(""))).replace(StringHelper.decodeValue(""),"") + StringHelper.decodeValue("")).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp1);
		name.setText(String.valueOf(_data.get(_position).get(StringHelper.decodeValue(""))));
		title.setText(String.valueOf(_data.get(_position).get(StringHelper.decodeValue(""))));
		
		cardview.setOnClickListener(view ->  {
			if (SgameInquireAdapter.this.mOnItemClickListener != null){
				// A listener that is not a SgameInquireItemClickListener makes this cast throw
				// ClassCastException on click.
				if(_position != -1){
					((SgameInquireItemClickListener) SgameInquireAdapter.this.mOnItemClickListener).onItemClick(view,_position);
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
