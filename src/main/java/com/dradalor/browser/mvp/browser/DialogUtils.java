/*
 * Builds and sizes two kinds of dialog for an Activity: a list dialog of DialogItem actions and a
 * one-line text input dialog. Both first build and show the dialog through the builder, then call
 * resizeDialog, which caps the window width at a dimension value or at the screen width minus
 * padding, whichever is smaller. Each DialogItem holds a title resource, a visibility flag and an
 * action. Taps are handled by DialogItemClickListener and the edit dialog's button by
 * EditTextConfirmListener.
 */
package com.dradalor.browser.mvp.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.dradalor.browser.R;

import java.util.ArrayList;
import java.util.List;

import common.lib.core.ui.utils.DimensionUtil;
import common.lib.core.ui.utils.ScreenUtil;

public class DialogUtils {

    /**
     * Display a dialog with a list of items.
     *
     * @param activity the activity on which the dialog will be shown.
     * @param titleRes the resource string id for the title of the dialog.
     * @param items    a list of {@link DialogItem} entries.
     */
    public static void showItemsDialogRes(@NonNull Activity activity,
                                          @StringRes int titleRes, @NonNull DialogItem... items) {
        // The resource is turned into a String here; an invalid id makes getString throw before
        // any dialog is built.
        String title = activity.getString(titleRes);
        showItemsDialog(activity, title, items);
    }

    /**
     * Display a dialog with a list of items.
     *
     * @param activity the activity on which the dialog will be shown.
     * @param title    the title of the dialog.
     * @param items    a list of {@link DialogItem} entries.
     */
    public static void showItemsDialog(@NonNull Activity activity,
                                       @Nullable String title,
                                       @NonNull DialogItem... items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.list_dialog, null);
        TextView tv = view.findViewById(R.id.dialog_title);
        ListView lv = view.findViewById(R.id.dialog_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // Only visible items are copied here, so hidden ones get neither a row nor a position in
        // the click listener.
        List<DialogItem> itemList = new ArrayList<>(1);
        for (DialogItem item : items) {
            // If every item is hidden, the dialog still shows, with an empty list.
            if (!item.isVisible()) {
                continue;
            }
            itemList.add(item);
        }
        for (DialogItem r : itemList) {
            adapter.add(activity.getString(r.getTitleRes()));
        }
        // TextUtils.isEmpty covers both null and "", so either leaves the title view's text as the
        // layout set it.
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        lv.setAdapter(adapter);
        lv.setDivider(null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        // Resizing is done after the dialog is built because it needs the dialog's window; the
        // window size is then forced to the computed width.
        resizeDialog(activity, dialog);
        // The listener gets the filtered list, so a row's index matches the visible item at that
        // position.
        lv.setOnItemClickListener(new DialogItemClickListener(itemList, dialog));
    }

    /**
     * Display a edit dialog.
     *
     * @param activity        the activity on which the dialog will be shown.
     * @param titleRes        the string resource id for the title of the dialog.
     * @param hintRes         the string resource id for the hint of the edit view.
     * @param positiveTextRes the string resource id for the positive button text.
     * @param listener        the listener for the dialog text.
     */
    public static void showEditDialogRes(@NonNull Activity activity,
                                         @StringRes int titleRes,
                                         @StringRes int hintRes,
                                         @StringRes int positiveTextRes,
                                         @NonNull TextInputListener listener) {
        // Passes null for the default text, so the field starts empty and shows only the hint.
        showEditDialog(activity, titleRes, hintRes, null, positiveTextRes, listener);
    }

    /**
     * Display a edit dialog.
     *
     * @param activity        the activity on which the dialog will be shown.
     * @param titleRes        the string resource id for the title of the dialog.
     * @param hintRes         the string resource id for the hint of the edit view.
     * @param textRes         the default text of the edit view.
     * @param positiveTextRes the string resource id for the positive button text.
     * @param listener        the listener for the dialog text.
     */
    public static void showEditDialog(@NonNull Activity activity,
                                      @StringRes int titleRes,
                                      @StringRes int hintRes,
                                      @Nullable String textRes,
                                      @StringRes int positiveTextRes,
                                      @NonNull TextInputListener listener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_text, null);
        EditText et = v.findViewById(R.id.dialog_edit_text);
        et.setHint(hintRes);
        // textRes is a String, not a resource id; when it is null the field is left empty.
        if (textRes != null) {
            et.setText(textRes);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setView(v)
                .setPositiveButton(positiveTextRes, new EditTextConfirmListener(listener, et))
                .show();
        // Only the button built with EditTextConfirmListener gets a handler; text is sent only
        // when that button is pressed.
        resizeDialog(activity, dialog);
    }

    /**
     * Example: a max size of 400 and padding of 16 with a screen width of 360 give screenWidth 360 −
     * 32 = 328, so the width is capped at 328. If max size were 300, 300 would stay.
     */
    public static void resizeDialog(@NonNull Context context, @NonNull Dialog dialog) {
        int maxWidth = DimensionUtil.getPixelSize(context, R.dimen.dialog_max_size);
        int padding = DimensionUtil.getPixelSize(context, R.dimen.dialog_padding);
        // Padding is subtracted on both sides so that the dialog leaves a margin at each screen
        // edge.
        int screenWidth = ScreenUtil.getScreenWidth(context) - padding * 2;
        if (maxWidth > screenWidth) {
            maxWidth = screenWidth;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Only the width is fixed and the height fits the content. A dialog with no window is
            // left unsized.
            window.setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface TextInputListener {
        void onTextEntered(String text);
    }

    /**
     * A subclass supplies execute(); DialogItemClickListener runs it before it dismisses the
     * dialog.
     */
    public static abstract class DialogItem {
        /**
         * Defaults to true, so an item made with the one-argument constructor is always shown.
         */
        private boolean visible = true;
        private final int titleRes;

        /**
         * Package access: only classes in this package can build an item that starts hidden.
         */
        DialogItem(@StringRes int titleRes, boolean visible) {
            this(titleRes);
            this.visible = visible;
        }

        protected DialogItem(@StringRes int titleRes) {
            this.titleRes = titleRes;
        }

        /**
         * Private, yet readable from DialogUtils because Java lets an enclosing class reach its
         * nested class's private members.
         */
        private boolean isVisible() {
            return visible;
        }

        @StringRes
        private int getTitleRes() {
            return titleRes;
        }

        public abstract void execute();
    }
}
