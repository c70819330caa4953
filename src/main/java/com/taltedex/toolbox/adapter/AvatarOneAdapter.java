/*
 * Lists maps as cards, each with a caption and a Glide-loaded image taken from two map entries.
 * Card taps go to a listener set through setmOnItemClickListener, along with the row position.
 * Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from _data, which is the
 * caller's own list.
 */
package com.taltedex.toolbox.adapter;

import android.annotation.SuppressLint;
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

public class AvatarOneAdapter extends RecyclerView.Adapter<AvatarOneAdapter.ViewHolder> {

	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	private OnItemClickListener mOnItemClickListener;

	public AvatarOneAdapter(Context context, ArrayList<HashMap<String, Object>> arr){
        _data = arr;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View customView = inflater.inflate(R.layout.item_avatar_one, null);
		// Inflating with no parent ignores the size attributes of the layout's root, so width and
		// height are set explicitly here.
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		customView.setLayoutParams(layoutParams);
		return new ViewHolder(customView);
    }

    @SuppressLint("")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
		View view = holder.itemView;
		MaterialCardView cardView = view.findViewById(R.id.cardview1);
		TextView txt1 = view.findViewById(R.id.txt1);
		ImageView tp1 = view.findViewById(R.id.tp1);
		txt1.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		// Glide first shows a tenth-size thumbnail of the same source, then the full image cropped
		// to fill the view. The request is queued ahead of normal-priority loads.
		Glide.with(context).load(_data.get(position).get(StringHelper.decodeValue(""))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp1);
		// The listener field is read at tap time rather than at bind time, so a listener set after
		// binding still receives taps.
		cardView.setOnClickListener(v -> {
			if (mOnItemClickListener != null)
			{
				if (position != RecyclerView.NO_POSITION)
				{
					// The reported position is the one captured when this row was bound.
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
    }

    @Override
    public int getItemCount() {
        return _data.size();
    }
	
	public void setmOnItemClickListener(OnItemClickListener onItemClickListener){
		mOnItemClickListener = onItemClickListener;
	}

    public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v){
			super(v);
		}
    }
}
