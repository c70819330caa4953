/*
 * Probes a fixed list of base URLs with asynchronous GET requests, keeps those that answered
 * within two seconds, and stores a randomly chosen one in shared preferences for building request
 * URLs. The instance owns the list of fast URLs; the preferences object is static and only set by
 * the constructor, so the static readers throw NullPointerException until an instance exists.
 * Results arrive on callback threads after checkUrl returns, so saveRandomUrl sees only the
 * responses received by then.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Random;

import http.HttpClient;
import request.GetRequestBuilder;
import network.HttpCall;
import callback.ResponseCallback;
import app.log.Logger;
import app.strings.StringHelper;

public class UrlChecker {

    public ArrayList<String> urls = new ArrayList<>();
    public static SharedPreferences prefs;

    // the app builds one at start, so the static members find the stored base URL on any screen
    public UrlChecker(@NonNull Context context) {
        UrlChecker.prefs = context.getSharedPreferences(
                StringHelper.decodeValue("")
                , Context.MODE_PRIVATE);
    }

    public void checkUrls() {
        String[] myList = {
                StringHelper.decodeValue("")
                , StringHelper.decodeValue("")
        };
        System.out.println(StringHelper.decodeValue(""));
        for (String s : myList) {
            checkUrl(s);
        }
    }

    public void checkUrl(@NonNull String url) {
        long startTime = System.currentTimeMillis();
        String fUrl = url;
        // A suffix is appended to every URL except one particular value; the timing check still
        // records the unsuffixed url.
        if (!url.equals(StringHelper.decodeValue(""))) fUrl += StringHelper.decodeValue("");
        String finalUrl = fUrl;
        Logger.log(StringHelper.decodeValue(""), fUrl);
        new Thread(() -> {
            GetRequestBuilder builder = HttpClient.get();
            builder.addHeader(StringHelper.decodeValue("")
                    , StringHelper.decodeValue(""));
            builder.url(finalUrl);
            builder.build().enqueue(new ResponseCallback<String>() {

                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response);
                }

                @Override
                public void onError(HttpCall httpCall, Exception e, int i) {

                }

                public void handleResponse(String result) {
                    System.out.println(StringHelper.decodeValue("") + "0");
                    System.out.println(StringHelper.decodeValue("") + url);
                    long endTime = System.currentTimeMillis();
                    // Elapsed time counts from the call to checkUrl, so it includes thread start
                    // and queueing: 1500 ms keeps the URL, 2500 ms drops it.
                    long tempTime = endTime - startTime;
                    // keep only urls that answered within two seconds
                    if (tempTime <= 2000) urls.add(url);
                    System.out.println(StringHelper.decodeValue("") + finalUrl + StringHelper.decodeValue("") + tempTime);
                    System.out.println(StringHelper.decodeValue("") + result);
                }
            });
        }).start();
    }

    public void saveRandomUrl() {
        // With no fast URL collected, pickRandom returns its fallback value and that is stored.
        String r = pickRandom(urls);
        System.out.println(StringHelper.decodeValue("") + urls);
        System.out.println(StringHelper.decodeValue("") + r);
        prefs.edit().putString(
                StringHelper.decodeValue("")
                        , r).apply();
    }

    public static String buildUrl(@NonNull String path) {
        // Plain concatenation: the stored base, or the default when none is saved, followed by
        // path with no separator added.
        String url = prefs.getString(StringHelper.decodeValue("")
                , StringHelper.decodeValue("")) + path;
        Logger.log(StringHelper.decodeValue(""), url);
        return url;
    }

    public static String getSavedUrl() {
        return prefs.getString(StringHelper.decodeValue("")
                , StringHelper.decodeValue(""));
    }

    public static String getStoredUrl() {
        return prefs.getString(StringHelper.decodeValue("")
                , StringHelper.decodeValue(""));
    }

    public static String pickRandom(ArrayList<String> arrayList) {
        if (arrayList.size() == 0)
            return StringHelper.decodeValue("");
        Random random = new Random();
        // nextInt gives an index from 0 to size minus one, each equally likely.
        int index = random.nextInt(arrayList.size());
        return arrayList.get(index);
    }
}
