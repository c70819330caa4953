/*
 * Builds toasts whose view is a rounded, coloured bubble of white text. Each public method hands
 * its text, duration, icon resource and colour resource to make, passing icon 0 when no icon is
 * wanted; make creates the toast and swaps in the styled view. The toast comes back unshown, so
 * the caller must call show().
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ztaxx.ztaxx.R;

/** Short messages as toasts, one kind per method: a coloured bubble, with the kind's icon when withIcon. */
public final class DialogHelper {
    /**
     * Only static methods; no instances.
     */
    private DialogHelper() {
    }

    /** Something worked (saved, copied, granted). */
    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? R.drawable.ic_mtrl_checked_circle : 0, R.color.utils_toast_success);
    }

    /** Something failed or the input is missing. */
    public static Toast error(Context context, String message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? R.drawable.mtrl_ic_error : 0, R.color.utils_toast_error);
    }

    /** A neutral notice. */
    public static Toast info(Context context, String message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? android.R.drawable.ic_dialog_info : 0, R.color.utils_toast_info);
    }

    /** Something needs the user's attention first (not installed, not granted). */
    public static Toast warning(Context context, String message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? android.R.drawable.ic_dialog_alert : 0, R.color.utils_toast_warning);
    }

    /** A plain short message without icon. */
    public static Toast normal(Context context, String message) {
        return make(context, message, Toast.LENGTH_SHORT, 0, R.color.utils_toast_normal);
    }

    /**
     * icon is a drawable resource id or 0 for none; color is a colour resource id, not a colour
     * value.
     */
    private static Toast make(Context context, String message, int duration, int icon, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp scaled by density and rounded: at density 2.0 the padding is 40 px at the
        // sides and 20 px above and below.
        view.setPadding(Math.round(20 * density), Math.round(10 * density), Math.round(20 * density), Math.round(10 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, color));
        background.setCornerRadius(24 * density);
        view.setBackground(background);
        if (icon != 0) {
            // mutate gives this toast its own drawable state, so tinting it white leaves other
            // users of the same resource untinted.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, icon).mutate());
            DrawableCompat.setTint(drawable, Color.WHITE);
            // The icon goes on the start side, which is the left in left-to-right layouts.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            view.setCompoundDrawablePadding(Math.round(8 * density));
        }
        // This view replaces the one makeText built; the duration given to makeText stays.
        toast.setView(view);
        return toast;
    }
}
