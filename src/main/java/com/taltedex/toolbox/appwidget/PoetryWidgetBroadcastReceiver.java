package com.taltedex.toolbox.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.ztaxx.ztaxx.R;

import java.io.Serializable;

import app.article.ArticleMeta;
import app.strings.StringHelper;

/**
 * The home-screen poetry widget. It starts PoetryWidgetService, which fetches the poems; the poem the service
 * broadcasts (an ArticleMeta) is written into every widget. The service's own instance also reports the screen
 * turning on and off to its {@link StateListener}, which runs or stops the service's timer.
 */
public class PoetryWidgetBroadcastReceiver extends AppWidgetProvider {

    public interface StateListener {
        void onActive();

        void onInactive();
    }

    private StateListener stateListener;

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (stateListener != null && Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            stateListener.onActive();
        } else if (stateListener != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            stateListener.onInactive();
        }
        // the key the service puts the poem under
        Serializable poem = intent.getSerializableExtra(StringHelper.decodeValue(""));
        if (poem instanceof ArticleMeta) {
            ArticleMeta meta = (ArticleMeta) poem;
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_poetry);
            views.setTextViewText(R.id.content, meta.getContent());
            views.setTextViewText(R.id.author, meta.getAuthor());
            views.setTextViewText(R.id.origin, meta.getOrigin());
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, PoetryWidgetBroadcastReceiver.class)), views);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent service = new Intent(context, PoetryWidgetService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
