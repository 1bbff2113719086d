/*
 * Callback that the base view's title bar and tabs call into.
 */
package unnamed;

/** Told of the title bar's commands and of the tab that the user picks. */
public interface CommandListener {
    void onCommand(int command);

    void onPanelSelected(int panelId);
}
