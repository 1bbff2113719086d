/*
 * A platform seek bar that echoes user drags into its row's value text. setValue moves the bar
 * without touching that text.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * A seek bar of a settings row. While the user drags it, the row's value text shows the value as
 * applyConfig writes it: the number, then the unit.
 */
public class SeekBar extends android.widget.SeekBar {
    public TextView valueText = null;
    public String unit = "";

    public SeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the text, so progress set by setValue leaves the text as
                // it was. valueText must be set before the first drag.
                if (fromUser) {
                    valueText.setText(String.valueOf(progress) + unit);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {}
        });
    }

    public final void setValue(int value, int max) {
        // Max is set first because the platform clamps progress to the current max: setting 80
        // while max is still 50 would leave 50.
        setMax(max);
        setProgress(value);
    }

    public final void setActive(boolean active) {
        setEnabled(active);
    }
}
