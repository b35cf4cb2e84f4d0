/*
 * An update-prompt dialog with title, content, cancel, OK and an underlined error text view,
 * assembled by UpdateDialogBuilder. The builder collects texts, DialogInterface listeners and an
 * extra View.OnClickListener. Its create() passes them to a new UpdateDialog, supplying
 * UpdateDialogDismissListener or DismissClickListener for labelled buttons that lack a listener.
 * The dialog only stores these values. onCreate inflates dialog_update, binds the five views,
 * underlines the error view and registers an UpdateDialogShowListener built from itself.
 */
package com.dradalor.browser.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalor.browser.R;

public class UpdateDialog extends Dialog {


    @BindView(R.id.updateTitleView)
    TextView updateTitleView;
    @BindView(R.id.updateContentView)
    TextView updateContentView;
    @BindView(R.id.updateCancelBtn)
    Button updateCancelBtn;
    @BindView(R.id.updateOkBtn)
    Button updateOkBtn;
    @BindView(R.id.updateErrorView)
    TextView updateErrorView;

    String titleText;
    String messageText;
    String positiveText;
    String negativeText;
    /**
     * Stored as given, with no wrapping, and null when the builder never set it.
     */
    View.OnClickListener extraClickListener;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    /**
     * Become true whenever the matching setter runs, including with a null listener.
     */
    boolean positiveSet = false;
    boolean negativeSet = false;

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        // Runs after binding, because it dereferences updateErrorView.
        setupErrorView();
    }

    private void setupErrorView() {
        // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG alone, so anti-aliasing has
        // to be switched back on afterwards; swapping the two lines would drop it.
        updateErrorView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        updateErrorView.getPaint().setAntiAlias(true);
        // The show listener is registered here rather than in onCreate, so it depends on this
        // setup having run.
        setOnShowListener(new UpdateDialogShowListener(this));
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveSet = true;
        positiveText = text;
        // Wraps the DialogInterface listener with this dialog into a View.OnClickListener; a null
        // listener keeps the old field value.
        if (listener != null) positiveListener = new UpdateDialogOkClickListener(this, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeSet = true;
        negativeText = text;
        if (listener != null)
            negativeListener = new UpdateDialogCancelClickListener(this, listener);
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setExtraClickListener(View.OnClickListener listener) {
        extraClickListener = listener;
    }

    public void setMessageText(String text) {
        messageText = text;
    }

    /**
     * Every setter returns the builder for chaining. The int overloads resolve a string resource
     * with context.getString and delegate to the String version; cancelable defaults to true.
     */
    public static class UpdateDialogBuilder {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener extraClickListener;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        int theme;

        public UpdateDialogBuilder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public UpdateDialogBuilder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public UpdateDialogBuilder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public UpdateDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public UpdateDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UpdateDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public UpdateDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public UpdateDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public UpdateDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public UpdateDialogBuilder setExtraClickListener(View.OnClickListener listener) {
            this.extraClickListener = listener;
            return this;
        }

        public UpdateDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context, theme);
            dialog.setTitleText(title);
            dialog.setMessageText(message);
            // TextUtils.isEmpty is true for both null and "", so only labelled buttons are
            // configured.
            if (!TextUtils.isEmpty(positiveText)) {
                if (positiveListener == null)
                    positiveListener = new UpdateDialogDismissListener(this);
                dialog.setPositiveButton(positiveText, positiveListener);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                if (negativeListener == null)
                    negativeListener = new DismissClickListener(this);
                dialog.setNegativeButton(negativeText, negativeListener);
            }
            // Passed through even when null, which overwrites nothing since a new dialog starts
            // with null.
            dialog.setExtraClickListener(extraClickListener);
            dialog.setCancelable(cancelable);
            // Outside touches never cancel, even with cancelable true.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
