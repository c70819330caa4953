/*
 * Shows a list of string-keyed maps as a column of buttons, each labelled with one text value from
 * its map. Clicking a button passes the button and its bound position to the listener set through
 * setmOnItemClickListener, if one is set. filteredList swaps in another list and redraws every
 * row, which lets a caller show a subset of the items.
 */
package com.taltedex.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

public class IptvAdapter extends RecyclerView.Adapter<IptvAdapter.ViewHolder> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	private OnItemClickListener mOnItemClickListener;
	public ArrayList<HashMap<String, Object>> _data;
	public Context context;

	public IptvAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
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
		// With no parent, the layout's own root params are lost, so full-width, wrap-height params
		// are set on the next lines.
		View _v = _inf.inflate(R.layout.item_button, null);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}

	@Override
	public void onBindViewHolder(ViewHolder _holder, final int _position) {
		View _view = _holder.itemView;
		final MaterialButton button1 = _view.findViewById(R.id.button1);
		
		button1.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
		
		button1.setOnClickListener(view ->  {
			if (IptvAdapter.this.mOnItemClickListener != null){
				if(_position != -1){
					IptvAdapter.this.mOnItemClickListener.onItemClick(view,_position);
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
	
	/**
	 * Takes the given list as the new backing list without copying it and calls
	 * notifyDataSetChanged, so every visible row rebinds. Positions reported by later clicks index
	 * this new list.
	 */
	public void filteredList(ArrayList<HashMap<String, Object>> filteredList){
		_data = filteredList;
		notifyDataSetChanged();
	}
}
