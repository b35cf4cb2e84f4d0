/*
 * Base activity that checks the clipboard for an http or https link each time it resumes and
 * offers to open it in BrowserActivity. checkClipboardUrl extracts the link with findMatch, clears
 * the clipboard and shows a dialog. The dialog's button calls openUrl through
 * OpenUrlClickListener.
 */
package com.dradalor.browser.mvp;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.browser.BrowserActivity;
import com.dradalor.browser.support.utils.DialogUtils;
import com.dradalor.browser.support.widget.NormalDialog;
import com.dradalor.library.base.mvp.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonActivity extends BaseActivity {

    /**
     * Kept so a dialog from an earlier resume can be dismissed before a new one is shown, and
     * again on destroy.
     */
    NormalDialog clipboardDialog;

    private void checkClipboardUrl() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (TextUtils.isEmpty(clipboardManager.getText())){
            return;
        }
        String url = findMatch("(https?://[\\w-.:%#?&/\\+=]+)(?=\\s?)", clipboardManager.getText().toString().trim());
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Emptying the clipboard keeps the same link from prompting again on the next resume.
        clipboardManager.setText("");
        if (clipboardDialog != null && clipboardDialog.isShowing()) {
            clipboardDialog.dismiss();
        }
        clipboardDialog = DialogUtils.showNormalDialog(this, getString(R.string.clipboard_dialog_title), url, getString(R.string.open), new OpenUrlClickListener(this, url));

    }

    /**
     * Compiles the pattern on every call and returns the first match, or an empty string when
     * nothing matches.
     */
    protected String findMatch(String regex, String text){
        Pattern p;
        Matcher m;
        p = Pattern.compile(regex);
        m = p.matcher(text);
        if (m.find()) {
            return m.group();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (clipboardDialog != null) {
            clipboardDialog.dismiss();
            clipboardDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkClipboardUrl();
    }

    protected void openUrl(String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
