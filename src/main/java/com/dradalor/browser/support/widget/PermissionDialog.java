/*
 * A one-button dialog, built by PermissionDialogBuilder much like a single-button NormalDialog.
 * The builder collects the title, message, a button label and a DialogInterface listener. Its
 * create() passes them to a new PermissionDialog and supplies PermissionDialogDismissListener when
 * the button is labelled but has no listener. The dialog stores the values, then in onCreate
 * inflates dialog_permission, binds its views and registers a PermissionDialogShowListener built
 * from itself.
 */
package com.dradalor.browser.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalor.browser.R;

public class PermissionDialog extends Dialog {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.contentView)
    TextView contentView;
    @BindView(R.id.okBtn)
    Button okBtn;

    String titleText;
    String messageText;
    String positiveText;
    View.OnClickListener positiveListener;
    /**
     * Records that setPositiveButton ran. It stays true even when the listener passed was null.
     */
    boolean positiveSet = false;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, or titleView, contentView and okBtn
        // cannot be found.
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);
        bindShowListener();
    }

    private void bindShowListener() {
        setOnShowListener(new PermissionDialogShowListener(this));
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveSet = true;
        positiveText = text;
        // The DialogInterface listener is wrapped together with this dialog into a
        // View.OnClickListener; a null listener leaves the field unchanged.
        if (listener != null)
            positiveListener = new PermissionDialogOkClickListener(this, listener);
    }

    public void setMessageText(String text) {
        messageText = text;
    }

    /**
     * The int overloads resolve resources through context.getString before delegating. cancelable
     * starts as true.
     */
    public static class PermissionDialogBuilder {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private boolean cancelable = true;
        private View.OnClickListener viewListener;
        int theme;

        public PermissionDialogBuilder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public PermissionDialogBuilder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public PermissionDialogBuilder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public PermissionDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PermissionDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PermissionDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public PermissionDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public PermissionDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PermissionDialog create() {
            final PermissionDialog dialog = new PermissionDialog(context, theme);
            dialog.setTitleText(title);
            dialog.setMessageText(message);
            // With an empty or null label no button is configured and positiveSet stays false. The
            // fallback listener is kept in the builder, so repeated create() calls share it.
            if (!TextUtils.isEmpty(positiveText)) {
                if (positiveListener == null)
                    positiveListener = new PermissionDialogDismissListener(this);
                dialog.setPositiveButton(positiveText, positiveListener);
            }
            dialog.setCancelable(cancelable);
            // Outside touches never cancel, whatever cancelable says.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
