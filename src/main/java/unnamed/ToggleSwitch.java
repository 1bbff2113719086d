/*
 * A text-based on/off switch: on holds its state, setOn redraws its text and colour, and a tap
 * flips it before telling the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** An on/off switch. A tap flips it and tells its listener; setOn tells no one. */
public class ToggleSwitch extends TextView {
    public ToggleListener toggleListener;
    public boolean on = false;

    public ToggleSwitch(Context context, ToggleListener toggleListener) {
        super(context);
        this.toggleListener = toggleListener;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Draws the initial off state; the listener is not called, since setOn never calls it.
        setOn(false);
        setOnClickListener(view -> {
            setOn(!on);
            // Runs after the flip, so state and checked describe the new position: tapping an off
            // switch reports 1 and true.
            this.toggleListener.onToggled(this, on ? 1 : 0, on);
        });
    }

    public final boolean isOn() {
        return on;
    }

    public final void setOn(boolean on) {
        this.on = on;
        setText(on ? com.motorola.hellosecurity.R.string.on : com.motorola.hellosecurity.R.string.off);
        // Green while on, grey while off.
        setBackgroundColor(on ? 0xFF428730 : 0xFF757575);
    }
}
