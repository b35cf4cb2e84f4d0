/*
 * Builds and shows the app's custom dialogs (update prompt, two-button notice and progress
 * dialog), all styled with UpdateDialogStyle. Each helper returns null without showing anything
 * when the activity is null or finishing, so callers must check the result before using it.
 */
package com.dradalor.browser.support.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dradalor.browser.R;
import com.dradalor.browser.support.widget.NormalDialog;
import com.dradalor.browser.support.widget.ProgressDialog;
import com.dradalor.browser.support.widget.UpdateDialog;

public class DialogUtils {

    private DialogUtils() {
        // Thrown so that even reflective construction fails; the class offers only static helpers.
        throw new RuntimeException("该类无法实例化");
    }


    /**
     * 显示升级提示框
     */
    public static UpdateDialog showUpdateDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener, View.OnClickListener neutralViewListener, boolean isForceUpdate) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        UpdateDialog.UpdateDialogBuilder builder = new UpdateDialog.UpdateDialogBuilder(activity, R.style.UpdateDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // A forced update can't be cancelled and gets no negative button, which leaves the
        // positive button as the only standard button.
        builder.setCancelable(!isForceUpdate);
        builder.setPositiveButton(R.string.update_btn_ok, listener);
        builder.setExtraClickListener(neutralViewListener);
        if (!isForceUpdate) {// 如果不是强制升级，需要显示取消按钮
            builder.setNegativeButton(R.string.update_btn_cancel, null);
        }

        UpdateDialog dialog = builder.create();
        if (isForceUpdate) {
            // Attached to the created dialog so that key-down events reach activity.onKeyDown
            // while this uncancellable dialog is showing.
            dialog.setOnKeyListener(new ActivityKeyListener(activity));
        }
        dialog.show();
        return dialog;
    }


    /**
     * 显示提示框（可以包含两个button）
     */
    public static NormalDialog showNormalDialog(Activity activity, String title, String message, String positiveText,
                                                DialogInterface.OnClickListener positiveClickListener
    ) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(activity, R.style.UpdateDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveClickListener);
        // The negative button gets a null listener; only the positive button carries caller code.
        builder.setNegativeButton(R.string.cancel, null);

        NormalDialog dialog = builder.create();
        dialog.show();

        return dialog;

    }

    public static ProgressDialog showProgressDialog(Activity activity,String message){
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // Only a message is set on this builder, with no title or buttons.
        ProgressDialog.ProgressDialogBuilder builder = new ProgressDialog.ProgressDialogBuilder(activity,R.style.UpdateDialogStyle);
        builder.setMessage(message);
        ProgressDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

}
