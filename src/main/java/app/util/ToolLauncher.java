package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

/**
 * Opens the tool a server list row names. A web address opens in the app's browser screen;
 * otherwise the row names one of the app's screens, by full class name or by its simple name
 * (e.g. "Base64Activity"), which is looked up in the app's screen packages.
 */
public final class ToolLauncher {

    private static final String BROWSER = "com.taltedex.toolbox.activity.BrowserActivity";
    private static final String[] SCREEN_PACKAGES = {
            "com.taltedex.toolbox.activity.", "com.taltedex.toolbox.tools.", "com.taltedex.toolbox."};

    private ToolLauncher() {
    }

    public static void dispatchAction(Activity activity, Context context, String action) {
        Context starter = activity != null ? activity : context;
        Intent intent = new Intent();
        if (action.contains("://")) {
            intent.setClassName(starter, BROWSER);
            // the key BrowserActivity reads its address under
            intent.putExtra(StringHelper.decodeValue(""), action);
        } else {
            String screen = findScreen(action.trim());
            if (screen == null) {
                Toast.makeText(starter, R.string.tool_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.setClassName(starter, screen);
        }
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            starter.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(starter, R.string.tool_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /** The full name of the app's activity class {@code name} stands for, or null. */
    private static String findScreen(String name) {
        if (name.isEmpty()) {
            return null;
        }
        if (isActivity(name)) {
            return name;
        }
        String simple = name.startsWith(".") ? name.substring(1) : name;
        for (String pkg : SCREEN_PACKAGES) {
            if (isActivity(pkg + simple)) {
                return pkg + simple;
            }
        }
        return null;
    }

    private static boolean isActivity(String className) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(className, false, ToolLauncher.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
