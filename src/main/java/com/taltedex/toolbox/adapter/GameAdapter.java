/*
 * Shows maps as a grid of square cards, each with a caption and a Glide-loaded image, sized from
 * the screen width when each view is created. Card taps go to the listener set through
 * setmOnItemClickListener, with the bound position. _data is the caller's list.
 */
package com.taltedex.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import listener.GameItemClickListener;

import util.AppUtils;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {

	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	private OnItemClickListener mOnItemClickListener;

	public GameAdapter(Context context, ArrayList<HashMap<String, Object>> arr){
        _data = arr;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The size declared by the layout's root is replaced just below by a computed square.
		View customView = inflater.inflate(R.layout.item_game, parent, false);
		// Square item sized to half of (screen width - 20dp)
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams((((context.getResources().getDisplayMetrics().widthPixels) - (AppUtils.dpToPx(context , 20.0F)))/2), (((context.getResources().getDisplayMetrics().widthPixels) - (AppUtils.dpToPx(context , 20.0F)))/2));
		// The side length uses integer division, so any odd pixel is dropped. On a 1080-pixel-wide
		// screen where dpToPx returns 60, each side is (1080 - 60) / 2 = 510 pixels. The size is
		// fixed when the holder is created, so recycled holders keep it.
		customView.setLayoutParams(layoutParams);
		return new ViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
		View view = holder.itemView;
		MaterialCardView cardView = view.findViewById(R.id.cardview1);
		TextView txt1 = view.findViewById(R.id.txt1);
		AppCompatImageView tp1 = view.findViewById(R.id.tp1);
		txt1.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		// Glide shows a tenth-size thumbnail first, then the full image center-cropped at high
		// priority.
		Glide.with(context).load(_data.get(position).get(StringHelper.decodeValue(""))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp1);
		// The tap reports the position captured when this row was bound, and does nothing while no
		// listener is set.
		cardView.setOnClickListener(v -> {
			if (mOnItemClickListener != null)
			{
				if (position != RecyclerView.NO_POSITION)
				{
					((GameItemClickListener) mOnItemClickListener).onItemClick(v, position);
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
	
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v){
			super(v);
		}
    }
}
