/*
 * A message-only progress dialog. ProgressDialogBuilder passes a message to a new ProgressDialog
 * and leaves it non-cancelable. The dialog inflates dialog_progress in onCreate, binds contentView
 * and registers a ProgressDialogShowListener built from itself; setMessageText can change the text
 * later.
 */
package com.dradalor.browser.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalor.browser.R;

public class ProgressDialog extends Dialog {

    @BindView(R.id.contentView)
    TextView contentView;

    /**
     * Holds the latest message even while the view is not shown.
     */
    String messageText;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);
        bindShowListener();
    }

    private void bindShowListener() {
        setOnShowListener(new ProgressDialogShowListener(this));
    }

    public void setMessageText(String text) {
        messageText = text;
        // contentView is bound only in onCreate, so before the first show it is still null. The
        // text is therefore pushed into the view only while the dialog is showing.
        if (isShowing()) {
            contentView.setText(messageText);
        }
    }

    public static class ProgressDialogBuilder {

        private Context context;
        private String message;
        /**
         * Defaults to false and the builder has no setter for it, so built dialogs ignore the back
         * key.
         */
        private boolean cancelable = false;
        int theme;

        public ProgressDialogBuilder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public ProgressDialogBuilder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public ProgressDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ProgressDialog create() {
            final ProgressDialog dialog = new ProgressDialog(context, theme);
            // Called before show, so the message is only stored at this point.
            dialog.setMessageText(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
