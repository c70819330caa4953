package app.popup;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.anim.PopupAnimation;
import app.handler.AvatarItemClickHandler;
import dialog.ListDialog;
import listener.ItemClickListener;

/** Popups: a list to pick from (dialog.ListDialog) and a confirm dialog. */
public final class Popup {
    private Popup() {
    }

    public static class Builder extends ListDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setAnimation(PopupAnimation animation) {
            this.windowAnimations = animation.windowAnimations;
            return this;
        }

        /** A list to pick one item from; see {@link ListDialog.Builder#setItems}. */
        public ListDialog asSelectList(String title, String[] items, int[] icons, int checked, ItemClickListener listener) {
            return setItems(title, items, icons, checked, listener);
        }

        /**
         * A confirm dialog: title, content, the cancel and confirm button texts, what confirm does,
         * what cancel does (or null), and whether to leave the cancel button out.
         */
        public AlertDialog asConfirm(String title, String content, String cancelText, String confirmText,
                                     AvatarItemClickHandler onConfirm, Runnable onCancel, boolean hideCancel) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText, (dialog, which) -> onConfirm.onConfirm());
            if (!hideCancel) {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                });
            }
            AlertDialog dialog = builder.create();
            if (!autoDismiss) {
                dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(view -> onConfirm.onConfirm()));
            }
            applyAnimation(dialog);
            return dialog;
        }
    }
}
