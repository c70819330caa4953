/*
 * Lists maps as cards showing an image, a time label and a name. Card taps go to the listener set
 * through setmOnItemClickListener, with the bound position. Rows are inflated from item_day and
 * filled in onBindViewHolder from _data, which is the caller's own list.
 */
package com.taltedex.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	private OnItemClickListener mOnItemClickListener;

	public HistoryAdapter(Context context, ArrayList<HashMap<String, Object>> arr){
        _data = arr;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflater is fetched by a service name from StringHelper.decodeValue and then cast,
		// so that name must yield a LayoutInflater.
		LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(StringHelper.decodeValue(""));
		View customView = inflater.inflate(R.layout.item_day, null);
		// With no root given to inflate, the row's size attributes are lost, so full width and
		// content height are set here.
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		customView.setLayoutParams(layoutParams);
		return new ViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
		View view = holder.itemView;
		MaterialCardView cardview = view.findViewById(R.id.cardview1);
		ImageView tp1 = view.findViewById(R.id.tp1);
		TextView time = view.findViewById(R.id.time);
		// The name text goes into the view whose id is song.
		TextView name = view.findViewById(R.id.song);
		// Glide shows a tenth-size thumbnail, then the full image center-cropped at high priority.
		Glide.with(context).load(_data.get(position).get(StringHelper.decodeValue(""))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp1);
		time.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		name.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		cardview.setOnClickListener(v -> {
			if (mOnItemClickListener != null)
			{
				if (position != RecyclerView.NO_POSITION)
				{
					mOnItemClickListener.onItemClick(v, position);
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
