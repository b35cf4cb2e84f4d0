/*
 * What to do once permissions are answered: showPrompt when they are granted, onPromptHidden
 * with the permission that was denied.
 */
package shared.ui.prompt;

public abstract class PromptBase {

    public abstract void showPrompt();

    public void onPromptHidden(String permission) {
    }
}
