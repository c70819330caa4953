package app.handler;

/** The confirm button of a confirm popup (app.popup.Popup.Builder.asConfirm). */
public interface AvatarItemClickHandler {
    void onConfirm();
}
