/*
 * Fills cards from maps with two text lines, a type label, a content line and two Glide-loaded
 * images; the second line is rendered from HTML. Card taps go to the listener set through
 * setmOnItemClickListener, with the bound position. _data is the caller's list and is read on each
 * bind, so edits to it need a RecyclerView notify call.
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

public class BlackFunctionAdapter extends RecyclerView.Adapter<BlackFunctionAdapter.ViewHolder> {

	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	private OnItemClickListener mOnItemClickListener;

	public BlackFunctionAdapter(Context context, ArrayList<HashMap<String, Object>> arr){
        _data = arr;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflation uses the adapter's stored context, not the parent's. The parent is given so
		// sizes can be resolved, but the view is not attached, as RecyclerView requires.
		LayoutInflater inflater = LayoutInflater.from(context);
		View customView = inflater.inflate(R.layout.item_black_function, parent, false);
		// These params override whatever the layout's root declared: full width and content
		// height.
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		customView.setLayoutParams(layoutParams);
		return new ViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
		View view = holder.itemView;
		MaterialCardView cardView = view.findViewById(R.id.cardview1);
		TextView txt1 = view.findViewById(R.id.txt1);
		TextView txt2 = view.findViewById(R.id.txt2);
		ImageView tp1 = view.findViewById(R.id.tp1);
		ImageView tp2 = view.findViewById(R.id.tp2);
		TextView types = view.findViewById(R.id.types);
		TextView contents = view.findViewById(R.id.contents);
		txt1.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		// The value must be a String because it is cast before HTML parsing. Tags in it become
		// styled spans rather than literal text.
		txt2.setText(Html.fromHtml((String) _data.get(position).get(StringHelper.decodeValue(""))));
		types.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		contents.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		// Both images use the same recipe: a tenth-size thumbnail first, then a center-cropped
		// full image at high priority. Only the map entry each one reads differs.
		Glide.with(context).load(_data.get(position).get(StringHelper.decodeValue(""))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp1);
		Glide.with(context).load(_data.get(position).get(StringHelper.decodeValue(""))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp2);
		cardView.setOnClickListener(v -> {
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
