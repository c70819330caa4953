/*
 * Shows an inflated crosshair layout as a floating system overlay window that the user can drag,
 * and lets callers resize it, reposition it and swap its image. The constructor builds the view
 * and a shared WindowManager.LayoutParams but does not attach anything; show adds the view and
 * hide removes it. Touch input and updatePosition both change the same layoutParams x and y and
 * push them with updateViewLayout, so they work only while the view is attached. A reflected
 * dimension value is subtracted from vertical touch coordinates when dragging.
 */
package app.fenrevia;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import java.lang.reflect.Field;

import app.strings.StringHelper;

public class FenreViaWindow implements View.OnTouchListener {

    /**
     * Single params object shared by every method; x and y are offsets from the screen centre
     * because of the CENTER gravity set in initWindow, so any change must be followed by
     * updateViewLayout to take effect.
     */
    public WindowManager.LayoutParams layoutParams;
    public Context context;
    public View sightView; // 十字准星悬浮窗
    public WindowManager windowManager;

    /**
     * Distance from the finger to the window's x/y offset, captured on ACTION_DOWN so that
     * dragging keeps the finger at the same spot on the crosshair instead of snapping the window
     * to the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Latest and initial touch positions; the Y values have the reflected dimension size
     * subtracted so they match touchOffsetY.
     */
    public float rawX, rawY, downRawX, downRawY;

    /**
     * Only prepares the view and params; the caller must still call show before the overlay
     * appears.
     */
    public FenreViaWindow(Context context) {
        this.context = context;
        initWindow();
    }

    /**
     * If no inflater is available it returns early, leaving sightView, layoutParams and
     * windowManager null, and every other method then dereferences null.
     */
    public final void initWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null) {
            return;
        }

        // Inflated with a null root, so the root's XML layout params are dropped; the window's
        // size comes from the WRAP_CONTENT params set below instead.
        sightView = inflater.inflate(R.layout.front_sight_float_window, null);
        // Registers this object so that drags on the crosshair reach handleTouch.
        sightView.setOnTouchListener(this);
        TextView text = sightView.findViewById(R.id.textView);

        layoutParams = new WindowManager.LayoutParams();

        // The service name comes from StringHelper.decodeValue; the cast requires the returned
        // service to be a WindowManager, otherwise a ClassCastException is thrown here.
        windowManager = (WindowManager) context.getSystemService(StringHelper.decodeValue(""));

        // From Android 8.0 third-party overlays must use TYPE_APPLICATION_OVERLAY, while older
        // releases use TYPE_SYSTEM_ALERT; both require the overlay permission, without which
        // addView in show fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // A format with an alpha channel, so the parts of the window outside the crosshair image
        // can be transparent.
        layoutParams.format = PixelFormat.RGBA_8888;

        // Not focusable, so key input stays with the app underneath; on Android this flag also
        // lets touches outside the window's bounds pass through to the windows behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With CENTER gravity, x = 0 and y = 0 place the crosshair in the middle of the display,
        // and positive values shift it right and down.
        layoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the crosshair is handled by handleTouch and consumed.
        return handleTouch(event);
    }

    /**
     * Returns true for every action, because a view that does not consume ACTION_DOWN receives no
     * ACTION_MOVE for that gesture. UP, CANCEL and other actions leave the window where the last
     * MOVE put it.
     */
    public final boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a finger at rawX 500 with layoutParams.x 100 gives an offset of 400; a
                // later MOVE to 520 sets x to 120, so the window moves by the same 20 px as the
                // finger.
                touchOffsetX = event.getRawX() - layoutParams.x;
                // The dimension value d is subtracted both here and from rawY on every MOVE, so it
                // cancels out: y = (raw - d) - (downRaw - d - y0) = y0 + (raw - downRaw). Dragging
                // is therefore unaffected as long as each call returns the same d, including 0 on
                // failure.
                touchOffsetY = event.getRawY() - getReflectedDimensionSize(context) - layoutParams.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getReflectedDimensionSize(context);
                rawX = event.getRawX();
                rawY = event.getRawY() - getReflectedDimensionSize(context);
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getReflectedDimensionSize(context);
                // Float positions are truncated toward zero when cast to int, so sub-pixel finger
                // movement is dropped.
                layoutParams.x = (int) (rawX - touchOffsetX);
                layoutParams.y = (int) (rawY - touchOffsetY);
                // Pushes the new offsets to the window server; this requires the view to be
                // attached, which holds here because touches arrive only on a shown view.
                windowManager.updateViewLayout(sightView, layoutParams);
                break;
            default:
                break;
        }

        return true;
    }

    /** 显示十字准星悬浮窗 */
    public void show() {
        // Adding a view that already has a parent throws, so repeated calls to show do nothing
        // while the crosshair is visible.
        if (sightView.getParent() == null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);

            // Attaches the view using the type, flags, size and gravity prepared in initWindow.
            windowManager.addView(sightView, layoutParams);
        }
    }

    /** 设置十字准星的大小 */
    public void setImageSize(int size) {
        // Edge length in pixels is three times the argument; for example, size 20 gives a 60 x 60
        // image. The cast assumes the image's parent is a LinearLayout and throws
        // ClassCastException otherwise.
        ImageView mImageView = sightView.findViewById(R.id.image);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.width = size * 3;
        layoutParams.height = size * 3;
        // setLayoutParams requests a new layout, and because the window is WRAP_CONTENT it grows
        // or shrinks with the image without an explicit updateViewLayout.
        mImageView.setLayoutParams(layoutParams);
    }

    /** 十字准星位置 */
    public void updatePosition(int type, int i) {
        // type 1 sets the horizontal offset and type 2 the vertical one, both scaled by 3 like
        // setImageSize; for example, updatePosition(1, -5) puts the crosshair 15 px left of
        // centre. Any other type only re-applies the current params.
        if (type == 1) {
            layoutParams.x = i * 3;
        } else if (type == 2) {
            layoutParams.y = i * 3;
        }
        // Throws if the view is not attached, so callers need show first; an offset set here is
        // also replaced by the next drag.
        windowManager.updateViewLayout(sightView, layoutParams);
    }

    /** 设置十字准星图片 */
    public void setColorById(String id) {

        // Compares id against each decoded string in order and applies the drawable of the first
        // match; a null id throws NullPointerException, and an id that matches nothing leaves the
        // current image unchanged.
        ImageView mImageView = sightView.findViewById(R.id.image);
        // Branches are checked top to bottom, so if two decoded strings were equal only the
        // earlier drawable could ever be chosen.
        if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx1);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx2);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx3);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx4);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx5);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx6);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx7);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx8);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx9);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx10);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx11);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx12);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx13);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx14);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx15);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx16);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx17);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx18);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx19);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx20);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx21);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx22);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx23);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx24);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx25);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx26);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx27);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx28);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx29);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx30);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx31);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx32);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx33);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx34);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx35);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx36);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx37);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx38);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx39);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx40);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx41);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx42);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx43);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx44);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx45);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx46);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx47);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx48);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx49);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx50);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx51);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx52);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx53);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx54);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx55);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx56);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx57);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx58);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx59);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx60);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx61);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx62);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx63);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx64);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx65);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx66);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx67);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx68);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx69);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx70);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx71);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx72);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx73);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx74);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx75);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx76);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx77);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx78);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx79);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx80);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx81);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx82);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx83);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx84);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx85);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx86);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx87);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx88);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx89);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx90);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx91);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx92);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            mImageView.setImageResource(R.drawable.cool_color_zx93);
        } else if (id.equals(StringHelper.decodeValue(""))) {
            // Last candidate; falling past it sets no image.
            mImageView.setImageResource(R.drawable.cool_color_zx94);
        }
    }

    /** 隐藏十字准星悬浮窗 */
    public void hide() {
        // removeView on a view that is not attached throws, so hide is a no-op when already hidden
        // and may be called repeatedly.
        if (sightView.getParent() != null) {
            windowManager.removeView(sightView);
        }
    }

    /** 通过反射读取资源 id 并返回对应尺寸的像素值，失败时返回 0 */
    public static int getReflectedDimensionSize(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int size = 0;
        try {
            c = Class.forName(StringHelper.decodeValue(""));
            // newInstance needs an accessible no-argument constructor; for a static field the
            // instance is ignored by field.get, but construction must still succeed or the method
            // returns 0.
            obj = c.newInstance();
            field = c.getField(StringHelper.decodeValue(""));
            // Goes through toString so any field type whose text is an integer works, for example
            // an Integer or int field; other values make parseInt throw.
            x = Integer.parseInt(field.get(obj).toString());
            // getDimensionPixelSize converts the dimension to whole pixels for the current display
            // density, so the same resource gives larger values on denser screens.
            size = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Stays 0 if any step above threw, which makes the vertical correction in handleTouch
        // disappear.
        return size;
    }

}
