/*
 * Concrete AbsoluteLayout used for every bar, panel and row, so its children carry x, y params.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsoluteLayout;

/** The layout that the screen's bars, panels and rows are made of; children are placed at x, y. */
public class PanelLayout extends AbsoluteLayout {
    public PanelLayout(Context context) {
        super(context);
    }
}
