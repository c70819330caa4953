package listener;

import com.taltedex.toolbox.activity.ShortVideoWebActivity;

import loader.LoadCallback;
import loader.LoadResult;

public final class ShortVideoLoadListener implements LoadCallback {

    public final String url;

    public ShortVideoLoadListener(String url) {
        this.url = url;
    }

    @Override
    public final void onResult(LoadResult data) {
        ShortVideoWebActivity.handleLoadResult(url, data);
    }

}
