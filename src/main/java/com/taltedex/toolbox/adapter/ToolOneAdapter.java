/*
 * Lists maps as cards with a title and an image, and turns a card click into a call to
 * ConfigFileManager.writeData. The click does anything only after a listener has been set with
 * setmOnItemClickListener. The listener's interface declares no methods, so it works only as an on
 * switch. Each click first has PermissionUtils check or request a permission, then logs three map
 * values and passes two of them, parsed as integers, to writeData.
 */
package com.taltedex.toolbox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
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
import java.util.Objects;

import app.strings.StringHelper;

import app.util.ConfigFileManager;
import app.util.PermissionUtils;
import app.util.TaskAccessGuard;

public class ToolOneAdapter extends RecyclerView.Adapter<ToolOneAdapter.ViewHolder> {
	/**
	 * It has no methods, and the adapter only tests the stored listener for null.
	 */
	public interface OnItemClickListener {
	}
	private TaskAccessGuard toolHelper;
	
	private OnItemClickListener mOnItemClickListener;
	public ArrayList<HashMap<String, Object>> _data;
	public Activity activity;

	public ToolOneAdapter(Activity _act, ArrayList<HashMap<String, Object>> _arr) {
		_data = _arr;
		activity = _act;
		
		// 初始化工具类
        toolHelper = new TaskAccessGuard(_act);
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater _inf = (LayoutInflater)parent.getContext().getSystemService(StringHelper.decodeValue(""));
		View _v = _inf.inflate(R.layout.item_tool_list, null);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}

	@SuppressLint("")
	@Override
	public void onBindViewHolder(ViewHolder _holder, final int _position) {
		View _view = _holder.itemView;
		MaterialCardView cardView = _view.findViewById(R.id.cardview1);
		TextView s1 = _view.findViewById(R.id.s1);
		TextView title = _view.findViewById(androidx.media.R.id.title);
		TextView s2 = _view.findViewById(R.id.s2);
		final ImageView tp1 = _view.findViewById(R.id.tp1);
		
		title.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
		// Glide.with(activity) ties the load to the activity's lifecycle.
		Glide.with(activity).load(_data.get(_position).get(StringHelper.decodeValue(""))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(tp1);
		cardView.setOnClickListener(view ->  {
			if (ToolOneAdapter.this.mOnItemClickListener != null){
				// When checkAndRequest, given the activity and 200, returns false, the click ends
				// here and nothing is logged or written.
				if (!PermissionUtils.checkAndRequest(activity, 200, StringHelper.decodeValue(""))) {
			          return;
		        }
				
				// 实例化工具类
		        ConfigFileManager gameOptimizeUtils = new ConfigFileManager(activity);
		        
				// Each logged value must be a String, because the cast throws ClassCastException
				// for any other type.
				Log.e(StringHelper.decodeValue(""), (String) _data.get(_position).get(StringHelper.decodeValue("")));
		        Log.e(StringHelper.decodeValue(""), (String) _data.get(_position).get(StringHelper.decodeValue("")));
		        Log.e(StringHelper.decodeValue(""), (String) _data.get(_position).get(StringHelper.decodeValue("")));
				
		        // Both values must be present and hold decimal integer text; for example, "3"
		        // becomes 3. A missing value throws NullPointerException from requireNonNull, and
		        // non-numeric text throws NumberFormatException, and neither is caught inside the
		        // click handler.
		        gameOptimizeUtils.writeData(activity, 
		        	Integer.parseInt((String) Objects.requireNonNull(_data.get(_position).get(StringHelper.decodeValue("")))), 
		        	Integer.parseInt((String) Objects.requireNonNull(_data.get(_position).get(StringHelper.decodeValue(""))))
		        );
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
