/*
 * A text view whose top compound drawable shows icon or iconOn according to its checked state,
 * which only setChecked changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A tab of the tab bar: its icon over its word, the icon's "on" form while it is checked. */
public class TabButton extends TextView {
    public int icon;
    public int iconOn;
    public boolean checked = false;

    public TabButton(Context context, int icon, int iconOn) {
        super(context);
        this.icon = icon;
        this.iconOn = iconOn;
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        // Runs after icon and iconOn are stored, so the tab starts with its plain icon.
        setChecked(false);
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        setCompoundDrawablesWithIntrinsicBounds(0, checked ? iconOn : icon, 0, 0);
    }
}
