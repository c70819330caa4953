/*
 * Forwards each SeekHelper progress change, as a float, to HideCallback's static onProgress
 * together with the owner given at construction.
 */
package listener;

import com.taltedex.toolbox.activity.PictureHideActivity.HideCallback;

import app.util.SeekHelper;

public final class PictureHideSeekListener
        implements SeekHelper.OnProgressListener {

    public final HideCallback owner;

    public PictureHideSeekListener(HideCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(float progress) {
        HideCallback.onProgress(owner, progress);
    }

}
