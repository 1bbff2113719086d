/*
 * Lays out settings panels row by row on absolute layouts, using shared sizes that setup computes.
 * nextX places each control by reading the last child's x and width. Controls therefore go in left
 * to right in the order they are added, and a row's width is shared by everything added before.
 * setup must run before any other call; otherwise context is null and every size is zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.tvt.skin.DropView;

/**
 * Builds the settings panels and their rows. A row is as wide as its panel and rowHeight high: a
 * label on the left, then its controls from left to right, each a margin after the one before.
 */
public class PanelHelper {
    public Context context = null;
    public int width = 0;
    public int rowHeight = 0;
    public int margin = 0;
    public int textSize = 0;

    /** Sizes for the panels to come, once the view knows its own. */
    public final void setup(Context context, int width, int rowHeight) {
        this.context = context;
        this.width = width;
        this.rowHeight = rowHeight;
        // The margin scales 5 pixels of a 640-wide reference: a width of 1080 gives 8.
        margin = width * 5 / 640;
        textSize = TextSizes.textSizeLarge * ScreenInfo.width / 640;
    }

    /** A panel filling the content area, hidden until the view shows it. */
    public final PanelLayout addPanel(PanelLayout contentLayout, int height) {
        PanelLayout panel = BaseCameraView.addLayout(context, contentLayout, width, height, 0, 0);
        panel.setVisibility(View.INVISIBLE);
        return panel;
    }

    /** Row index of panel, with its label. */
    public final PanelLayout addRow(PanelLayout panel, int labelId, int index) {
        // Row index sits at y = index * rowHeight. The label, added first, starts at the margin
        // and takes 28% of the width, 302 of 1080.
        PanelLayout row = BaseCameraView.addLayout(context, panel, width, rowHeight, 0, index * rowHeight);
        addText(row, context.getString(labelId), width * 28 / 100, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return row;
    }

    /** A drop list of the string array itemsId, to the end of the row. */
    public final DropView addDrop(PanelLayout row, int id, int itemsId, DropView.OnItemSelectListener listener) {
        DropView drop = new DropView(context, context.getResources().getStringArray(itemsId));
        drop.setId(id);
        drop.onItemSelectListener = listener;
        drop.setGravity(Gravity.CENTER_VERTICAL);
        drop.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Takes whatever width remains. After a 302-wide label at x 8 with margin 8, the drop
        // starts at 318 and spans 1080 - 8 - 318 = 754.
        return place(row, drop, width - margin - nextX(row));
    }

    public final ToggleSwitch addSwitch(PanelLayout row, int id, ToggleListener listener) {
        ToggleSwitch toggleSwitch = new ToggleSwitch(context, listener);
        toggleSwitch.setId(id);
        toggleSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return place(row, toggleSwitch, width * 15 / 100);
    }

    /** A seek bar and, after it, the value text that it writes while the user drags it. */
    public final SeekBar addSeekBar(PanelLayout row) {
        // The bar ends at 80% of the width and the value text fills the rest. After that label,
        // the bar runs from 318 to 864, and the text starts at 872 and is 200 wide.
        SeekBar seekBar = place(row, new SeekBar(context), width * 80 / 100 - nextX(row));
        seekBar.valueText = addText(row, "", width - margin - nextX(row), Gravity.CENTER);
        return seekBar;
    }

    /** A time of day, "HH:mm", in a third of the row's width. */
    public final TextView addTimeText(PanelLayout row) {
        // Placed at nextX after whatever the row already holds; a width of 1080 gives 352 pixels.
        return addText(row, "00:00", width / 3 - margin, Gravity.CENTER);
    }

    private TextView addText(PanelLayout row, String text, int textWidth, int gravity) {
        TextView textView = BaseCameraView.addTextView(context, row, text, textWidth, rowHeight, nextX(row), 0, gravity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }

    private <T extends View> T place(PanelLayout row, T view, int viewWidth) {
        row.addView(view, new AbsoluteLayout.LayoutParams(viewWidth, rowHeight, nextX(row), 0));
        return view;
    }

    /** Where the row's next view starts: a margin after its last one. */
    private int nextX(PanelLayout row) {
        if (row.getChildCount() == 0) {
            return margin;
        }
        // The cast assumes every child of a row carries AbsoluteLayout params, which holds for
        // views added through this class.
        AbsoluteLayout.LayoutParams last = (AbsoluteLayout.LayoutParams) row.getChildAt(row.getChildCount() - 1).getLayoutParams();
        return last.x + last.width + margin;
    }
}
