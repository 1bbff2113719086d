package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the live video window. The camera's stream and its decoder can't be had here, so
 * the window shows only its background; it keeps whether it is playing and whether it was released.
 */
public class PlayerView extends View {
    public int playerIndex = 0;
    public boolean playing = false;
    public boolean released = false;

    public PlayerView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public final void initPlayer() {
        playing = true;
    }

    public final int getPlayerIndex() {
        return playerIndex;
    }

    public final void setParams(ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    public final void release() {
        playing = false;
        released = true;
    }
}
