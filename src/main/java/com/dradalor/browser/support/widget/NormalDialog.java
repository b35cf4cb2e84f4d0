/*
 * A two-button alert dialog assembled through NormalDialogBuilder. The builder collects the title,
 * message, button labels and DialogInterface listeners. Its create() passes them to a new
 * NormalDialog and supplies a dismiss listener for any labelled button that has none. The dialog
 * only keeps these values in fields. On creation it inflates dialog_normal, binds its four views
 * with ButterKnife and registers a NormalDialogShowListener built from itself as the show
 * listener.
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

public class NormalDialog extends Dialog {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.contentView)
    TextView contentView;
    @BindView(R.id.okBtn)
    Button okBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;

    /**
     * No method in this class writes these texts or wrapped listeners into the bound views; they
     * are only stored here.
     */
    String titleText;
    String messageText;
    String positiveText;
    String negativeText;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    /**
     * These flags record that the matching setter ran, and they become true even when the listener
     * passed was null.
     */
    boolean positiveSet = false;
    boolean negativeSet = false;

    public NormalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the @BindView ids are looked up
        // in it; with the order reversed the required views are not found.
        setContentView(R.layout.dialog_normal);
        ButterKnife.bind(this);
        // The show listener is registered after binding, so the dialog it receives already has its
        // view fields filled.
        bindShowListener();
    }

    private void bindShowListener() {
        setOnShowListener(new NormalDialogShowListener(this));
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveSet = true;
        positiveText = text;
        // With a null listener, positiveListener keeps whatever it held before, which is null
        // unless the setter was called earlier, while positiveSet still turns true.
        if (listener != null) positiveListener = new NormalDialogOkClickListener(this, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeSet = true;
        negativeText = text;
        if (listener != null)
            negativeListener = new NormalDialogCancelClickListener(this, listener);
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setMessageText(String text) {
        messageText = text;
    }

    /**
     * Every setter returns the builder for chaining. Each int overload resolves a string resource
     * with context.getString and then delegates to its String version.
     */
    public static class NormalDialogBuilder {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private View.OnClickListener viewListener;
        int theme;

        public NormalDialogBuilder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public NormalDialogBuilder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public NormalDialogBuilder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public NormalDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public NormalDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NormalDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public NormalDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public NormalDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public NormalDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public NormalDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A button is configured only when its label is non-empty, and TextUtils.isEmpty treats
         * both null and "" as empty. The fallback dismiss listener is written back into the
         * builder field, so a second create() reuses the same instance.
         */
        public NormalDialog create() {
            final NormalDialog dialog = new NormalDialog(context, theme);
            dialog.setTitleText(title);
            dialog.setMessageText(message);
            if (!TextUtils.isEmpty(positiveText)) {
                if (positiveListener == null)
                    positiveListener = new NormalDialogOkDismissListener(this);
                dialog.setPositiveButton(positiveText, positiveListener);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                if (negativeListener == null)
                    negativeListener = new NormalDialogCancelDismissListener(this);
                dialog.setNegativeButton(negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            // Touches outside never cancel the dialog, even when cancelable is true; cancelable
            // still governs the back key.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
