/*
 * Supplies a Flowable source: each subscription hands the stored url and that subscriber's emitter
 * to ShortVideoWebActivity's static resolveRedirect, and emits nothing itself.
 */
package listener;

import com.taltedex.toolbox.activity.ShortVideoWebActivity;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class ShortVideoLoadListener implements FlowableOnSubscribe<String> {

    public final String url;

    public ShortVideoLoadListener(String url) {
        this.url = url;
    }

    @Override
    public final void subscribe(FlowableEmitter<String> data) {
        ShortVideoWebActivity.resolveRedirect(url, data);
    }

}
