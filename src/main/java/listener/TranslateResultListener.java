/*
 * Receives Translator text results and forwards each result string to TranslateActivity's static
 * showTranslateResult together with the activity given at construction.
 */
package listener;

import com.taltedex.toolbox.activity.TranslateActivity;

import app.util.Translator;

public final class TranslateResultListener
        implements Translator.TranslateCallback {

    public final TranslateActivity activity;

    public TranslateResultListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextResult(String result) {
        TranslateActivity.showTranslateResult(activity, result);
    }

}
