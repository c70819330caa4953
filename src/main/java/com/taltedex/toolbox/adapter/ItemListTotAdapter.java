/*
 * Binds each map in a list to a card row with two titles, a type label, a content line and an
 * image. Four text views take values from the map by key, one of them parsed as HTML, and Glide
 * loads the image into tp1. A card click forwards the view and bound position to the listener from
 * setmOnItemClickListener, and does nothing while that listener is null.
 */
package com.taltedex.toolbox.adapter;

import android.content.Context;
import android.text.Html;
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

public class ItemListTotAdapter extends RecyclerView.Adapter<ItemListTotAdapter.ViewHolder> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	private OnItemClickListener mOnItemClickListener;
	public ArrayList<HashMap<String, Object>> _data;
	public Context context;

	public ItemListTotAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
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
		// Inflating against the parent with attachToRoot false lets the XML root params resolve,
		// but the params set next replace them with full width and wrap height.
		View _v = LayoutInflater.from(context).inflate(R.layout.item_list_tot, parent, false);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}

	@Override
	public void onBindViewHolder(ViewHolder _holder, final int _position) {
		View _view = _holder.itemView;
		MaterialCardView cardView = _view.findViewById(R.id.cardview1);
		final TextView txt1 = _view.findViewById(R.id.txt1);
		TextView txt2 = _view.findViewById(R.id.txt2);
		final ImageView tp1 = _view.findViewById(R.id.tp1);
		final ImageView tp2 = _view.findViewById(R.id.tp2);
		final TextView types = _view.findViewById(R.id.types);
		TextView contents = _view.findViewById(R.id.contents);
		
		txt1.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
		// Html.fromHtml turns markup in the value into styled text. The value must be a String,
		// because the cast throws ClassCastException for any other type.
		txt2.setText(Html.fromHtml((String) _data.get(_position).get(StringHelper.decodeValue(""))));
		types.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
		contents.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
		// Glide shows a one-tenth size thumbnail first, then the full image centre-cropped into
		// tp1, queued at high priority. Calling into on a recycled view replaces that view's
		// earlier request.
		Glide.with(context).load(_data.get(_position).get(StringHelper.decodeValue(""))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp1);
		
		cardView.setOnClickListener(view ->  {
			if (ItemListTotAdapter.this.mOnItemClickListener != null){
				if(_position != -1){
					ItemListTotAdapter.this.mOnItemClickListener.onItemClick(view,_position);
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
