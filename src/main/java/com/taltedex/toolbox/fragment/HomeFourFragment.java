/*
 * Runs a profile tab: onInitView loads a stored avatar with Glide, fills the name and signature
 * labels from MainActivity.sp, and attaches click listeners to the profile card and the menu rows.
 * Tapping the profile card opens a list dialog, and the chosen item opens one of three edit
 * dialogs. Each edit dialog rejects empty input, writes the value to MainActivity.sp with apply()
 * and updates the matching view. The other rows build URLs from stored preference values and open
 * SniffingActivity or BrowserJsActivity, or fetch text over HTTP and share it; some rows first
 * pass a PermissionUtils check with request code 201.
 */
package com.taltedex.toolbox.fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taltedex.toolbox.activity.BrowserJsActivity;
import com.taltedex.toolbox.activity.MainActivity;
import com.taltedex.toolbox.activity.SniffingActivity;
import com.taltedex.toolbox.base.BaseFragment;
import com.taltedex.toolbox.databinding.FragmentHomeFourBinding;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

import app.util.UrlChecker;
import app.util.PermissionUtils;
import app.util.TaskAccessGuard;
import util.AppUtils;
import app.util.SessionUrlBuilder;

import dialog.ListDialog;

import listener.ItemClickListener;

import dialog.DialogHelper;

import network.HttpCall;

/**
 * Gets its view binding and host activity through onInitView, and keeps every view setup in that
 * one method.
 */
public class HomeFourFragment extends BaseFragment<FragmentHomeFourBinding> {

    private TaskAccessGuard taskAccessGuard;



    /**
     * Needs no work on hide, because the edit dialogs write straight to the bound views.
     */
    @Override
    public void onHidden() {

    }

    /**
     * Needs no work on show either; the labels already reflect the last saved edit.
     */
    @Override
    public void onShow() {

    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeFourBinding binding, FragmentActivity activity) {
        // Created from the fragment's context before any listener is attached.
        taskAccessGuard = new TaskAccessGuard(context);
        // Builds the avatar URL as prefix + stored value + suffix; the inner getString is only the
        // default for the outer key, so a second stored value is used when the first is missing.
        // skipMemoryCache(true) stops a new request from reusing an in-memory bitmap, so the load
        // goes to the disk cache or the network.
        Glide.with(this)
                .asBitmap()
                .load(StringHelper.decodeValue("") + MainActivity.sp.getString(StringHelper.decodeValue(""), MainActivity.sp.getString(StringHelper.decodeValue(""),StringHelper.decodeValue(""))) + StringHelper.decodeValue(""))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new BitmapImageViewTarget(binding.FHFUserIcon) {
                    // Overrides the target's default handling so the bitmap is set by hand, and
                    // only when Glide delivers a non-null resource.
                    @Override
                    public void onResourceReady (Bitmap resource, Transition<? super Bitmap> transition){
                        if (resource != null) {
                            activity.runOnUiThread(() -> setIcon(binding, resource)); // 确保也在UI线程设置
                        }
                    }
                    // Writes to the same FHFUserIcon view that the target was built around.
                    private static void setIcon (FragmentHomeFourBinding binding, Bitmap resource){
                        binding.FHFUserIcon.setImageBitmap(resource);
                    }
                });
        // Shows the stored name; if there is none, the default is another stored value with a
        // suffix appended.
        binding.FHFUserName.setText(MainActivity.sp.getString(StringHelper.decodeValue(""), MainActivity.sp.getString(StringHelper.decodeValue(""),"") + StringHelper.decodeValue("")));
        // Falls back to a constant when no signature has been saved yet.
        binding.FHFUserSignature.setText(MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        // Opens a cancelable ListDialog with three entries whenever the profile card is tapped.
        binding.FHFUserInfo.setOnClickListener(view -> {
            // 创建Builder对象
            ListDialog.Builder builder = new ListDialog.Builder(getContext());
            builder.setCancelable(true);
            builder.setItems(
                    StringHelper.decodeValue(""),
                    new String[]{StringHelper.decodeValue(""), StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                    null, 4,
                    new ItemClickListener() {
                        // Dispatches on the item text, not on position, so each compared string
                        // must equal the matching entry passed to setItems; text that matches none
                        // does nothing.
                        @Override
                        public void onItemClick(int position, final String text) {
                            // 列表项的点击事件
                            if (text.equals(StringHelper.decodeValue(""))) {
                                // 修改头像
                                ModifyPicture();
                            } else if (text.equals(StringHelper.decodeValue(""))) {
                                // 修改用户名
                                FHFUserName();

                            } else if (text.equals(StringHelper.decodeValue(""))) {
                                // 修改个人签名
                                FHFUserSignature();
                            }
                        }
                    }).show();
        });

        // Opens SniffingActivity with a URL built by UrlChecker, to which SessionUrlBuilder
        // appends the user id; the URL goes in as an intent extra.
        binding.gedan.setOnClickListener(view -> {
            Intent intent = new Intent();
            String url = UrlChecker.buildUrl(StringHelper.decodeValue(""));

            url = SessionUrlBuilder.appendUserId(url);

            intent.putExtra(StringHelper.decodeValue(""), url);
            intent.setClass(context, SniffingActivity.class);
            context.startActivity(intent);
        });

        /**
         * 分享给好友
         */
        //分享给好友
        binding.share.setOnClickListener(view -> {
            // If the permission is missing, checkAndRequest returns false and the tap ends here;
            // nothing resumes afterwards, so the user has to tap again once the permission is
            // granted.
            if (!PermissionUtils.checkAndRequest(context, 201, StringHelper.decodeValue(""))) {
                return;
            }

            // Shown before the request starts; both callback paths dismiss the same
            // AppUtils.loadingDialog.
            AppUtils.showLoadingDialog(context);
            try {
                request.RequestBuilder requestBuilder = http.HttpClient.get();
                // Joins two stored values with a constant between them to form the request URL.
                String url = MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue("") + MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
                requestBuilder.url(url);
                requestBuilder.build()
                   .enqueue(new callback.ResponseCallback<String>() {
                       // Hands a successful body to handleResponse, which closes the loading
                       // dialog and shares the text.
                       @Override
                       public void onResponse(String response, int id) {
                           handleResponse(response);
                       }

                       // Closes the loading dialog and shows a short error message tied to the
                       // tapped view's context.
                       @Override
                       public void onError(HttpCall call, Exception e, int id) {
                           AppUtils.loadingDialog.dismiss();
                           DialogHelper.error(view.getContext(), StringHelper.decodeValue(""), Toast.LENGTH_SHORT, true).show();
                       }

                       // Passes the whole response body, unchanged, to AppUtils.shareText using
                       // the fragment's context.
                       private void handleResponse(String response) {
                           AppUtils.loadingDialog.dismiss();
                           AppUtils.shareText(HomeFourFragment.this.context, response);
                       }
                   });
            } catch (Exception e) {
                // Catches only exceptions thrown while building or enqueueing the request;
                // failures after that arrive through onError.
                e.printStackTrace();
            }
        });

        // 问题反馈
        binding.WTFK.setOnClickListener(view -> {
            // Unlike help and about, this row starts its activity without a permission check.
            Intent intent = new Intent();
            // Joins three stored values with two constants between them, in a fixed order, into
            // the extra passed to SniffingActivity.
            String encodedParams = MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) +
                    StringHelper.decodeValue("") +
                    MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) +
                    StringHelper.decodeValue("") +
                    MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
            intent.putExtra(StringHelper.decodeValue(""), encodedParams);
            intent.setClass(activity, SniffingActivity.class);
            activity.startActivity(intent);
        });

        // 帮助
        binding.help.setOnClickListener(view -> {
            // Uses the same permission gate and request code 201 as the share row.
            if (!PermissionUtils.checkAndRequest(context, 201, StringHelper.decodeValue(""))) {
                return;
            }
            Intent intent = new Intent();
            // Only one stored value plus a constant suffix makes up this URL.
            String encodedParams = MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) +
                    StringHelper.decodeValue("");
            intent.putExtra(StringHelper.decodeValue(""), encodedParams);
            intent.setClass(activity, SniffingActivity.class);
            activity.startActivity(intent);
        });

        // 关于我们
        binding.AboutUs.setOnClickListener(view -> {
            // Same permission gate as the help row.
            if (!PermissionUtils.checkAndRequest(context, 201, StringHelper.decodeValue(""))) {
                return;
            }
            Intent intent = new Intent();
            // Joined in the same three-part layout as the feedback row, but the target is
            // BrowserJsActivity.
            String encodedParams = MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) +
                    StringHelper.decodeValue("") +
                    MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) +
                    StringHelper.decodeValue("") +
                    MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
            intent.putExtra(StringHelper.decodeValue(""), encodedParams);
            intent.setClass(activity, BrowserJsActivity.class);
            activity.startActivity(intent);
        });
    }

    /**
     * 修改头像
     */
    private void ModifyPicture() {
        // Both buttons are built with null listeners and get their real handlers in the
        // OnShowListener. A builder listener would always close the dialog, but this way an empty
        // input can keep it open; getButton also returns null until the dialog is shown.
        AlertDialog mDialog = new MaterialAlertDialogBuilder(requireContext())
                .setPositiveButton(StringHelper.decodeValue(""), null)
                .setNegativeButton(StringHelper.decodeValue(""), null)
                .create();
        mDialog.setTitle(StringHelper.decodeValue(""));
        mDialog.setMessage(StringHelper.decodeValue(""));
        // Inflates the shared dialog_edit layout, which is also used by the name and signature
        // dialogs, and expects textInputLayout and textInputEditText in it.
        View contentView = View.inflate(requireContext(), R.layout.dialog_edit, null);
        mDialog.setView(contentView);
        TextInputLayout textInputLayout = contentView.findViewById(R.id.textInputLayout);
        TextInputEditText textInputEditText = contentView.findViewById(R.id.textInputEditText);
        textInputLayout.setHint(StringHelper.decodeValue(""));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears any earlier error as soon as the user starts editing again.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDialog.setOnShowListener(di -> {
            Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positiveButton.setOnClickListener(view -> {
                // TextUtils.isEmpty treats null and length 0 as empty; text made only of spaces
                // passes this check.
                if (TextUtils.isEmpty(textInputEditText.getText())) {
                    textInputLayout.setError(StringHelper.decodeValue(""));
                    textInputLayout.setErrorEnabled(true);
                } else {
                    mDialog.dismiss();
                    // Saves the entered text with apply(), which writes in the background, before
                    // the new avatar is loaded.
                    MainActivity.sp.edit().putString(StringHelper.decodeValue(""), String.valueOf(textInputEditText.getText())).apply();
                    // Wraps the entered text in the same kind of prefix and suffix as the initial
                    // avatar load. The target is looked up through requireActivity rather than the
                    // binding, so the fragment's view must be attached to the activity.
                    Glide.with(this).load(StringHelper.decodeValue("") + textInputEditText.getText() + StringHelper.decodeValue("")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) requireActivity().findViewById(R.id.FHF_user_icon));
                    DialogHelper.success(view.getContext(), StringHelper.decodeValue(""), Toast.LENGTH_SHORT, true).show();
                }
            });
            negativeButton.setOnClickListener(view -> {
                mDialog.dismiss();
            });
        });
        // Shows the dialog first, because the window attributes changed below act on the window
        // that show() creates.
        mDialog.show();
        //        修改 Dialog 的宽度
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Divides before multiplying, so the remainder is lost: 1080 px gives 108 * 9 = 972, and
        // 1085 px gives 972 as well.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;  // 设置 Dialog 的宽度
        mDialog.getWindow().setAttributes(layoutParams);

        //进出动画：
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * 修改用户名
     */
    private void FHFUserName() {
        // Follows the same dialog pattern as ModifyPicture, but the field starts out holding the
        // current stored name.
        AlertDialog mDialog = new MaterialAlertDialogBuilder(requireContext())
                .setPositiveButton(StringHelper.decodeValue(""), null)
                .setNegativeButton(StringHelper.decodeValue(""), null)
                .create();
        mDialog.setTitle(StringHelper.decodeValue(""));
        mDialog.setMessage(StringHelper.decodeValue(""));
        View contentView = View.inflate(requireContext(), R.layout.dialog_edit, null);
        mDialog.setView(contentView);
        TextInputLayout textInputLayout = contentView.findViewById(R.id.textInputLayout);
        TextInputEditText textInputEditText = contentView.findViewById(R.id.textInputEditText);
        // Sets a plain single-class text input so that the dialog_edit field takes ordinary text.
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        textInputLayout.setHint(StringHelper.decodeValue(""));
        // Prefills the field with the stored name, or a constant if nothing is stored, so pressing
        // confirm without editing saves the current value again.
        textInputEditText.setText(MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDialog.setOnShowListener(di -> {
            Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positiveButton.setOnClickListener(view -> {
                if (TextUtils.isEmpty(textInputEditText.getText())) {
                    textInputLayout.setError(StringHelper.decodeValue(""));
                    textInputLayout.setErrorEnabled(true);
                } else {
                    mDialog.dismiss();
                    // Saves before updating the label; the label then shows the same text that was
                    // saved.
                    MainActivity.sp.edit().putString(StringHelper.decodeValue(""), String.valueOf(textInputEditText.getText())).apply();
                    // Updates the bound label directly, so there is no need to re-read preferences
                    // or reload the fragment.
                    binding.FHFUserName.setText(textInputEditText.getText());
                    DialogHelper.success(view.getContext(), StringHelper.decodeValue(""), Toast.LENGTH_SHORT, true).show();
                }
            });
            negativeButton.setOnClickListener(view -> {
                mDialog.dismiss();
            });
        });
        mDialog.show();
        //修改 Dialog 的宽度
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;  // 设置 Dialog 的宽度
        mDialog.getWindow().setAttributes(layoutParams);

        //进出动画：
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * 修改个人签名
     */
    private void FHFUserSignature() {
        // Same pattern as the name dialog, applied to the signature key and the signature label.
        AlertDialog mDialog = new MaterialAlertDialogBuilder(requireContext())
                .setPositiveButton(StringHelper.decodeValue(""), null)
                .setNegativeButton(StringHelper.decodeValue(""), null)
                .create();
        mDialog.setTitle(StringHelper.decodeValue(""));
        mDialog.setMessage(StringHelper.decodeValue(""));
        View contentView = View.inflate(requireContext(), R.layout.dialog_edit, null);
        mDialog.setView(contentView);
        TextInputLayout textInputLayout = contentView.findViewById(R.id.textInputLayout);
        TextInputEditText textInputEditText = contentView.findViewById(R.id.textInputEditText);
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        textInputLayout.setHint(StringHelper.decodeValue(""));
        // Prefills the field with the current signature, falling back to a constant.
        textInputEditText.setText(MainActivity.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDialog.setOnShowListener(di -> {
            Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positiveButton.setOnClickListener(view -> {
                if (TextUtils.isEmpty(textInputEditText.getText())) {
                    textInputLayout.setError(StringHelper.decodeValue(""));
                    textInputLayout.setErrorEnabled(true);
                } else {
                    mDialog.dismiss();
                    // Saves the new signature with apply(); the same text is then set on the bound
                    // signature view.
                    MainActivity.sp.edit().putString(StringHelper.decodeValue(""), String.valueOf(textInputEditText.getText())).apply();
                    binding.FHFUserSignature.setText(textInputEditText.getText());
                    DialogHelper.success(view.getContext(), StringHelper.decodeValue(""), Toast.LENGTH_SHORT, true).show();
                }
            });
            negativeButton.setOnClickListener(view -> {
                mDialog.dismiss();
            });
        });
        mDialog.show();
        //修改 Dialog 的宽度
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Sizes the dialog to nine tenths of the screen width with the same integer rounding as
        // the other two dialogs.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;  // 设置 Dialog 的宽度
        mDialog.getWindow().setAttributes(layoutParams);

        //进出动画：
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Empty, because all loading happens eagerly in onInitView.
     */
    @Override
    public void lazyLoad() {
    }
}
