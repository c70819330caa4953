/*
 * Fills a list of cards from a list of maps, one map per row. Two text views show labelled values
 * from the map, and a third shows the upper-cased first letter of a value. Taps are forwarded with
 * the row position to the listener given to setmOnItemClickListener.
 */
package com.taltedex.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

import listener.WifiPassItemClickListener;

public class WifiPassAdapter extends RecyclerView.Adapter<WifiPassAdapter.ViewHolder> {
	
	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	
	public WifiPassAdapter(Context _context, ArrayList<HashMap<String, Object>> _arr) {
		_data = _arr;
		context = _context;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With no parent passed to inflate, the root's XML layout params are dropped, so full
		// width and wrap-content height are set here by hand.
		View _v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_pass, null);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(
		RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder _holder, int _position) {
		View _view = _holder.itemView;
		
		MaterialCardView cardview = _view.findViewById(R.id.cardview1);
		TextView textview3 = _view.findViewById(R.id.textview3);
		TextView textview1 = _view.findViewById(R.id.textview1);
		TextView textview2 = _view.findViewById(R.id.textview2);
		// Each text is a decoded prefix joined to the map value as a string; a missing key yields
		// the text "null".
		textview1.setText(StringHelper.decodeValue("").concat(String.valueOf(_data.get(_position).get(StringHelper.decodeValue("")))));
		textview2.setText(StringHelper.decodeValue("").concat(String.valueOf(_data.get(_position).get(StringHelper.decodeValue("")))));
		// Only the first character is kept and upper-cased, so a missing value shows "N"; an empty
		// value makes substring throw.
		textview3.setText(String.valueOf(_data.get(_position).get(StringHelper.decodeValue(""))).substring(0, 1).toUpperCase());
	
		cardview.setOnClickListener(view -> {
			// The stored listener is cast to WifiPassItemClickListener, so a listener set here
			// must also implement that type, or the tap throws ClassCastException.
			if (mOnItemClickListener!= null && _position != RecyclerView.NO_POSITION) {
				((WifiPassItemClickListener)mOnItemClickListener).onItemClick(view, _position);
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
