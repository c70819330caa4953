package app.util;

import android.content.Context;

/**
 * Kept by HomeOneFragment (its field rightControlUtils) for the context it was made with; the first commit
 * calls nothing else on it, so it has no other member.
 */
public class StorageToolsLauncher {

    private final Context context;

    public StorageToolsLauncher(Context context) {
        this.context = context;
    }
}
