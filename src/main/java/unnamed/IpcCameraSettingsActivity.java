/*
 * Creates the settings view over the full display and forwards pause, resume and destroy to it.
 * The order in onCreate matters. ScreenInfo is filled before the view is built, because its
 * constructor scales from it. The view is then set as content with an explicit size before
 * initViews runs, because the title bar reads that size from its layout params.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Starts the camera settings screen over the whole display, with the camera's stand-in taking what
 * it sends. The intent's "password" extra is the camera's password.
 */
public class IpcCameraSettingsActivity extends Activity {
    public IpcCameraSettingsView settingsView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScreenInfo.width = metrics.widthPixels;
        ScreenInfo.height = metrics.heightPixels;
        settingsView = new IpcCameraSettingsView(this, getIntent().getStringExtra("password"));
        // Assigned before initViews, so anything sent while the screen is built goes to
        // CameraStandIn.
        settingsView.commandSender = new CameraStandIn(settingsView);
        setContentView(settingsView, new ViewGroup.LayoutParams(ScreenInfo.width, ScreenInfo.height));
        settingsView.initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        settingsView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingsView.onResume();
    }

    @Override
    protected void onDestroy() {
        settingsView.onDestroy();
        super.onDestroy();
    }
}
