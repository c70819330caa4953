package dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listener.ItemClickListener;

/** A dialog with a title and a list of items to pick one from. */
public class ListDialog {
    private final AlertDialog dialog;

    private ListDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        protected final Context context;
        protected boolean cancelable = true;
        /** Whether a pick (or a button) closes the dialog. */
        protected boolean autoDismiss = true;
        /** The window's animation style; 0 keeps the theme's. */
        protected int windowAnimations;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The list: title, items, an icon per item (or null), the position shown as chosen (none when out of range),
         * and the listener told which item was picked.
         */
        public ListDialog setItems(String title, String[] items, int[] icons, int checked, ItemClickListener listener) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(builder.getContext(),
                    android.R.layout.select_dialog_item, android.R.id.text1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(icons != null ? icons[position] : 0, 0, 0, 0);
                    view.setTypeface(null, position == checked ? Typeface.BOLD : Typeface.NORMAL);
                    return view;
                }
            };
            AlertDialog dialog = builder.setTitle(title)
                    .setCancelable(cancelable)
                    .setAdapter(adapter, null)
                    .create();
            dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
                if (autoDismiss) {
                    dialog.dismiss();
                }
                listener.onItemClick(position, items[position]);
            });
            applyAnimation(dialog);
            return new ListDialog(dialog);
        }

        protected void applyAnimation(AlertDialog dialog) {
            if (windowAnimations != 0) {
                dialog.getWindow().setWindowAnimations(windowAnimations);
            }
        }
    }
}
