/*
 * Shows each map in a list as one full-width button whose label is read from a map entry, and
 * reports button taps with the row position to a listener set through setmOnItemClickListener.
 * RecyclerView calls onCreateViewHolder to inflate rows and onBindViewHolder to fill them from
 * _data, which is the caller's own list rather than a copy.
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

import listener.AbbreviationItemClickListener;

public class AbbreviationAdapter extends RecyclerView.Adapter<AbbreviationAdapter.ViewHolder> {

	/**
	 * This is the list the caller passed in, so any change to it needs a RecyclerView notify call
	 * to keep the rows and getItemCount in step.
	 */
	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	private OnItemClickListener mOnItemClickListener;

	public AbbreviationAdapter(Context context, ArrayList<HashMap<String, Object>> arr){
        _data = arr;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The service name comes from StringHelper.decodeValue, and the result is cast to
		// LayoutInflater, so that name must yield an inflater.
		LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(StringHelper.decodeValue(""));
		View customView = inflater.inflate(R.layout.item_button, null);
		// Inflating with a null root drops the size attributes of the layout's root, so the row is
		// given full width and content height here.
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		customView.setLayoutParams(layoutParams);
		return new ViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
		View view = holder.itemView;
		MaterialButton button1 = view.findViewById(R.id.button1);
		button1.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		button1.setOnClickListener(v -> {
			if (mOnItemClickListener != null)
			{
				if (position != RecyclerView.NO_POSITION)
				{
					((AbbreviationItemClickListener) mOnItemClickListener).onItemClick(v, position);
				}
			}
		});
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size, so the list must not be null.
        return _data.size();
    }
	
	public void setmOnItemClickListener(OnItemClickListener onItemClickListener){
		mOnItemClickListener = onItemClickListener;
	}

    public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v){
			super(v);
		}
    }
}
