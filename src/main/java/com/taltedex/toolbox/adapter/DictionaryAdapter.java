/*
 * Binds each map to a dictionary-style row: an image, a combined heading, two plain text lines,
 * two whole-number counts and an HTML-rendered body. Only the second image reacts to taps, passing
 * its view and the bound position to the listener set through setmOnItemClickListener. _data is
 * the caller's own list, read on each bind.
 */
package com.taltedex.toolbox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {

	public ArrayList<HashMap<String, Object>> _data;
	
	public Context context;
	private OnItemClickListener mOnItemClickListener;

	public DictionaryAdapter(Context context, ArrayList<HashMap<String, Object>> arr){
        _data = arr;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The service name comes from StringHelper.decodeValue, and the cast requires that name to
		// yield a LayoutInflater.
		LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(StringHelper.decodeValue(""));
		View customView = inflater.inflate(R.layout.item_dictionary, null);
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		customView.setLayoutParams(layoutParams);
		return new ViewHolder(customView);
    }

    @SuppressLint("")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
		View view = holder.itemView;
		TextView textview13 = view.findViewById(R.id.textview13);
		ImageView imageview1 = view.findViewById(R.id.imageview1);
		TextView textview1 = view.findViewById(R.id.textview1);
		ImageView imageview2 = view.findViewById(R.id.imageview2);
		TextView textview8 = view.findViewById(R.id.textview8);
		TextView textview9 = view.findViewById(R.id.textview9);
		TextView textview10 = view.findViewById(R.id.textview10);
		TextView textview11 = view.findViewById(R.id.textview11);
		{
			// The value is turned into text and parsed as a Uri, so any stored type works. A
			// missing entry becomes the text "null".
			Glide.with(context).load(Uri.parse(String.valueOf(_data.get(position).get(StringHelper.decodeValue(""))))).into(imageview1);
		}
		// Two entries are joined with a separator string. A missing entry prints as "null" through
		// string concatenation.
		textview1.setText(_data.get(position).get(StringHelper.decodeValue("")) + StringHelper.decodeValue("") + _data.get(position).get(StringHelper.decodeValue("")));
		textview8.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		textview9.setText((CharSequence) _data.get(position).get(StringHelper.decodeValue("")));
		// The value may be stored as a number or as text. It is read as text, parsed as a double
		// and cast to long, which drops the fraction toward zero, so "12.9" shows 12 and "-3.5"
		// shows -3. Text that is not a number, including a missing entry read as "null", throws
		// NumberFormatException.
		textview10.setText(String.valueOf((long)(Double.parseDouble(String.valueOf(_data.get(position).get(StringHelper.decodeValue("")))))));
		textview11.setText(String.valueOf((long)(Double.parseDouble(String.valueOf(_data.get(position).get(StringHelper.decodeValue("")))))));
		textview13.setText(Html.fromHtml(String.valueOf(_data.get(position).get(StringHelper.decodeValue("")))));
		// Taps on the rest of the row are not reported; only this image is wired to the listener.
		imageview2.setOnClickListener(v -> {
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
