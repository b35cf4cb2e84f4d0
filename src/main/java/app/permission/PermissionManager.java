/*
 * Checks and requests runtime permissions. A prompt handed in with a request runs when the
 * activity forwards the result through onRequestPermissionsResult.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import shared.ui.prompt.PromptBase;

public final class PermissionManager {

    /**
     * Every request made through the Fragment overload uses this one code;
     * onRequestPermissionsResult takes no code, so any result settles the whole pending list.
     */
    private static final int REQUEST_CODE = 1001;

    private static final PermissionManager INSTANCE = new PermissionManager();

    /**
     * Prompts waiting for the system's answer: requestPermissions adds to it and each
     * onRequestPermissionsResult call empties it.
     */
    private final List<PromptBase> pending = new ArrayList<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    private PermissionManager() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * If any permission is missing, the whole array is requested again, granted ones included, and
     * the prompt waits; if all are held, the prompt shows at once.
     */
    public void requestPermissions(Fragment fragment, String[] permissions, PromptBase prompt) {
        for (String permission : permissions) {
            if (!hasPermission(fragment.requireContext(), permission)) {
                pending.add(prompt);
                requestPermissions(fragment.requireActivity(), permissions, REQUEST_CODE);
                return;
            }
        }
        prompt.showPrompt();
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // The list is copied and then cleared before any prompt runs, so a prompt that requests
        // again adds to the emptied list instead of the one being walked.
        List<PromptBase> prompts = new ArrayList<>(pending);
        pending.clear();
        // Keeps the last denied permission: for {A, B} with results {denied, denied}, B is passed
        // on.
        String denied = null;
        // Stops at the shorter array; with empty arrays, denied stays null and every pending
        // prompt is shown.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
            }
        }
        for (PromptBase prompt : prompts) {
            if (denied == null) {
                prompt.showPrompt();
            } else {
                prompt.onPromptHidden(denied);
            }
        }
    }
}
