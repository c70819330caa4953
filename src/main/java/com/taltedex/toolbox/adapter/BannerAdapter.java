/*
 * Binds BannerData items into banner pages that show an image and a title. Tapping a page's card
 * opens the item's URL through an Intent.
 */
package com.taltedex.toolbox.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

import app.task.BannerData;

public class BannerAdapter extends BaseBannerAdapter<BannerData> {
	@Override
	public void bindData(BaseViewHolder<BannerData> holder, BannerData data, int position, int pageSize) {
		MaterialCardView cardview = holder.findViewById(R.id.cardview);
		ImageView imageview1 = holder.findViewById(R.id.imageview1);
		AppCompatTextView title = holder.findViewById(R.id.title);
		{
			// Passing the view to Glide ties the load to that view's lifecycle.
			Glide.with(imageview1).load(data.getImagePath()).into(imageview1);
		}
		title.setText(data.getTitle());
		cardview.setOnClickListener(v -> {
			// The intent's action comes from StringHelper.decodeValue and its data is the parsed
			// URL. It is started from the tapped view's own context.
			Uri uri = Uri.parse(data.getUrl());
			Intent intent = new Intent();
			intent.setAction(StringHelper.decodeValue(""));
			intent.setData(uri);
			v.getContext().startActivity(intent);
		});
	}

	@Override
	public int getLayoutId(int viewType) {
		// Every view type uses the same layout.
		return R.layout.item_banner;
	}
}
