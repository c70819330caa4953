/*
 * Fetches a JSON document over HTTP when the screen opens, and shows one list row per element of
 * an array inside it, plus the element count and a time string. onCreate sets up the bars and
 * toolbar and shows the loading dialog held in AppUtils. It then enqueues a GET whose callback
 * parses the body in showExpenseList and binds the rows to the ListView through a SimpleAdapter.
 * The success path and the error path both dismiss that same dialog, so it is shown before the
 * request is enqueued. The help menu opens a message dialog when the selected item's title matches
 * a decoded string.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityPhoneValuePushBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import request.RequestBuilder;

import http.HttpClient;

import callback.ResponseCallback;

import network.HttpCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneValuePush extends AppCompatActivity {
	
	/**
	 * View binding inflated in onCreate; the response callback later writes the count and the time
	 * into it.
	 */
	private ActivityPhoneValuePushBinding binding;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = ActivityPhoneValuePushBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ImmersionBar
		.with(this)
		.statusBarDarkFont(true)
		.statusBarColor(R.color.appbarColor)
		.navigationBarColor(R.color.backgroundColor)
		.fitsSystemWindows(true)
		.init();
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});
		
		// Shown before the request so that onResponse and onError each have an open dialog to
		// dismiss.
		AppUtils.showLoadingDialog(this);
		
		RequestBuilder request = HttpClient.get();
		request.url(StringHelper.decodeValue(""));
		request.build().enqueue(new ResponseCallback<String>() {
			@Override
			public void onResponse(String response, int id) {
				showExpenseList(response);
			}
	
			@Override
			public void onError(HttpCall call, Exception e, int id) {
				AppUtils.loadingDialog.dismiss();
			}
	
			// The dialog is dismissed before parsing starts, so a JSONException caught below
			// leaves the list unfilled but does not leave the dialog open.
			public void showExpenseList(String _response) {
				AppUtils.loadingDialog.dismiss();
				List<Map<String, Object>> listitem = new ArrayList<Map<String, Object>>();
				
				ArrayList<String> expense_category = new ArrayList<String>();
				try {
					JSONObject obj = new JSONObject(_response);
					String time = obj.getString(StringHelper.decodeValue(""));
					JSONArray mTotalExpenseAmount = obj.getJSONArray(StringHelper.decodeValue(""));
		
		
					// The first pass copies one string field out of each array element; getString
					// throws JSONException if an element lacks that field, which abandons the
					// whole list.
					for(int index = 0; index < mTotalExpenseAmount.length(); index++) {
						JSONObject mJsonObject = (JSONObject) mTotalExpenseAmount.get(index);
						String mTotalExpenseCategory = mJsonObject.getString(StringHelper.decodeValue(""));
		
		
						expense_category.add(mTotalExpenseCategory);
					}
		
					// The second pass numbers rows from 1: with three elements, the maps carry
					// positions 1, 2 and 3 next to each string.
					for (int i = 0; i < expense_category.size(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put(StringHelper.decodeValue(""), expense_category.get(i));
						map.put(StringHelper.decodeValue(""), i + 1);
						listitem.add(map);
					}
		
					// The two decoded keys map in order onto the category and money TextViews of
					// each row layout.
					SimpleAdapter adapter = new SimpleAdapter(PhoneValuePush.this.getApplicationContext(), listitem, R.layout.item_phone_value_push,
							new String[] { StringHelper.decodeValue(""), StringHelper.decodeValue("") }, new int[] { R.id.tv_expense_category, R.id.tv_expense_money }
					);
		
		
					ListView listView = findViewById(R.id.lv_expense);
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int i, long k) {
							// SimpleAdapter returns the backing map for the tapped row, so the
							// toast shows one of the values put into that map above.
							Map<String, Object> itemMap = (Map<String, Object>) adapterView.getItemAtPosition(i);
							Toast.makeText(PhoneValuePush.this.getApplicationContext(), itemMap.get(StringHelper.decodeValue("")).toString(), Toast.LENGTH_LONG).show();
						}
					});
		
					// The count shown is the number of array elements, for example "3" for a
					// three-element array.
					String sum = String.valueOf(expense_category.size());
					binding.testSum.setValue(sum);
		
					binding.textTime.setValue(time);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.menu_help, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) { 
        String title = (String) item.getTitle();
		// The menu item is matched by its title text rather than by its id.
		if(title.equals(StringHelper.decodeValue(""))) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		return super.onOptionsItemSelected(item);
	}
}
