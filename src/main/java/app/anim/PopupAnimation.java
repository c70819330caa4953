package app.anim;

/** How a popup window enters and leaves. */
public enum PopupAnimation {
    /** Grows and fades in at the centre of the screen. */
    CENTER(android.R.style.Animation_Dialog);

    public final int windowAnimations;

    PopupAnimation(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }
}
