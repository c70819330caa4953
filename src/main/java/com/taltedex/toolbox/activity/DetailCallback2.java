package com.taltedex.toolbox.activity;

import java.util.HashMap;

import o000o0o.oo000o_2;

import app.strings.StringHelper;

import util.AppUtils;

import callback.ResponseCallback;
import network.HttpCall;

import app.json.parser.Oooo0_2;
import app.json.parser.o0O0O00_2;

public class DetailCallback2 extends ResponseCallback {
    public final SearchCallback searchCallback;

    public DetailCallback2(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void onResponse(Object response, int id) {
        this.showDetail((String) response);
    }

    @Override
    public void onError(HttpCall call, Exception e, int id) {
        AppUtils.loadingDialog.dismiss();
    }

    public void showDetail(String rv) {
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new Oooo0_2().OooO(rv, new oo000o_2<HashMap<String, Object>>() {}.OooO0o0());
            map = new Oooo0_2().OooO(new Oooo0_2().OooOOo0((map).get(StringHelper.decodeValue(""))),
                    new oo000o_2<HashMap<String, Object>>() {}.OooO0o0());
            AppUtils.showMessageDialog(this.searchCallback.activity,
                                      String.valueOf((map).get(StringHelper.decodeValue(""))),
                                      StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue(""));
        } catch (o0O0O00_2 e) {
            e.printStackTrace();
        }
    }
}
