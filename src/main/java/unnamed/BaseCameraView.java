/*
 * An abstract absolute layout that camera screens build on. Subclasses supply initViews and the
 * lifecycle calls, and this class holds the shared state plus static helpers that add a child at a
 * given size and x, y. The constructor's title height and initTitleBar both scale from ScreenInfo,
 * so ScreenInfo must be filled first. initTitleBar also reads this view's own layout params, so it
 * can run only after the view has been attached with them. Clicks from Save and from tabs come
 * back through CommandListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

/**
 * Base of a camera screen: keeps the camera's password, the player and the sender of commands,
 * builds the title bar, and places the plain views that the screen is made of at x, y.
 */
public abstract class BaseCameraView extends AbsoluteLayout implements CommandListener {
    public String password;
    public int titleHeight;
    /**
     * Stays null until a subclass or the starting activity assigns it; stopPlayer checks it for
     * null before use.
     */
    public PlayerView playerView = null;
    /**
     * Assigned from outside after construction; nothing in this class sends through it.
     */
    public CommandSender commandSender = null;
    public int windowCount = 0;
    public TextView titleText = null;
    public Button saveButton = null;
    public TextView pairingOverlay = null;

    public BaseCameraView(Context context, String password) {
        super(context);
        this.password = password;
        // Scales 88 pixels on a 1136-pixel-high reference. Multiplying before dividing keeps
        // integer precision, so a height of 1920 gives 168960 / 1136 = 148. If ScreenInfo.height
        // is still zero, the result is 0.
        titleHeight = 88 * ScreenInfo.height / 1136;
    }

    public abstract void initViews();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    /** The bar across the top: the title in the middle and, on the right, Save, which sends command 65537. */
    public final void initTitleBar() {
        Context context = getContext();
        // Throws NullPointerException if the view has no layout params yet; the width set there
        // becomes the bar's width.
        int width = getLayoutParams().width;
        PanelLayout bar = addLayout(context, this, width, titleHeight, 0, 0);
        bar.setBackgroundColor(0xFF1564C0);
        titleText = addTextView(context, bar, "", width, titleHeight, 0, 0, Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        // The large size scaled to the screen width: a 1080-wide screen gives 28 * 1080 / 640 = 47
        // pixels.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizes.textSizeLarge * ScreenInfo.width / 640);
        saveButton = new Button(context);
        saveButton.setText(com.motorola.hellosecurity.R.string.save);
        saveButton.setOnClickListener(view -> onCommand(65537));
        // Added after the title text, which spans the whole bar, so Save is drawn over the bar's
        // right fifth: a width of 1080 gives a 216-wide button at x 864.
        bar.addView(saveButton, new AbsoluteLayout.LayoutParams(width / 5, titleHeight, width - width / 5, 0));
    }

    public final void setTitleText(String text) {
        titleText.setText(text);
    }

    public static PanelLayout addLayout(Context context, ViewGroup parent, int width, int height, int x, int y) {
        PanelLayout layout = new PanelLayout(context);
        parent.addView(layout, new AbsoluteLayout.LayoutParams(width, height, x, y));
        return layout;
    }

    public static TextView addTextView(Context context, ViewGroup parent, String text, int width, int height, int x, int y,
            int gravity) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(gravity);
        parent.addView(textView, new AbsoluteLayout.LayoutParams(width, height, x, y));
        return textView;
    }

    /** A tab whose tap tells listener its id. textSize is in pixels. */
    public static TabButton addTabButton(Context context, ViewGroup parent, CommandListener listener, int icon, int iconOn,
            int width, int height, int x, int y, int textSize, boolean checked) {
        TabButton tab = new TabButton(context, icon, iconOn);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setChecked(checked);
        // Sends the tab's view id, so callers set an id on the returned tab; a tab with no id set
        // reports View.NO_ID.
        tab.setOnClickListener(view -> listener.onPanelSelected(view.getId()));
        parent.addView(tab, new AbsoluteLayout.LayoutParams(width, height, x, y));
        return tab;
    }

    /** A camera without a password has not been paired yet. */
    public final boolean shouldShowPairingOverlay() {
        return password == null || password.isEmpty();
    }

    /** Covers parent with the pairing hint, once; a tap removes it. */
    public final void showPairingOverlay(ViewGroup parent) {
        // Because the field is never reset, a second call adds nothing, even after a tap has
        // removed the hint.
        if (pairingOverlay != null) {
            return;
        }
        pairingOverlay = addTextView(getContext(), parent, getContext().getString(com.motorola.hellosecurity.R.string.pairing_hint),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, Gravity.CENTER);
        pairingOverlay.setBackgroundColor(0xCC000000);
        pairingOverlay.setTextColor(Color.WHITE);
        pairingOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizes.textSizeLarge * ScreenInfo.width / 640);
        // Removes the hint from the parent passed in; pairingOverlay still points at it
        // afterwards.
        pairingOverlay.setOnClickListener(view -> parent.removeView(view));
    }

    /** A transparent layer over parent. It is not clickable, so touches go on to the views below it. */
    public final PanelLayout addCoverLayout(Context context, ViewGroup parent, int width, int height, int x, int y) {
        return addLayout(context, parent, width, height, x, y);
    }

    public final void setWindowCount(int count) {
        windowCount = count;
    }

    /** Stops the player of window index. The stand-in player keeps no last picture, so clear changes nothing. */
    public final void stopPlayer(int index, boolean clear) {
        // Does nothing when there is no player or when its index differs.
        if (playerView != null && playerView.getPlayerIndex() == index) {
            playerView.playing = false;
        }
    }
}
