/*
 * Callback that a ToggleSwitch calls after each tap has flipped it.
 */
package unnamed;

/** Told when the user flips a ToggleSwitch: state is 1 when it is now on, 0 when off. */
public interface ToggleListener {
    void onToggled(ToggleSwitch toggleSwitch, int state, boolean checked);
}
