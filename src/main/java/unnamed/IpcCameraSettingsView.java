/*
 * Builds and runs a settings screen for an IP camera: a player at the top, a six-tab bar at the
 * bottom of the main layout, and six panels of drops, seek bars and switches in between. initViews
 * builds the layout and asks the CommandSender for a fixed list of item ids. A 65538 message on
 * the handler runs applyConfig, which copies deviceConfig into the controls and echoes most values
 * back as single commands. After that, each drop or switch change goes out at once through the
 * shared listeners, and a 65537 command makes sendAllSettings pack every supported item into one
 * packet. config holds the limits and marks absent items with null or -1, and sendAllSettings
 * writes the current control values back into it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tvt.skin.DropView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class IpcCameraSettingsView extends BaseCameraView implements CommandListener, DeviceCallback {
    /**
     * Width and height come from this view's layout params in initViews, so those params must be
     * set before initViews runs.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Two thirds of viewWidth, in integer maths: a width of 720 gives a preview 480 high.
     */
    public int previewHeight = 0;
    /**
     * Holds the seek bar maxima read in applyConfig and marks which optional items the device
     * supports: null for struct items and -1 for int items. sendAllSettings reads it and also
     * overwrites its values with the current control state.
     */
    public CameraConfig config;
    /**
     * The values applyConfig loads into the controls; it is read but never written in this class.
     */
    public CameraConfig deviceConfig;
    public Context context = null;
    public PanelLayout mainLayout = null;
    public PanelLayout previewLayout = null;
    public PanelLayout contentLayout = null;
    public PanelLayout tabBarLayout = null;
    public PanelLayout colorPanel = null;
    public PanelLayout colorBalancePanel = null;
    public PanelLayout cameraPanel = null;
    public PanelLayout imagePanel = null;
    public PanelLayout modelPanel = null;
    public PanelLayout nightModelPanel = null;
    public TabButton colorTab = null;
    public TabButton colorBalanceTab = null;
    public TabButton cameraTab = null;
    public TabButton imageTab = null;
    public TabButton modelTab = null;
    public TabButton nightModelTab = null;
    public DropView colorModeDrop = null;
    public SeekBar brightnessSeekBar = null;
    public SeekBar contrastSeekBar = null;
    public SeekBar saturationSeekBar = null;
    public SeekBar hueSeekBar = null;
    public TextView brightnessText = null;
    public TextView contrastText = null;
    public TextView saturationText = null;
    public TextView hueText = null;
    public PanelLayout redGainLayout = null;
    public PanelLayout blueGainLayout = null;
    public DropView colorBalanceModeDrop = null;
    public SeekBar redGainSeekBar = null;
    public SeekBar blueGainSeekBar = null;
    public TextView redGainText = null;
    public TextView blueGainText = null;
    public SeekBar gainLevelSeekBar = null;
    public SeekBar sharpenSeekBar = null;
    public SeekBar denoiseSeekBar = null;
    public SeekBar gainSeekBar = null;
    public SeekBar wdrSeekBar = null;
    public TextView gainLevelText = null;
    public TextView sharpenText = null;
    public TextView denoiseText = null;
    public TextView gainText = null;
    public TextView wdrText = null;
    public ToggleSwitch gainLevelSwitch = null;
    public ToggleSwitch sharpenSwitch = null;
    public ToggleSwitch denoiseSwitch = null;
    public ToggleSwitch flipSwitch = null;
    public ToggleSwitch gainSwitch = null;
    public ToggleSwitch wdrSwitch = null;
    public ToggleSwitch dayNightSwitch = null;
    public ToggleSwitch videoModeSwitch = null;
    public DropView frequencyDrop = null;
    public PanelLayout sensitivityLayout = null;
    public PanelLayout timeRangeLayout = null;
    public PanelLayout lightModeBottomLayout = null;
    public DropView lightModeDrop = null;
    public DropView sensitivityDrop = null;
    public DropView irCutModeDrop = null;
    public TextView endTimeText = null;
    public TextView startTimeText = null;
    public PanelLayout shutterTimeLayout = null;
    public SeekBar redSeekBar = null;
    public SeekBar blueSeekBar = null;
    public SeekBar highGainSeekBar = null;
    public SeekBar lowGainSeekBar = null;
    public DropView shutterModeDrop = null;
    public TextView redText = null;
    public TextView blueText = null;
    public TextView highGainText = null;
    public TextView lowGainText = null;
    public SeekBar shutterTimeSeekBar = null;
    public TextView shutterTimeText = null;
    public PreviewView previewView = null;
    public PanelHelper panelHelper = null;
    /**
     * Built in the constructor and registered by buildContentLayout only on drops given a
     * non-negative id; drops added with View.NO_ID get no listener.
     */
    public DropView.OnItemSelectListener dropListener = null;
    public ToggleListener toggleListener = null;
    public Handler handler = null;

    /**
     * Only sets up helpers, config objects, listeners and the handler; no view exists until
     * initViews runs, so controls used by the listeners are still null at this point.
     */
    public IpcCameraSettingsView(Context context, String password) {
        super(context, password);
        panelHelper = new PanelHelper();
        config = new CameraConfig();
        deviceConfig = new CameraConfig();
        // The selection listener, toggle listener and handler below are kept in fields.
        // buildContentLayout registers the listeners on the controls whose ids they test.
        dropListener = new DropView.OnItemSelectListener() {
            @Override
            public void onItemSelected(DropView view, BaseAdapter adapter, int position, long id) {
                // The index is read from the drop itself rather than from the position argument,
                // so the value sent is the one the drop now shows.
                int selectedIndex = view.getSelectedIndex();
                int viewId = view.getId();
                // Ids are those given in buildContentLayout: 8198 is the color balance mode drop,
                // 8205 light mode, 8214 shutter mode and 8217 frequency. Any other id falls
                // through every branch and does nothing.
                if (viewId != 8198) {
                    if (viewId != 8205) {
                        if (viewId != 8214) {
                            if (viewId == 8217) {
                                sendFrequency(selectedIndex);
                            }
                        } else {
                            sendShutterMode(selectedIndex);
                            // Mode 0 hides the shutter time row and any other mode shows it, so
                            // the row follows the mode just sent.
                            setShutterTimeVisible(selectedIndex);
                        }
                    } else {
                        sendLightMode(selectedIndex);
                        // Sends before relaying the night panel rows; both steps use the same
                        // selected index.
                        updateLightModeLayout(selectedIndex);
                    }
                } else {
                    // The color balance command carries mode, red gain and blue gain together, so
                    // a mode change resends the two gains the seek bars now hold, then shows or
                    // hides their rows.
                    sendColorSettings(selectedIndex, redGainSeekBar.getProgress(), blueGainSeekBar.getProgress());
                    setGainLayoutsVisible(selectedIndex);
                }
            }
        };
        toggleListener = new ToggleListener() {
            @Override
            public void onToggled(ToggleSwitch toggleSwitch, int state, boolean checked) {
                // Ids 8199 to 8204 are the camera panel switches, 8215 the day/night switch and
                // 8216 the video mode switch, as set in buildContentLayout.
                int id = toggleSwitch.getId();
                if (id != 8215) {
                    if (id != 8216) {
                        switch (id) {
                            case 8199:
                                {
                                    // The switch state is sent as 1 or 0 together with the current
                                    // seek bar value, and the seek bar's active state then follows
                                    // the switch.
                                    sendGainLevel(checked ? 1 : 0, gainLevelSeekBar.getProgress());
                                    gainLevelSeekBar.setActive(checked);
                                    break;
                                }
                            case 8200:
                                {
                                    // Sharpen and denoise share sendValueWithCommand and differ
                                    // only in the command number, 779 here and 775 below.
                                    sendValueWithCommand(779, checked ? 1 : 0, sharpenSeekBar.getProgress());
                                    sharpenSeekBar.setActive(checked);
                                    break;
                                }
                            case 8201:
                                {
                                    sendValueWithCommand(775, checked ? 1 : 0, denoiseSeekBar.getProgress());
                                    denoiseSeekBar.setActive(checked);
                                    break;
                                }
                            case 8202:
                                sendFlipMode(checked ? 1 : 0);
                                break;
                            // The gain and WDR switches send no command here; their state reaches
                            // the device only in the packet built by sendAllSettings.
                            case 8203:
                                gainSeekBar.setActive(checked);
                                break;
                            case 8204:
                                wdrSeekBar.setActive(checked);
                                break;
                            default:
                                break;
                        }
                    } else {
                        sendVideoMode(checked ? 1 : 0);
                    }
                } else {
                    sendDayNightMode(checked ? 1 : 0);
                }
            }
        };
        this.context = context;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // processMessage runs on that thread, not on the thread that posts the message.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                processMessage(message);
            }
        };
    }

    /**
     * Mode 1 shows the red and blue gain rows and any other mode hides them. INVISIBLE keeps
     * their space, so the rows below do not move.
     */
    public final void setGainLayoutsVisible(int mode) {
        // Any mode other than 1, including -1 or 2, hides the rows.
        if (mode == 1) {
            redGainLayout.setVisibility(View.VISIBLE);
            blueGainLayout.setVisibility(View.VISIBLE);
        } else {
            redGainLayout.setVisibility(View.INVISIBLE);
            blueGainLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Only the preview view is paused; the player built in buildPreview is left running.
        PreviewView previewView = this.previewView;
        if (previewView != null) {
            previewView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the player by its index, releases it and clears the field, so a second onDestroy
        // skips this block; the preview view is released either way.
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            stopPlayer(playerView.getPlayerIndex(), true);
            this.playerView.release();
            this.playerView = null;
        }
        resetPreview();
    }

    @Override
    public void onResume() {
        PreviewView previewView = this.previewView;
        if (previewView != null) {
            previewView.resume();
        }
    }

    @Override
    public void initViews() {
        // Worked sizes: layout params of 720 by 1280 give previewHeight 480, and the main layout
        // sits under the title bar at y = titleHeight.
        viewWidth = getLayoutParams().width;
        viewHeight = getLayoutParams().height;
        previewHeight = viewWidth * 2 / 3;
        initTitleBar();
        (mainLayout = addLayout(context, this, viewWidth, viewHeight - titleHeight, 0, titleHeight)).setBackgroundColor(Color.LTGRAY);
        // buildPreview must run before the preview view is added and before buildContentLayout,
        // since both of those read previewHeight and mainLayout.
        buildPreview();
        (previewView = new PreviewView(getContext(), this))
                .setLayoutParams(new AbsoluteLayout.LayoutParams(viewWidth, viewHeight - titleHeight - previewHeight, 0, previewHeight));
        mainLayout.addView(previewView);
        previewView.setupViews();
        buildTabBar();
        buildContentLayout();
        // The request goes out only when a CommandSender exists; with none, nothing is asked and
        // applyConfig has to be triggered some other way.
        ArrayList<Integer> list = getRequestItems();
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.requestItems(list, false);
        }
        if (shouldShowPairingOverlay()) {
            showPairingOverlay(mainLayout);
        }
        // Added last, so it is the topmost child of mainLayout and spans its whole area from 0, 0.
        addCoverLayout(this.context, mainLayout, viewWidth, viewHeight - this.titleHeight, 0, 0);
    }

    @Override
    public void onCommand(int command) {
        // 65537 is the only command acted on; every other value is ignored.
        if (command == 65537) {
            sendAllSettings();
        }
    }

    public final void showCamera() {
        // Every show method assumes hidePanels has already run; each checks its tab, shows its
        // panel and sets the title, and the null checks let it run before the views exist.
        TabButton cameraTab = this.cameraTab;
        if (cameraTab != null) {
            cameraTab.setChecked(true);
        }
        AbsoluteLayout layout = cameraPanel;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        setTitleText(context.getString(com.motorola.hellosecurity.R.string.IPCConfigure_Camera_Manager));
    }

    public void resetPreview() {
        PreviewView previewView = this.previewView;
        if (previewView != null) {
            previewView.release();
        }
    }

    public final void showColorAdjustment() {
        TabButton tab = colorTab;
        if (tab != null) {
            tab.setChecked(true);
        }
        AbsoluteLayout layout = colorPanel;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        setTitleText(context.getString(com.motorola.hellosecurity.R.string.Help_Live_Color));
    }

    public final ArrayList<Integer> getRequestItems() {
        // 38 distinct ids, sent in this order. Every descriptor id that sendAllSettings can write,
        // from 593 to 3920, is in this list, together with some ids that this class never writes.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(3698));
        list.add(Integer.valueOf(3651));
        list.add(Integer.valueOf(3652));
        list.add(Integer.valueOf(3653));
        list.add(Integer.valueOf(3654));
        list.add(Integer.valueOf(3655));
        list.add(Integer.valueOf(3656));
        list.add(Integer.valueOf(3661));
        list.add(Integer.valueOf(3663));
        list.add(Integer.valueOf(3665));
        list.add(Integer.valueOf(3679));
        list.add(Integer.valueOf(2818));
        list.add(Integer.valueOf(593));
        list.add(Integer.valueOf(594));
        list.add(Integer.valueOf(595));
        list.add(Integer.valueOf(596));
        list.add(Integer.valueOf(597));
        list.add(Integer.valueOf(598));
        list.add(Integer.valueOf(3914));
        list.add(Integer.valueOf(599));
        list.add(Integer.valueOf(600));
        list.add(Integer.valueOf(601));
        list.add(Integer.valueOf(602));
        list.add(Integer.valueOf(603));
        list.add(Integer.valueOf(3905));
        list.add(Integer.valueOf(3904));
        list.add(Integer.valueOf(3924));
        list.add(Integer.valueOf(605));
        list.add(Integer.valueOf(3909));
        list.add(Integer.valueOf(3910));
        list.add(Integer.valueOf(3912));
        list.add(Integer.valueOf(3913));
        list.add(Integer.valueOf(3915));
        list.add(Integer.valueOf(3916));
        list.add(Integer.valueOf(3920));
        list.add(Integer.valueOf(3893));
        list.add(Integer.valueOf(3894));
        list.add(Integer.valueOf(3649));
        return list;
    }

    public final void showImage() {
        TabButton imageTab = this.imageTab;
        if (imageTab != null) {
            imageTab.setChecked(true);
        }
        AbsoluteLayout layout = imagePanel;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        setTitleText(context.getString(com.motorola.hellosecurity.R.string.IPCConfigure_Image_Manager));
    }

    public final void switchPanel(int panelId) {
        // Hiding everything first leaves exactly one panel visible and one tab checked for ids
        // 4096 to 4101, which match the tab ids set in buildTabBar. Any other id leaves every
        // panel hidden and every tab unchecked.
        hidePanels();
        switch (panelId) {
            case 4096:
                showColorAdjustment();
                break;
            case 4097:
                showColorBalance();
                break;
            case 4098:
                showCamera();
                break;
            case 4099:
                showImage();
                break;
            case 4100:
                showModelManager();
                break;
            case 4101:
                showNightModel();
                break;
            default:
                break;
        }
    }

    public final void showModelManager() {
        TabButton modelTab = this.modelTab;
        if (modelTab != null) {
            modelTab.setChecked(true);
        }
        AbsoluteLayout layout = modelPanel;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        setTitleText(context.getString(com.motorola.hellosecurity.R.string.IPCConfigure_Model_Manager));
    }

    public final void sendLightMode(int value) {
        // The value goes through codec.swapBytes and then codec.toBytes, giving the four-byte
        // payload whose length is passed as 4; sendShutterMode, sendShutterTime and sendFrequency
        // build theirs the same way.
        ValueCodec codec = new ValueCodec();
        byte[] encoded = codec.toBytes(codec.swapBytes(value));
        CommandSender sender = this.commandSender;
        if (sender != null) {
            // Nothing is sent when no CommandSender is set; the change then stays only in the
            // drop.
            sender.sendCommand(783, encoded, 4);
        }
    }

    public final void showNightModel() {
        TabButton nightModelTab = this.nightModelTab;
        if (nightModelTab != null) {
            nightModelTab.setChecked(true);
        }
        AbsoluteLayout layout = nightModelPanel;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        setTitleText(context.getString(com.motorola.hellosecurity.R.string.IPCConfigure_Night_Model_Manager));
    }

    public final void sendShutterMode(int value) {
        // Sent under command 786 whenever the shutter mode drop changes and when applyConfig loads
        // a mode that is not -1.
        ValueCodec codec = new ValueCodec();
        byte[] encoded = codec.toBytes(codec.swapBytes(value));
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.sendCommand(786, encoded, 4);
        }
    }

    /**
     * Packs a header, one descriptor per supported item and then all item values into a single packet.
     */
    public final void sendAllSettings() {
        PacketHeader header = new PacketHeader();
        // itemCount starts at 6 for the descriptors that are always written: brightness, contrast,
        // saturation, hue, color mode and color balance. Each present optional item adds one,
        // light mode adds five and shutter adds two, so with every item present the count is 6 +
        // 12 + 5 + 2 = 25.
        header.headerLength = PacketHeader.size();
        header.itemCount = 6;
        header.type = 3;
        // Byte-sized items use count 1 and itemLength 1, so length is 1; each descriptor's length
        // must equal the number of value bytes written for it later.
        ConfigPacket brightnessPacket = new ConfigPacket();
        brightnessPacket.id = 593;
        brightnessPacket.count = 1;
        brightnessPacket.itemLength = 1;
        brightnessPacket.length = (short) (1 * 1);
        ConfigPacket contrastPacket = new ConfigPacket();
        contrastPacket.id = 594;
        contrastPacket.count = 1;
        contrastPacket.itemLength = 1;
        contrastPacket.length = (short) (1 * 1);
        // The saturation descriptor comes before hue, and the values are written in that same
        // order further down; descriptors and values must stay in the same order.
        ConfigPacket saturationPacket = new ConfigPacket();
        saturationPacket.id = 596;
        saturationPacket.count = 1;
        saturationPacket.itemLength = 1;
        saturationPacket.length = (short) (1 * 1);
        ConfigPacket huePacket = new ConfigPacket();
        huePacket.id = 595;
        huePacket.count = 1;
        huePacket.itemLength = 1;
        huePacket.length = (short) (1 * 1);
        ConfigPacket colorModePacket = new ConfigPacket();
        colorModePacket.id = 2818;
        colorModePacket.count = 1;
        colorModePacket.itemLength = 1;
        colorModePacket.length = (short) (1 * 1);
        ConfigPacket colorBalancePacket = new ConfigPacket();
        colorBalancePacket.id = 599;
        colorBalancePacket.count = 1;
        // Struct items take itemLength from their class's size(), so length is count times that
        // size; the value later written for the item must be exactly that many bytes.
        colorBalancePacket.itemLength = (short) ColorParams.size();
        colorBalancePacket.length = (short) (colorBalancePacket.count * colorBalancePacket.itemLength);
        ConfigPacket gainLevelPacket;
        // A null struct in config marks the item as unsupported: it gets no descriptor, no value
        // and no count increment.
        if (config.gainLevel != null) {
            gainLevelPacket = new ConfigPacket();
            gainLevelPacket.id = 600;
            gainLevelPacket.count = 1;
            gainLevelPacket.itemLength = (short) ExposureParams.size();
            gainLevelPacket.length = (short) (gainLevelPacket.count * gainLevelPacket.itemLength);
            header.itemCount++;
        } else {
            gainLevelPacket = null;
        }
        ConfigPacket denoisePacket;
        if (config.denoise != null) {
            denoisePacket = new ConfigPacket();
            denoisePacket.id = 601;
            denoisePacket.count = 1;
            denoisePacket.itemLength = (short) ExposureParams.size();
            denoisePacket.length = (short) (denoisePacket.count * denoisePacket.itemLength);
            header.itemCount++;
        } else {
            denoisePacket = null;
        }
        ConfigPacket flipPacket;
        if (config.flip != null) {
            flipPacket = new ConfigPacket();
            flipPacket.id = 602;
            flipPacket.count = 1;
            flipPacket.itemLength = (short) FlipParams.size();
            flipPacket.length = (short) (flipPacket.count * flipPacket.itemLength);
            header.itemCount++;
        } else {
            flipPacket = null;
        }
        ConfigPacket sharpenPacket;
        if (config.sharpen != null) {
            sharpenPacket = new ConfigPacket();
            sharpenPacket.id = 603;
            sharpenPacket.count = 1;
            sharpenPacket.itemLength = (short) ExposureParams.size();
            sharpenPacket.length = (short) (sharpenPacket.count * sharpenPacket.itemLength);
            header.itemCount++;
        } else {
            sharpenPacket = null;
        }
        ConfigPacket wdrPacket;
        if (config.wdr != null) {
            wdrPacket = new ConfigPacket();
            wdrPacket.id = 3904;
            wdrPacket.count = 1;
            wdrPacket.itemLength = (short) WdrParams.size();
            wdrPacket.length = (short) (wdrPacket.count * wdrPacket.itemLength);
            header.itemCount++;
        } else {
            wdrPacket = null;
        }
        ConfigPacket gainPacket;
        if (config.gain != null) {
            gainPacket = new ConfigPacket();
            gainPacket.id = 3905;
            gainPacket.count = 1;
            gainPacket.itemLength = (short) GainParams.size();
            gainPacket.length = (short) (gainPacket.count * gainPacket.itemLength);
            header.itemCount++;
        } else {
            gainPacket = null;
        }
        ConfigPacket dayNightPacket;
        // Int items use -1 as the absent marker instead of null.
        if (config.dayNightMode != -1) {
            dayNightPacket = new ConfigPacket();
            dayNightPacket.id = 597;
            dayNightPacket.count = 1;
            dayNightPacket.itemLength = 1;
            dayNightPacket.length = (short) (1 * 1);
            header.itemCount++;
        } else {
            dayNightPacket = null;
        }
        ConfigPacket videoModePacket;
        if (config.videoMode != -1) {
            videoModePacket = new ConfigPacket();
            videoModePacket.id = 598;
            videoModePacket.count = 1;
            videoModePacket.itemLength = 1;
            videoModePacket.length = (short) (1 * 1);
            header.itemCount++;
        } else {
            videoModePacket = null;
        }
        ConfigPacket frequencyPacket;
        if (config.frequency != -1) {
            frequencyPacket = new ConfigPacket();
            frequencyPacket.id = 3914;
            frequencyPacket.count = 1;
            // Frequency is a four-byte item, and its value is later written with writeInt.
            frequencyPacket.itemLength = 4;
            frequencyPacket.length = (short) (1 * 4);
            header.itemCount++;
        } else {
            frequencyPacket = null;
        }
        ConfigPacket endTimePacket;
        ConfigPacket sensitivityPacket;
        ConfigPacket sensitivityCopyPacket;
        ConfigPacket startTimePacket;
        ConfigPacket lightModePacket;
        // Light mode carries four more items with it: start time, end time, and sensitivity under
        // both 3915 and 3916. All five are counted together, so the header count rises by 5.
        if (config.lightMode != -1) {
            lightModePacket = new ConfigPacket();
            lightModePacket.id = 605;
            lightModePacket.count = 1;
            lightModePacket.itemLength = 4;
            lightModePacket.length = (short) (4 * 1);
            startTimePacket = new ConfigPacket();
            startTimePacket.id = 3909;
            startTimePacket.count = 1;
            startTimePacket.itemLength = 4;
            startTimePacket.length = (short) (4 * 1);
            endTimePacket = new ConfigPacket();
            endTimePacket.id = 3910;
            endTimePacket.count = 1;
            endTimePacket.itemLength = 4;
            endTimePacket.length = (short) (4 * 1);
            sensitivityPacket = new ConfigPacket();
            sensitivityPacket.id = 3915;
            sensitivityPacket.count = 1;
            sensitivityPacket.itemLength = 1;
            sensitivityPacket.length = (short) (1 * 1);
            sensitivityCopyPacket = new ConfigPacket();
            sensitivityCopyPacket.id = 3916;
            sensitivityCopyPacket.count = 1;
            sensitivityCopyPacket.itemLength = 1;
            sensitivityCopyPacket.length = (short) (1 * 1);
            header.itemCount += 5;
        } else {
            startTimePacket = null;
            lightModePacket = null;
            sensitivityCopyPacket = null;
            endTimePacket = null;
            sensitivityPacket = null;
        }
        ConfigPacket shutterTimePacket;
        ConfigPacket shutterModePacket;
        // Shutter mode and shutter time are present or absent together, both as four-byte items.
        if (config.shutterMode != -1) {
            shutterModePacket = new ConfigPacket();
            shutterModePacket.id = 3893;
            shutterModePacket.itemLength = 4;
            shutterModePacket.count = 1;
            shutterModePacket.length = (short) (4 * 1);
            shutterTimePacket = new ConfigPacket();
            shutterTimePacket.id = 3894;
            shutterTimePacket.itemLength = 4;
            shutterTimePacket.count = 1;
            shutterTimePacket.length = (short) (4 * 1);
            header.itemCount += 2;
        } else {
            shutterModePacket = null;
            shutterTimePacket = null;
        }
        ConfigPacket lowHighGainPacket;
        if (config.lowHighGain != null) {
            lowHighGainPacket = new ConfigPacket();
            lowHighGainPacket.id = 3912;
            lowHighGainPacket.itemLength = (short) LowHighGainParams.size();
            lowHighGainPacket.count = 1;
            lowHighGainPacket.length = (short) (lowHighGainPacket.count * lowHighGainPacket.itemLength);
            header.itemCount++;
        } else {
            lowHighGainPacket = null;
        }
        ConfigPacket redBlueGainPacket;
        if (config.redBlueGain != null) {
            redBlueGainPacket = new ConfigPacket();
            redBlueGainPacket.id = 3913;
            redBlueGainPacket.itemLength = (short) RedBlueGainParams.size();
            redBlueGainPacket.count = 1;
            redBlueGainPacket.length = (short) (redBlueGainPacket.count * redBlueGainPacket.itemLength);
            header.itemCount++;
        } else {
            redBlueGainPacket = null;
        }
        ConfigPacket irCutModePacket;
        if (config.irCutMode != -1) {
            irCutModePacket = new ConfigPacket();
            irCutModePacket.id = 3920;
            irCutModePacket.itemLength = 4;
            irCutModePacket.count = 1;
            irCutModePacket.length = (short) (4 * 1);
            header.itemCount++;
        } else {
            irCutModePacket = null;
        }
        // Payload layout: header, then all descriptors, then all values, with the same presence
        // tests repeated for each section so the three stay aligned.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        ValueCodec codec = new ValueCodec();
        try {
            dataOutputStream.write(header.toBytes());
            dataOutputStream.write(brightnessPacket.toBytes());
            dataOutputStream.write(contrastPacket.toBytes());
            dataOutputStream.write(saturationPacket.toBytes());
            dataOutputStream.write(huePacket.toBytes());
            dataOutputStream.write(colorModePacket.toBytes());
            dataOutputStream.write(colorBalancePacket.toBytes());
            if (config.gainLevel != null) {
                // Each descriptor is written under the same condition that created it, so the
                // packet variables that may be null are never dereferenced while null.
                dataOutputStream.write(gainLevelPacket.toBytes());
            }
            if (config.denoise != null) {
                dataOutputStream.write(denoisePacket.toBytes());
            }
            if (config.flip != null) {
                dataOutputStream.write(flipPacket.toBytes());
            }
            if (config.sharpen != null) {
                dataOutputStream.write(sharpenPacket.toBytes());
            }
            if (config.wdr != null) {
                dataOutputStream.write(wdrPacket.toBytes());
            }
            if (config.gain != null) {
                dataOutputStream.write(gainPacket.toBytes());
            }
            if (config.dayNightMode != -1) {
                dataOutputStream.write(dayNightPacket.toBytes());
            }
            if (config.videoMode != -1) {
                dataOutputStream.write(videoModePacket.toBytes());
            }
            if (config.frequency != -1) {
                dataOutputStream.write(frequencyPacket.toBytes());
            }
            if (config.lightMode != -1) {
                dataOutputStream.write(lightModePacket.toBytes());
                dataOutputStream.write(startTimePacket.toBytes());
                dataOutputStream.write(endTimePacket.toBytes());
                dataOutputStream.write(sensitivityPacket.toBytes());
                dataOutputStream.write(sensitivityCopyPacket.toBytes());
            }
            if (config.shutterMode != -1) {
                dataOutputStream.write(shutterModePacket.toBytes());
                dataOutputStream.write(shutterTimePacket.toBytes());
            }
            if (config.lowHighGain != null) {
                dataOutputStream.write(lowHighGainPacket.toBytes());
            }
            if (config.redBlueGain != null) {
                dataOutputStream.write(redBlueGainPacket.toBytes());
            }
            if (config.irCutMode != -1) {
                dataOutputStream.write(irCutModePacket.toBytes());
            }
            // The control values are stored in config before they are written. Casting progress to
            // byte keeps only its low 8 bits, so a progress of 300 is stored and sent as 44.
            config.brightness = (byte) brightnessSeekBar.getProgress();
            config.contrast = (byte) contrastSeekBar.getProgress();
            config.saturation = (byte) saturationSeekBar.getProgress();
            config.hue = (byte) hueSeekBar.getProgress();
            config.colorMode = (byte) colorModeDrop.getSelectedIndex();
            dataOutputStream.writeByte(config.brightness);
            dataOutputStream.writeByte(config.contrast);
            dataOutputStream.writeByte(config.saturation);
            dataOutputStream.writeByte(config.hue);
            dataOutputStream.writeByte(config.colorMode);
            // Fills config.colorBalance in place, so it must already be non-null; a separate
            // ColorParams carries the same three values into the stream.
            config.colorBalance.mode = (byte) colorBalanceModeDrop.getSelectedIndex();
            config.colorBalance.redGain = redGainSeekBar.getProgress();
            config.colorBalance.blueGain = blueGainSeekBar.getProgress();
            ColorParams colorParams = new ColorParams();
            colorParams.mode = config.colorBalance.mode;
            colorParams.redGain = config.colorBalance.redGain;
            colorParams.blueGain = config.colorBalance.blueGain;
            dataOutputStream.write(colorParams.toBytes());
            // Each struct value comes from its switch as 1 or 0 and from its seek bar's progress,
            // and is serialized through a new params object of the same type as the descriptor's
            // size.
            if (config.gainLevel != null) {
                config.gainLevel.enabled = (byte) (gainLevelSwitch.isOn() ? 1 : 0);
                config.gainLevel.value = gainLevelSeekBar.getProgress();
                ExposureParams gainLevelParams = new ExposureParams();
                gainLevelParams.enabled = config.gainLevel.enabled;
                gainLevelParams.value = config.gainLevel.value;
                dataOutputStream.write(gainLevelParams.toBytes());
            }
            if (config.denoise != null) {
                config.denoise.enabled = (byte) (denoiseSwitch.isOn() ? 1 : 0);
                config.denoise.value = denoiseSeekBar.getProgress();
                ExposureParams denoiseParams = new ExposureParams();
                denoiseParams.enabled = config.denoise.enabled;
                denoiseParams.value = config.denoise.value;
                dataOutputStream.write(denoiseParams.toBytes());
            }
            if (config.flip != null) {
                config.flip.enabled = (byte) (flipSwitch.isOn() ? 1 : 0);
                FlipParams flipParams = new FlipParams();
                flipParams.enabled = config.flip.enabled;
                dataOutputStream.write(flipParams.toBytes());
            }
            if (config.sharpen != null) {
                config.sharpen.enabled = (byte) (sharpenSwitch.isOn() ? 1 : 0);
                config.sharpen.value = sharpenSeekBar.getProgress();
                ExposureParams sharpenParams = new ExposureParams();
                sharpenParams.enabled = config.sharpen.enabled;
                sharpenParams.value = config.sharpen.value;
                dataOutputStream.write(sharpenParams.toBytes());
            }
            if (config.wdr != null) {
                config.wdr.enabled = (byte) (wdrSwitch.isOn() ? 1 : 0);
                config.wdr.value = wdrSeekBar.getProgress();
                WdrParams wdrParams = new WdrParams();
                wdrParams.enabled = config.wdr.enabled;
                wdrParams.value = config.wdr.value;
                dataOutputStream.write(wdrParams.toBytes());
            }
            if (config.gain != null) {
                config.gain.enabled = (byte) (gainSwitch.isOn() ? 1 : 0);
                config.gain.value = gainSeekBar.getProgress();
                GainParams gainParams = new GainParams();
                gainParams.enabled = config.gain.enabled;
                gainParams.value = config.gain.value;
                dataOutputStream.write(gainParams.toBytes());
            }
            if (config.dayNightMode != -1) {
                // The switch value replaces the -1 marker with 0 or 1, so once sent the item stays
                // present in later packets.
                config.dayNightMode = dayNightSwitch.isOn() ? 1 : 0;
                dataOutputStream.writeByte(config.dayNightMode);
            }
            if (config.videoMode != -1) {
                config.videoMode = videoModeSwitch.isOn() ? 1 : 0;
                dataOutputStream.writeByte(config.videoMode);
            }
            if (config.frequency != -1) {
                config.frequency = frequencyDrop.getSelectedIndex();
                // DataOutputStream.writeInt writes its four bytes high byte first, after the value
                // has passed through codec.swapBytes.
                dataOutputStream.writeInt(codec.swapBytes(frequencyDrop.getSelectedIndex()));
            }
            if (config.lightMode != -1) {
                config.lightMode = lightModeDrop.getSelectedIndex();
                // Times are parsed from the shown text with ":" as separator; the stream gets a
                // second parse of the same text, so both results match.
                config.startTime = TimeUtils.parseTime(startTimeText.getText().toString().trim(), ":");
                config.endTime = TimeUtils.parseTime(endTimeText.getText().toString().trim(), ":");
                config.sensitivity = sensitivityDrop.getSelectedIndex();
                dataOutputStream.writeInt(codec.swapBytes(lightModeDrop.getSelectedIndex()));
                dataOutputStream.writeInt(codec.swapBytes(TimeUtils.parseTime(startTimeText.getText().toString().trim(), ":")));
                dataOutputStream.writeInt(codec.swapBytes(TimeUtils.parseTime(endTimeText.getText().toString().trim(), ":")));
                // The same sensitivity index is written twice, one byte for each of the two
                // sensitivity descriptors.
                dataOutputStream.writeByte(sensitivityDrop.getSelectedIndex());
                dataOutputStream.writeByte(sensitivityDrop.getSelectedIndex());
            }
            if (config.shutterMode != -1) {
                config.shutterMode = shutterModeDrop.getSelectedIndex();
                config.shutterTime = shutterTimeSeekBar.getProgress();
                dataOutputStream.writeInt(codec.swapBytes(shutterModeDrop.getSelectedIndex()));
                dataOutputStream.writeInt(codec.swapBytes(shutterTimeSeekBar.getProgress()));
            }
            if (config.lowHighGain != null) {
                // The byte casts keep only the low 8 bits of each progress; applyConfig gives
                // these seek bars a maximum of 16.
                config.lowHighGain.lowGain = (byte) lowGainSeekBar.getProgress();
                config.lowHighGain.highGain = (byte) highGainSeekBar.getProgress();
                LowHighGainParams lowHighGainParams = new LowHighGainParams();
                lowHighGainParams.lowGain = (byte) lowGainSeekBar.getProgress();
                lowHighGainParams.highGain = (byte) highGainSeekBar.getProgress();
                dataOutputStream.write(lowHighGainParams.toBytes());
            }
            if (config.redBlueGain != null) {
                config.redBlueGain.red = (byte) redSeekBar.getProgress();
                config.redBlueGain.blue = (byte) blueSeekBar.getProgress();
                RedBlueGainParams redBlueGainParams = new RedBlueGainParams();
                redBlueGainParams.red = (byte) redSeekBar.getProgress();
                redBlueGainParams.blue = (byte) blueSeekBar.getProgress();
                dataOutputStream.write(redBlueGainParams.toBytes());
            }
            if (config.irCutMode != -1) {
                // The selected IR cut index is sent here, while applyConfig only selects it in the
                // drop.
                config.irCutMode = irCutModeDrop.getSelectedIndex();
                dataOutputStream.writeInt(codec.swapBytes(irCutModeDrop.getSelectedIndex()));
            }
            // The full buffer goes out in one sendData call with its size. With no sender, the
            // packet is built and dropped, but config still holds the updated values.
            if (commandSender != null) {
                commandSender.sendData(byteArrayOutputStream.toByteArray(), byteArrayOutputStream.size());
            }
            dataOutputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sent under command 788; called only from applyConfig, so shutter time seek bar moves reach
     * the device only through sendAllSettings.
     */
    public final void sendShutterTime(int value) {
        ValueCodec codec = new ValueCodec();
        byte[] encoded = codec.toBytes(codec.swapBytes(value));
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.sendCommand(788, encoded, 4);
        }
    }

    public final void buildContentLayout() {
        int width = viewWidth;
        int height = viewHeight;
        int titleHeight = this.titleHeight;
        // Worked layout: height 1200, titleHeight 100 and previewHeight 480 give contentHeight 520
        // at y = 1200 - 720 = 480. The content then ends at 1000, where the tab bar starts.
        int contentHeight = height - titleHeight * 2 - previewHeight;
        (contentLayout = addLayout(context, mainLayout, width, contentHeight, 0, height - (titleHeight * 2 + contentHeight))).setBackgroundColor(Color.WHITE);
        // A one-pixel line across the top edge of the content area.
        addTextView(context, contentLayout, "", width, 1, 0, 0, Gravity.CENTER_HORIZONTAL)
                .setBackgroundColor(getContext().getResources().getColor(com.motorola.hellosecurity.R.color.common_line));
        // The six panels fill the content area, each with rows titleHeight high stacked from y = 0.
        panelHelper.setup(context, width, titleHeight);
        colorPanel = panelHelper.addPanel(contentLayout, contentHeight);
        PanelLayout row = panelHelper.addRow(colorPanel, com.motorola.hellosecurity.R.string.colour_mode, 0);
        // The colour mode drop has no id and no listener, so its choice reaches the device only
        // through sendAllSettings.
        colorModeDrop = panelHelper.addDrop(row, View.NO_ID, com.motorola.hellosecurity.R.array.colour_modes, null);
        row = panelHelper.addRow(colorPanel, com.motorola.hellosecurity.R.string.brightness, 1);
        brightnessSeekBar = panelHelper.addSeekBar(row);
        brightnessText = brightnessSeekBar.valueText;
        row = panelHelper.addRow(colorPanel, com.motorola.hellosecurity.R.string.contrast, 2);
        contrastSeekBar = panelHelper.addSeekBar(row);
        contrastText = contrastSeekBar.valueText;
        row = panelHelper.addRow(colorPanel, com.motorola.hellosecurity.R.string.saturation, 3);
        saturationSeekBar = panelHelper.addSeekBar(row);
        saturationText = saturationSeekBar.valueText;
        row = panelHelper.addRow(colorPanel, com.motorola.hellosecurity.R.string.hue, 4);
        hueSeekBar = panelHelper.addSeekBar(row);
        hueText = hueSeekBar.valueText;
        colorBalancePanel = panelHelper.addPanel(contentLayout, contentHeight);
        row = panelHelper.addRow(colorBalancePanel, com.motorola.hellosecurity.R.string.balance_mode, 0);
        // Only the color balance mode drop is wired to the listener in this panel; the red and
        // blue gain rows are kept in fields so setGainLayoutsVisible can toggle them.
        colorBalanceModeDrop = panelHelper.addDrop(row, 8198, com.motorola.hellosecurity.R.array.auto_manual, dropListener);
        redGainLayout = panelHelper.addRow(colorBalancePanel, com.motorola.hellosecurity.R.string.red_gain, 1);
        redGainSeekBar = panelHelper.addSeekBar(redGainLayout);
        redGainText = redGainSeekBar.valueText;
        blueGainLayout = panelHelper.addRow(colorBalancePanel, com.motorola.hellosecurity.R.string.blue_gain, 2);
        blueGainSeekBar = panelHelper.addSeekBar(blueGainLayout);
        blueGainText = blueGainSeekBar.valueText;
        cameraPanel = panelHelper.addPanel(contentLayout, contentHeight);
        row = panelHelper.addRow(cameraPanel, com.motorola.hellosecurity.R.string.gain_level, 0);
        // Each camera row holds a switch and a seek bar side by side. The switch id selects the
        // branch in toggleListener, and the seek bar's active state follows the switch.
        gainLevelSwitch = panelHelper.addSwitch(row, 8199, toggleListener);
        gainLevelSeekBar = panelHelper.addSeekBar(row);
        gainLevelText = gainLevelSeekBar.valueText;
        row = panelHelper.addRow(cameraPanel, com.motorola.hellosecurity.R.string.sharpen, 1);
        sharpenSwitch = panelHelper.addSwitch(row, 8200, toggleListener);
        sharpenSeekBar = panelHelper.addSeekBar(row);
        sharpenText = sharpenSeekBar.valueText;
        row = panelHelper.addRow(cameraPanel, com.motorola.hellosecurity.R.string.denoise, 2);
        denoiseSwitch = panelHelper.addSwitch(row, 8201, toggleListener);
        denoiseSeekBar = panelHelper.addSeekBar(row);
        denoiseText = denoiseSeekBar.valueText;
        row = panelHelper.addRow(cameraPanel, com.motorola.hellosecurity.R.string.flip, 3);
        // The flip row has only a switch, matching the FlipParams item, which carries just an
        // enabled byte.
        flipSwitch = panelHelper.addSwitch(row, 8202, toggleListener);
        row = panelHelper.addRow(cameraPanel, com.motorola.hellosecurity.R.string.gain, 4);
        gainSwitch = panelHelper.addSwitch(row, 8203, toggleListener);
        gainSeekBar = panelHelper.addSeekBar(row);
        gainText = gainSeekBar.valueText;
        row = panelHelper.addRow(cameraPanel, com.motorola.hellosecurity.R.string.wdr, 5);
        wdrSwitch = panelHelper.addSwitch(row, 8204, toggleListener);
        wdrSeekBar = panelHelper.addSeekBar(row);
        wdrText = wdrSeekBar.valueText;
        imagePanel = panelHelper.addPanel(contentLayout, contentHeight);
        row = panelHelper.addRow(imagePanel, com.motorola.hellosecurity.R.string.shutter_mode, 0);
        shutterModeDrop = panelHelper.addDrop(row, 8214, com.motorola.hellosecurity.R.array.auto_manual, dropListener);
        // Kept in a field so setShutterTimeVisible can hide it while the shutter mode is 0.
        shutterTimeLayout = panelHelper.addRow(imagePanel, com.motorola.hellosecurity.R.string.shutter_time, 1);
        shutterTimeSeekBar = panelHelper.addSeekBar(shutterTimeLayout);
        shutterTimeText = shutterTimeSeekBar.valueText;
        // The unit is set on the seek bar; applyConfig also appends it when it sets the text
        // directly.
        shutterTimeSeekBar.unit = "\u03bcs";
        row = panelHelper.addRow(imagePanel, com.motorola.hellosecurity.R.string.red, 2);
        redSeekBar = panelHelper.addSeekBar(row);
        redText = redSeekBar.valueText;
        row = panelHelper.addRow(imagePanel, com.motorola.hellosecurity.R.string.blue, 3);
        blueSeekBar = panelHelper.addSeekBar(row);
        blueText = blueSeekBar.valueText;
        row = panelHelper.addRow(imagePanel, com.motorola.hellosecurity.R.string.high_gain, 4);
        highGainSeekBar = panelHelper.addSeekBar(row);
        highGainText = highGainSeekBar.valueText;
        row = panelHelper.addRow(imagePanel, com.motorola.hellosecurity.R.string.low_gain, 5);
        lowGainSeekBar = panelHelper.addSeekBar(row);
        lowGainText = lowGainSeekBar.valueText;
        modelPanel = panelHelper.addPanel(contentLayout, contentHeight);
        row = panelHelper.addRow(modelPanel, com.motorola.hellosecurity.R.string.day_night, 0);
        // Day/night and video mode switches send one-byte commands through toggleListener; the
        // frequency drop sends through dropListener.
        dayNightSwitch = panelHelper.addSwitch(row, 8215, toggleListener);
        row = panelHelper.addRow(modelPanel, com.motorola.hellosecurity.R.string.video_mode, 1);
        videoModeSwitch = panelHelper.addSwitch(row, 8216, toggleListener);
        row = panelHelper.addRow(modelPanel, com.motorola.hellosecurity.R.string.frequency, 2);
        frequencyDrop = panelHelper.addDrop(row, 8217, com.motorola.hellosecurity.R.array.frequencies, dropListener);
        nightModelPanel = panelHelper.addPanel(contentLayout, contentHeight);
        row = panelHelper.addRow(nightModelPanel, com.motorola.hellosecurity.R.string.light_mode, 0);
        // The light mode drop drives updateLightModeLayout, which shows the sensitivity row for
        // mode 0 and the time range row for mode 3, and moves the IR cut row beneath them.
        lightModeDrop = panelHelper.addDrop(row, 8205, com.motorola.hellosecurity.R.array.light_modes, dropListener);
        sensitivityLayout = panelHelper.addRow(nightModelPanel, com.motorola.hellosecurity.R.string.sensitivity, 1);
        sensitivityDrop = panelHelper.addDrop(sensitivityLayout, View.NO_ID, com.motorola.hellosecurity.R.array.sensitivities, null);
        timeRangeLayout = panelHelper.addRow(nightModelPanel, com.motorola.hellosecurity.R.string.time_range, 2);
        // Start and end times share one row; sendAllSettings and applyConfig read and write them
        // as text with ":" as separator.
        startTimeText = panelHelper.addTimeText(timeRangeLayout);
        endTimeText = panelHelper.addTimeText(timeRangeLayout);
        lightModeBottomLayout = panelHelper.addRow(nightModelPanel, com.motorola.hellosecurity.R.string.ir_cut_mode, 3);
        irCutModeDrop = panelHelper.addDrop(lightModeBottomLayout, View.NO_ID, com.motorola.hellosecurity.R.array.ir_cut_modes, null);
        // The rows that the drops' modes show or hide start as the first item of each drop shows them.
        setGainLayoutsVisible(0);
        // Shutter mode 0 hides the shutter time row.
        setShutterTimeVisible(0);
        updateLightModeLayout(0);
        // Opens on the color panel, matching colorTab being checked in buildTabBar.
        switchPanel(4096);
    }

    public final void sendVideoMode(int value) {
        // A one-byte payload; the cast keeps only the low 8 bits of the value.
        byte[] cmdData = {(byte) value};
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.sendCommand(794, cmdData, 1);
        }
    }

    public final void buildTabBar() {
        int width = viewWidth;
        int titleHeight = this.titleHeight;
        // Six equal tabs with integer widths: 720 gives 120 each, and with 725 the last 5 pixels
        // stay empty.
        int tabWidth = width / 6;
        // Scales the small text size by screen height against 1136, multiplying first so integer
        // division does not cut the ratio down to 0 or 1. For example, 24 at height 1920 gives
        // 46080 / 1136 = 40.
        int textSize = TextSizes.textSizeSmall * ScreenInfo.height / 1136;
        (tabBarLayout = addLayout(context, mainLayout, width, titleHeight, 0, viewHeight - titleHeight - titleHeight)).setBackgroundColor(Color.WHITE);
        addTextView(context, tabBarLayout, "", width, 1, 0, 0, Gravity.CENTER_HORIZONTAL)
                .setBackgroundColor(context.getResources().getColor(com.motorola.hellosecurity.R.color.common_line));
        (colorTab = addTabButton(context, tabBarLayout, this, com.motorola.hellosecurity.R.drawable.ipc_camera_color,
                com.motorola.hellosecurity.R.drawable.ipc_camera_color_on, tabWidth, titleHeight, 0, 0, textSize, false)).setId(4096);
        colorTab.setChecked(true);
        colorTab.setText(com.motorola.hellosecurity.R.string.Help_Live_Color);
        (colorBalanceTab = addTabButton(context, tabBarLayout, this, com.motorola.hellosecurity.R.drawable.ipc_camera_color_balance,
                com.motorola.hellosecurity.R.drawable.ipc_camera_color_balance_on, tabWidth, titleHeight, tabWidth, 0, textSize, false)).setId(4097);
        colorBalanceTab.setChecked(false);
        colorBalanceTab.setText(com.motorola.hellosecurity.R.string.IPCConfigure_Color_Balance);
        (cameraTab = addTabButton(context, tabBarLayout, this, com.motorola.hellosecurity.R.drawable.ipc_camera_camera,
                com.motorola.hellosecurity.R.drawable.ipc_camera_camera_on, tabWidth, titleHeight, tabWidth * 2, 0, textSize, false)).setId(4098);
        cameraTab.setChecked(false);
        cameraTab.setText(com.motorola.hellosecurity.R.string.IPCConfigure_Camera_Manager);
        (imageTab = addTabButton(context, tabBarLayout, this, com.motorola.hellosecurity.R.drawable.ipc_camera_image,
                com.motorola.hellosecurity.R.drawable.ipc_camera_image_on, tabWidth, titleHeight, tabWidth * 3, 0, textSize, false)).setId(4099);
        imageTab.setChecked(false);
        imageTab.setText(com.motorola.hellosecurity.R.string.IPCConfigure_Image_Manager);
        (modelTab = addTabButton(context, tabBarLayout, this, com.motorola.hellosecurity.R.drawable.ipc_camera_model,
                com.motorola.hellosecurity.R.drawable.ipc_camera_model_on, tabWidth, titleHeight, tabWidth * 4, 0, textSize, false)).setId(4100);
        modelTab.setChecked(false);
        modelTab.setText(com.motorola.hellosecurity.R.string.IPCConfigure_Model_Manager);
        (nightModelTab = addTabButton(context, tabBarLayout, this, com.motorola.hellosecurity.R.drawable.ipc_camera_night_model,
                com.motorola.hellosecurity.R.drawable.ipc_camera_night_model_on, tabWidth, titleHeight, tabWidth * 5, 0, textSize, false))
                .setId(4101);
        nightModelTab.setChecked(false);
        nightModelTab.setText(com.motorola.hellosecurity.R.string.IPCConfigure_Night_Model_Manager);
    }

    public final void sendFlipMode(int value) {
        // The flip item carries only an enabled byte, sent under command 777 with
        // FlipParams.size() as its length.
        FlipParams params = new FlipParams();
        params.enabled = (byte) value;
        try {
            if (commandSender != null) {
                commandSender.sendCommand(777, params.toBytes(), FlipParams.size());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void buildPreview() {
        int width = viewWidth;
        int height = previewHeight;
        // The preview area is the top previewHeight pixels of mainLayout. The player goes into the
        // inherited playerView field, which onDestroy stops and releases.
        previewLayout = addLayout(context, mainLayout, width, height, 0, 0);
        (playerView = new PlayerView(context, null)).setParams(new AbsoluteLayout.LayoutParams(width, height, 0, 0));
        playerView.setBackgroundColor(Color.GRAY);
        playerView.initPlayer();
        playerView.setSelected(true);
        previewLayout.addView(playerView);
        // The screen uses a single player window.
        setWindowCount(1);
    }

    public final void sendDayNightMode(int value) {
        // Same one-byte form as sendVideoMode, under command 793.
        byte[] cmdData = {(byte) value};
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.sendCommand(793, cmdData, 1);
        }
    }

    public final void applyConfig() {
        // Seek bars get the device value and a maximum from config. The text shows the raw device
        // value, so a value above the maximum shows in the text as it stands.
        brightnessSeekBar.setValue(deviceConfig.brightness, config.maxBrightness);
        brightnessText.setText(String.valueOf(deviceConfig.brightness));
        saturationSeekBar.setValue(deviceConfig.saturation, config.maxSaturation);
        saturationText.setText(String.valueOf(deviceConfig.saturation));
        contrastSeekBar.setValue(deviceConfig.contrast, config.maxContrast);
        contrastText.setText(String.valueOf(deviceConfig.contrast));
        hueSeekBar.setValue(deviceConfig.hue, config.maxHue);
        hueText.setText(String.valueOf(deviceConfig.hue));
        colorModeDrop.setSelectedIndex(deviceConfig.colorMode);
        // The four color values loaded from the device are sent straight back as one command 769.
        sendDisplayRange(deviceConfig.brightness, deviceConfig.contrast, deviceConfig.saturation, deviceConfig.hue);
        colorBalanceModeDrop.setSelectedIndex(deviceConfig.colorBalance.mode);
        redGainSeekBar.setValue(deviceConfig.colorBalance.redGain, config.colorBalanceLimits.maxRedGain);
        redGainText.setText(String.valueOf(deviceConfig.colorBalance.redGain));
        blueGainSeekBar.setValue(deviceConfig.colorBalance.blueGain, config.colorBalanceLimits.maxBlueGain);
        blueGainText.setText(String.valueOf(deviceConfig.colorBalance.blueGain));
        // The gain rows follow the loaded mode before the color balance values are sent back with
        // command 771.
        setGainLayoutsVisible(deviceConfig.colorBalance.mode);
        sendColorSettings(deviceConfig.colorBalance.mode, deviceConfig.colorBalance.redGain, deviceConfig.colorBalance.blueGain);
        // Each optional item is loaded only when the device reported it; a null struct leaves its
        // controls at their built state.
        ExposureParams gainLevel = deviceConfig.gainLevel;
        if (gainLevel != null) {
            gainLevelSeekBar.setValue(gainLevel.value, config.maxGainLevel);
            // The active state and the switch both read enabled == 1, so any other enabled value
            // shows as off.
            gainLevelSeekBar.setActive(deviceConfig.gainLevel.enabled == 1);
            gainLevelText.setText(String.valueOf(deviceConfig.gainLevel.value));
            gainLevelSwitch.setOn(deviceConfig.gainLevel.enabled == 1);
            sendGainLevel(deviceConfig.gainLevel.enabled, deviceConfig.gainLevel.value);
        }
        ExposureParams sharpen = deviceConfig.sharpen;
        if (sharpen != null) {
            sharpenSeekBar.setValue(sharpen.value, config.maxSharpen);
            sharpenSeekBar.setActive(deviceConfig.sharpen.enabled == 1);
            sharpenText.setText(String.valueOf(deviceConfig.sharpen.value));
            sharpenSwitch.setOn(deviceConfig.sharpen.enabled == 1);
            sendValueWithCommand(779, deviceConfig.sharpen.enabled, deviceConfig.sharpen.value);
        }
        ExposureParams denoise = deviceConfig.denoise;
        if (denoise != null) {
            denoiseSeekBar.setValue(denoise.value, config.maxDenoise);
            denoiseSeekBar.setActive(deviceConfig.denoise.enabled == 1);
            denoiseText.setText(String.valueOf(deviceConfig.denoise.value));
            denoiseSwitch.setOn(deviceConfig.denoise.enabled == 1);
            sendValueWithCommand(775, deviceConfig.denoise.enabled, deviceConfig.denoise.value);
        }
        FlipParams flip = deviceConfig.flip;
        if (flip != null) {
            flipSwitch.setOn(flip.enabled == 1);
            sendFlipMode(deviceConfig.flip.enabled);
        }
        GainParams gain = deviceConfig.gain;
        if (gain != null) {
            // Gain and WDR use a fixed maximum of 255 and, unlike the items above, send nothing
            // back.
            gainSeekBar.setValue(gain.value, 255);
            gainSeekBar.setActive(deviceConfig.gain.enabled == 1);
            gainText.setText(String.valueOf(deviceConfig.gain.value));
            gainSwitch.setOn(deviceConfig.gain.enabled == 1);
        }
        WdrParams wdr = deviceConfig.wdr;
        if (wdr != null) {
            wdrSeekBar.setValue(wdr.value, 255);
            wdrSeekBar.setActive(deviceConfig.wdr.enabled == 1);
            wdrText.setText(String.valueOf(deviceConfig.wdr.value));
            wdrSwitch.setOn(deviceConfig.wdr.enabled == 1);
        }
        int lightMode = deviceConfig.lightMode;
        // -1 means the device reported no light mode, so the night panel rows keep the layout set
        // in buildContentLayout.
        if (lightMode != -1) {
            lightModeDrop.setSelectedIndex(lightMode);
            startTimeText.setText(TimeUtils.formatTime(deviceConfig.startTime, ":"));
            endTimeText.setText(TimeUtils.formatTime(deviceConfig.endTime, ":"));
            sensitivityDrop.setSelectedIndex(deviceConfig.sensitivity);
            // Relays the night panel rows for the loaded mode before the mode and the time range
            // are sent back.
            updateLightModeLayout(deviceConfig.lightMode);
            sendLightMode(deviceConfig.lightMode);
            sendTimeRange(deviceConfig.startTime, deviceConfig.endTime);
        }
        int dayNightMode = deviceConfig.dayNightMode;
        if (dayNightMode != -1) {
            dayNightSwitch.setOn(dayNightMode == 1);
            sendDayNightMode(deviceConfig.dayNightMode);
        }
        int videoMode = deviceConfig.videoMode;
        if (videoMode != -1) {
            videoModeSwitch.setOn(videoMode == 1);
            sendVideoMode(deviceConfig.videoMode);
        }
        int frequency = deviceConfig.frequency;
        if (frequency != -1) {
            frequencyDrop.setSelectedIndex(frequency);
            sendFrequency(deviceConfig.frequency);
        }
        RedBlueGainParams redBlueGain = deviceConfig.redBlueGain;
        if (redBlueGain != null) {
            // Red, blue, high gain and low gain use a fixed maximum of 16 and send nothing back.
            redSeekBar.setValue(redBlueGain.red, 16);
            redText.setText(String.valueOf(deviceConfig.redBlueGain.red));
            blueSeekBar.setValue(deviceConfig.redBlueGain.blue, 16);
            blueText.setText(String.valueOf(deviceConfig.redBlueGain.blue));
        }
        LowHighGainParams lowHighGain = deviceConfig.lowHighGain;
        if (lowHighGain != null) {
            highGainSeekBar.setValue(lowHighGain.highGain, 16);
            highGainText.setText(String.valueOf(deviceConfig.lowHighGain.highGain));
            lowGainSeekBar.setValue(deviceConfig.lowHighGain.lowGain, 16);
            lowGainText.setText(String.valueOf(deviceConfig.lowHighGain.lowGain));
        }
        int shutterMode = deviceConfig.shutterMode;
        if (shutterMode != -1) {
            shutterModeDrop.setSelectedIndex(shutterMode);
            shutterTimeSeekBar.setValue(deviceConfig.shutterTime, config.maxShutterTime);
            // The text is set directly with the unit appended, e.g. 500 becomes "500μs".
            shutterTimeText.setText(String.valueOf(deviceConfig.shutterTime) + "\u03bcs");
            setShutterTimeVisible(deviceConfig.shutterMode);
            sendShutterMode(deviceConfig.shutterMode);
            sendShutterTime(deviceConfig.shutterTime);
        }
        int irCutMode = deviceConfig.irCutMode;
        if (irCutMode != -1) {
            // The IR cut mode is only selected in the drop; it is sent only by sendAllSettings.
            irCutModeDrop.setSelectedIndex(irCutMode);
        }
        // The same check as in initViews is made again after the device values are loaded.
        if (shouldShowPairingOverlay()) {
            showPairingOverlay(mainLayout);
        }
    }

    public final void sendFrequency(int value) {
        // Sent under command 795 when the frequency drop changes and when applyConfig loads a
        // frequency.
        ValueCodec codec = new ValueCodec();
        byte[] encoded = codec.toBytes(codec.swapBytes(value));
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.sendCommand(795, encoded, 4);
        }
    }

    public final void showColorBalance() {
        TabButton tab = colorBalanceTab;
        if (tab != null) {
            tab.setChecked(true);
        }
        AbsoluteLayout layout = colorBalancePanel;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        setTitleText(context.getString(com.motorola.hellosecurity.R.string.IPCConfigure_Color_Balance));
    }

    public final void setShutterTimeVisible(int mode) {
        // The polarity is the reverse of setGainLayoutsVisible: here mode 0 hides the row and
        // every other mode shows it.
        if (mode == 0) {
            shutterTimeLayout.setVisibility(View.INVISIBLE);
        } else {
            shutterTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hidePanels() {
        // Unchecks only the tabs that are checked. All checks are null-safe, so this works before
        // buildTabBar or buildContentLayout has run.
        TabButton tab = colorTab;
        if (tab != null && tab.isChecked()) {
            colorTab.setChecked(false);
        }
        TabButton balanceTab = colorBalanceTab;
        if (balanceTab != null && balanceTab.isChecked()) {
            colorBalanceTab.setChecked(false);
        }
        TabButton cameraTab = this.cameraTab;
        if (cameraTab != null && cameraTab.isChecked()) {
            this.cameraTab.setChecked(false);
        }
        TabButton imageTab = this.imageTab;
        if (imageTab != null && imageTab.isChecked()) {
            this.imageTab.setChecked(false);
        }
        TabButton modelTab = this.modelTab;
        if (modelTab != null && modelTab.isChecked()) {
            this.modelTab.setChecked(false);
        }
        TabButton nightModelTab = this.nightModelTab;
        if (nightModelTab != null && nightModelTab.isChecked()) {
            this.nightModelTab.setChecked(false);
        }
        // Panels are set INVISIBLE rather than GONE; they all share the content area, so only the
        // one shown afterwards can be seen.
        AbsoluteLayout layout = colorPanel;
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
        AbsoluteLayout balanceLayout = colorBalancePanel;
        if (balanceLayout != null) {
            balanceLayout.setVisibility(View.INVISIBLE);
        }
        AbsoluteLayout cameraLayout = cameraPanel;
        if (cameraLayout != null) {
            cameraLayout.setVisibility(View.INVISIBLE);
        }
        AbsoluteLayout imageLayout = imagePanel;
        if (imageLayout != null) {
            imageLayout.setVisibility(View.INVISIBLE);
        }
        AbsoluteLayout modelLayout = modelPanel;
        if (modelLayout != null) {
            modelLayout.setVisibility(View.INVISIBLE);
        }
        AbsoluteLayout nightModelLayout = nightModelPanel;
        if (nightModelLayout != null) {
            nightModelLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the layouts that belong to the given light mode and stacks them below the title.
     */
    public final void updateLightModeLayout(int mode) {
        // Rows are stacked from titleHeight, the slot just under the light mode row. Mode 0:
        // sensitivity at titleHeight and IR cut right below it. Mode 3: time range at titleHeight
        // and IR cut below it. Any other mode: IR cut at titleHeight.
        int top = this.titleHeight;
        if (sensitivityLayout != null) {
            sensitivityLayout.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
            if (mode == 0) {
                AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) sensitivityLayout.getLayoutParams();
                layoutParams.y = top;
                sensitivityLayout.setLayoutParams(layoutParams);
                // Advances by the row's own height from its layout params, so rows of any height
                // stack without gaps.
                top += layoutParams.height;
            }
        }
        if (timeRangeLayout != null) {
            timeRangeLayout.setVisibility(mode == 3 ? View.VISIBLE : View.INVISIBLE);
            if (mode == 3) {
                AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) timeRangeLayout.getLayoutParams();
                layoutParams.y = top;
                timeRangeLayout.setLayoutParams(layoutParams);
                top += layoutParams.height;
            }
        }
        // The IR cut row is never hidden here; only its y position changes with the mode.
        if (lightModeBottomLayout != null) {
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) lightModeBottomLayout.getLayoutParams();
            layoutParams.y = top;
            lightModeBottomLayout.setLayoutParams(layoutParams);
        }
    }

    public final void sendGainLevel(int enabled, int value) {
        // Channel is fixed at 0; the enabled flag and value come from the switch and seek bar, or
        // from deviceConfig when called by applyConfig.
        GainLevelParams params = new GainLevelParams();
        params.channel = 0;
        params.enabled = (byte) enabled;
        params.value = value;
        try {
            if (commandSender != null) {
                commandSender.sendCommand(773, params.toBytes(), GainLevelParams.size());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPanelSelected(int panelId) {
        // Tab selection goes straight to switchPanel with the tab's id.
        switchPanel(panelId);
    }

    @Override
    public void onDeviceData(int commandType, byte[] data, int length) {
        // Null or empty data is dropped; otherwise the bytes go to the preview view unchanged.
        if (data != null && length > 0) {
            PreviewView previewView = this.previewView;
            if (previewView != null) {
                previewView.onDeviceData(commandType, data, length);
            }
        }
    }

    @Override
    public void onDeviceMessage(String message) {
        // Device messages replace the title text until the next panel switch sets it again.
        setTitleText(message);
    }

    public final void sendColorSettings(int mode, int redGain, int blueGain) {
        // Packs mode, red gain and blue gain for command 771. An IOException here is caught, and
        // nothing is sent or printed.
        try {
            ColorParams params = new ColorParams();
            params.mode = (byte) mode;
            params.redGain = redGain;
            params.blueGain = blueGain;
            if (commandSender != null) {
                commandSender.sendCommand(771, params.toBytes(), ColorParams.size());
            }
        } catch (IOException e) {}
    }

    public final void processMessage(Message message) {
        // 65536 refreshes the preview and 65538 loads deviceConfig into the controls; every other
        // what value is ignored.
        int what = message.what;
        if (what != 65536) {
            if (what == 65538) {
                applyConfig();
            }
        } else {
            PreviewView previewView = this.previewView;
            if (previewView != null) {
                previewView.refresh();
            }
        }
    }

    public final void sendDisplayRange(int brightness, int contrast, int saturation, int hue) {
        // Packs the four color values into one DisplayRangeParams sent under command 769; only
        // applyConfig calls it.
        try {
            DisplayRangeParams params = new DisplayRangeParams();
            params.brightness = brightness;
            params.contrast = contrast;
            params.saturation = saturation;
            params.hue = hue;
            if (commandSender != null) {
                commandSender.sendCommand(769, params.toBytes(), DisplayRangeParams.size());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRawData(byte[] data, int length) {
        // Raw data from elsewhere is passed to the sender unchanged, with its given length.
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.sendData(data, length);
        }
    }

    /**
     * Shared by sharpen (779) and denoise (775), whose payloads have the same enabled-and-value
     * layout.
     */
    public final void sendValueWithCommand(int command, int enabled, int value) {
        ExposureParams params = new ExposureParams();
        params.enabled = (byte) enabled;
        params.value = value;
        try {
            if (commandSender != null) {
                commandSender.sendCommand(command, params.toBytes(), ExposureParams.size());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void sendTimeRange(long start, long end) {
        try {
            // The start and end times are long values taken from deviceConfig and sent together
            // under command 792.
            TimeRangeParams params = new TimeRangeParams();
            params.startTime = start;
            params.endTime = end;
            if (commandSender != null) {
                commandSender.sendCommand(792, params.toBytes(), TimeRangeParams.size());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSendCommand(int command, byte[] data, int length) {
        // Commands from other components go out unchanged through this view's sender.
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.sendCommand(command, data, length);
        }
    }

    @Override
    public void onCapabilities(ArrayList<Integer> list, boolean flag) {
        // Forwards an item request list and its flag to the sender, in the same way initViews
        // sends its own list with false.
        CommandSender sender = this.commandSender;
        if (sender != null) {
            sender.requestItems(list, flag);
        }
    }

    /**
     * These callbacks are accepted and do nothing in this view.
     */
    @Override
    public void onRefresh() {}

    @Override
    public void onMotionEvent(MotionEvent event) {}

    @Override
    public void onToggleChanged(boolean isOn, boolean isAuto) {}

    @Override
    public void onLevel(int value) {}

    @Override
    public void onSignal(int value) {}
}
