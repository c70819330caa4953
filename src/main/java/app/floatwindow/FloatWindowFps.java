/*
 * Adds a small overlay window over other apps and fills it with a frame rate and, on request,
 * temperatures. The constructor inflates the view once and builds its window parameters. show and
 * hide add or remove that one view, and the showing flag stops either from repeating. startFps
 * posts a frame callback that posts itself again on every frame, so counting keeps going once
 * started. About once a second it writes the rate into zl1 and, while cpu1 is visible, reads the
 * CPU temperature again.
 */
package app.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltedex.toolbox.databinding.FloatWindowBinding;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The overlay window (layout float_window) over other apps: the screen's frame rate, counted each second,
 * and on demand the CPU temperature (thermal zone 0) and the battery temperature the caller hands in.
 */
public class FloatWindowFps {

    private final WindowManager windowManager;
    private final FloatWindowBinding binding;
    private final WindowManager.LayoutParams params;
    private boolean showing;
    private boolean counting;
    /**
     * Frames counted since the frame time in since (nanoseconds); since is 0 until the first frame
     * arrives.
     */
    private int frames;
    private long since;

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            frames++;
            // The first frame only starts the window; it is still counted, since frames was raised
            // just above.
            if (since == 0) {
                since = frameTimeNanos;
            } else if (frameTimeNanos - since >= 1_000_000_000L) {
                // Rate is frames per elapsed second, rounded: 63 frames over 1.05e9 ns gives
                // round(63e9 / 1.05e9) = 60.
                binding.zl1.setText(String.valueOf(Math.round(frames * 1e9 / (frameTimeNanos - since))));
                if (binding.cpu1.getVisibility() == View.VISIBLE) {
                    binding.cpu1.setText(cpuTemperature());
                }
                // The next window starts at this frame, which is already counted in the one just
                // shown.
                frames = 0;
                since = frameTimeNanos;
            }
            // A Choreographer callback fires once per post, so posting again here is what keeps
            // counting each frame.
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    public FloatWindowFps(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = FloatWindowBinding.inflate(LayoutInflater.from(context));
        // Wraps its content, takes no focus and no touches, so input goes to the app beneath.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // With the default x and y of 0 this pins the window to the top start corner.
        params.gravity = Gravity.TOP | Gravity.START;
    }

    public void show() {
        if (!showing) {
            windowManager.addView(binding.getRoot(), params);
            showing = true;
        }
    }

    public void hide() {
        if (showing) {
            windowManager.removeView(binding.getRoot());
            showing = false;
        }
    }

    /** Starts counting frames; the count shows once a second. */
    public void startFps() {
        // Guards against a second post, which would count every frame twice.
        if (!counting) {
            counting = true;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    /** Shows or hides the CPU temperature line. */
    public void toggleCpu() {
        boolean show = toggle(binding.cpu, binding.cpu1);
        if (show) {
            binding.cpu1.setText(cpuTemperature());
        }
    }

    /** Shows or hides the battery temperature line, showing the given temperature (°C). */
    public void toggleDc(int temperature) {
        boolean show = toggle(binding.dc, binding.dc0);
        if (show) {
            binding.dc0.setText(temperature + "°C");
        }
    }

    public void setTextColor(int color) {
        for (TextView view : new TextView[]{binding.zl, binding.zl1, binding.cpu, binding.cpu1, binding.dc, binding.dc0}) {
            view.setTextColor(color);
        }
    }

    private static boolean toggle(View label, View value) {
        // The label's visibility decides the new state and the value follows it, so the two stay
        // in step.
        int visibility = label.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        label.setVisibility(visibility);
        value.setVisibility(visibility);
        return visibility == View.VISIBLE;
    }

    private static String cpuTemperature() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone0/temp"))) {
            // An empty file makes readLine return null and trim throw, which the catch turns into
            // "--"; 45000 and 45 both show 45°C.
            float value = Float.parseFloat(reader.readLine().trim());
            // most kernels give millidegrees
            return Math.round(value >= 1000 ? value / 1000 : value) + "°C";
        } catch (IOException | RuntimeException e) {
            return "--";
        }
    }
}
