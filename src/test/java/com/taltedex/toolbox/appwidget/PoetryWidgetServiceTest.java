package com.taltedex.toolbox.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.article.ArticleMeta;

@RunWith(RobolectricTestRunner.class)
public class PoetryWidgetServiceTest {

    @Test
    public void theWidgetStartsTheServiceAndShowsThePoemItBroadcasts() {
        PoetryWidgetService service = Robolectric.buildService(PoetryWidgetService.class).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(service));
        int id = widgets.createWidget(PoetryWidgetBroadcastReceiver.class, R.layout.widget_poetry);
        Intent started = shadowOf(service.getApplication()).getNextStartedService();
        assertEquals(PoetryWidgetService.class.getName(), started.getComponent().getClassName());

        // the broadcast the service sends with a fetched poem (action, key and package are the app's hidden strings)
        ArticleMeta poem = new ArticleMeta();
        poem.setContent("Moonlight before my bed");
        poem.setAuthor("Li Bai");
        poem.setOrigin("Quiet Night Thought");
        Intent update = new Intent("").setPackage(service.getPackageName()).putExtra("", poem);
        service.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Moonlight before my bed", ((TextView) widgets.getViewFor(id).findViewById(R.id.content)).getText().toString());
        assertEquals("Li Bai", ((TextView) widgets.getViewFor(id).findViewById(R.id.author)).getText().toString());
    }

    // a stopped service leaves no poem refresh behind on the main thread
    @Test
    public void destroyingTheServiceStopsItsRefresh() {
        ServiceController<PoetryWidgetService> controller = Robolectric.buildService(PoetryWidgetService.class).create();
        PoetryWidgetService service = controller.get();
        assertTrue(service.handler.hasCallbacks(service.refreshTask));
        controller.destroy();

        assertFalse(service.handler.hasCallbacks(service.refreshTask));
    }
}
