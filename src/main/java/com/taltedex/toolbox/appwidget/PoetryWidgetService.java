/*
 * Keeps a foreground service running that fetches a poem about every ten minutes and broadcasts
 * its author, content and origin. onCreate registers PoetryWidgetBroadcastReceiver, posts the
 * repeating refreshTask on handler, and lets the receiver's state listener restart or stop that
 * task. loadPoetry sends a GET request. A response is parsed and broadcast. An error makes handler
 * check the connection a minute later and stop the timer if neither mobile data nor Wi-Fi is up.
 * onDestroy clears every pending post and unregisters the receiver.
 */
package com.taltedex.toolbox.appwidget;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ztaxx.ztaxx.R;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import app.article.ArticleMeta;

import request.GetRequestBuilder;
import http.HttpClient;

import request.RequestBuilder;

import callback.ResponseCallback;

import network.HttpCall;

import com.google.gson.Gson;

public class PoetryWidgetService extends Service {
	public PoetryWidgetBroadcastReceiver receiver;
	/**
	 * The same id names the channel created in onCreate and the one set on the notification, which
	 * on Android O and later must refer to an existing channel.
	 */
	public String channelId = StringHelper.decodeValue("");
	public String channelName = StringHelper.decodeValue("");
	public Context context;
	public Runnable refreshTask;

	@SuppressLint("HandlerLeak")
	public final Handler handler = new Handler(){
		@Override
		public void handleMessage(@NonNull Message msg) {
			// Message 11 is sent by onError in loadPoetry. The check runs 60 seconds later; when
			// neither network is connected or connecting, it removes pending refreshTask posts, so
			// the ten-minute loop ends until onActive restarts it.
			if (msg.what == 11){
				//60s内，无网络去掉定时器
				new Handler().postDelayed(new Runnable(){
					public void run() {
						//获取移动数据数据连接状态
						ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
						//mobile 3G  wifi

						NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						boolean mobileData = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
						boolean wifiData = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

						if (!mobileData && !wifiData) {
							//未连接网络
							handler.removeCallbacks(refreshTask);
						}
					}
				}, 60000);
			}
		}
	};

	static {
		StringHelper.decodeValue("");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		context = getApplicationContext();
		if (receiver==null){
			receiver = new PoetryWidgetBroadcastReceiver();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(StringHelper.decodeValue(""));
		intentFilter.addAction(StringHelper.decodeValue(""));
		//注册广播
		registerReceiver(receiver, intentFilter);
		NotificationManager notificationManager = getSystemService(NotificationManager.class);
		// Channels exist only from Android O, so older versions skip this, and buildNotification
		// likewise skips setChannelId.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId, channelName,
					NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(channel);
		}
		//创建一个前台服务
		startForeground(1, buildNotification());
		//创建定时器
		refreshTask = new Runnable(){
			// The next run is queued before loading, so the ten-minute cycle continues even when
			// the request fails.
			public void run() {
				//执行一次延时10分钟
				handler.postDelayed(this, 10*60*1000);
				loadPoetry(PoetryWidgetService.this.context);
			}
		};
		//启动定时器
		handler.post(refreshTask);

		receiver.setStateListener(new PoetryWidgetBroadcastReceiver.StateListener() {
			@Override
			public void onActive() {
				//运行
				handler.removeCallbacks(refreshTask);
				// Removing first keeps repeated onActive calls from starting a second, parallel
				// chain of runs.
				handler.post(refreshTask);
			}

			@Override
			public void onInactive() {
				handler.removeCallbacks(refreshTask);
			}
		});
	}

	// 在前台中显示
	public final Notification buildNotification() {
		Notification notification;
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(StringHelper.decodeValue(""));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(channelId);
		}
		notification = builder.build();
		return notification;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// A null token removes every pending post and message on this handler, including
		// refreshTask and any queued message 11.
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public void loadPoetry(final Context context){
		try {
			RequestBuilder request = HttpClient.get();
			request.url(StringHelper.decodeValue(""));
			((GetRequestBuilder) request).build()
					.enqueue(new ResponseCallback<String>() {

						@Override
						public void onResponse(String response, int id) {
							handleResponse(response);
						}

						@Override
						public void onError(HttpCall call, Exception e, int id) {
							//发送给handler处理
							Message message = handler.obtainMessage();
							message.what = 11;
							handler.sendMessage(message);
						}

						private void handleResponse(String response) {
							ArticleMeta poetryBean = new ArticleMeta();
							// A key missing from the JSON gives the text "null" in the matching
							// field, since String.valueOf turns null into that string.
							HashMap<String, Object> map = new Gson().fromJson(response,
									new TypeToken<HashMap<String, Object>>(){}.getType());

							poetryBean.setAuthor(String.valueOf(map.get(StringHelper.decodeValue(""))));
							poetryBean.setContent(String.valueOf(map.get(StringHelper.decodeValue(""))));
							poetryBean.setOrigin(String.valueOf(map.get(StringHelper.decodeValue(""))));

							//发送到广播
							Bundle bundle = new Bundle();
							bundle.putSerializable(StringHelper.decodeValue(""), poetryBean);
							Intent updateIntent = new Intent();
							updateIntent.setAction(StringHelper.decodeValue(""));
							// Setting a package limits delivery to receivers in that package.
							updateIntent.setPackage(StringHelper.decodeValue(""));
							updateIntent.putExtras(bundle);
							//发送广播
							context.sendBroadcast(updateIntent);
						}
					});
		}catch (Exception e){
			//处理异常——不显示出来
		}
	}
}
