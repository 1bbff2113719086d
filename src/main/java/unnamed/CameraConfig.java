/*
 * A plain holder of a camera's current settings, their upper limits and the night range, with no
 * behaviour. Readers tell an unreported group by null and an unreported mode by -1, while the
 * byte, time and limit fields start at zero.
 */
package unnamed;

/**
 * A camera's settings and their limits. A group the camera has not reported is null, and a scalar
 * it has not reported is -1.
 */
public class CameraConfig {
    public byte brightness;
    public byte contrast;
    public byte saturation;
    public byte hue;
    public byte colorMode;
    /**
     * Unlike the other groups it starts allocated, so readers need no null check unless it is
     * reassigned.
     */
    public ColorParams colorBalance = new ColorParams();
    public ExposureParams gainLevel = null;
    public ExposureParams denoise = null;
    public ExposureParams sharpen = null;
    public FlipParams flip = null;
    public WdrParams wdr = null;
    public GainParams gain = null;
    public LowHighGainParams lowHighGain = null;
    public RedBlueGainParams redBlueGain = null;
    public int dayNightMode = -1;
    public int videoMode = -1;
    public int frequency = -1;
    public int lightMode = -1;
    public int shutterMode = -1;
    public int irCutMode = -1;
    /** Seconds since midnight. */
    public int startTime;
    public int endTime;
    public int sensitivity;
    public int shutterTime;
    public int maxBrightness;
    public int maxContrast;
    public int maxSaturation;
    public int maxHue;
    public int maxGainLevel;
    public int maxSharpen;
    public int maxDenoise;
    public int maxShutterTime;
    /**
     * Also allocated up front; it holds zero limits until filled.
     */
    public ColorBalanceLimits colorBalanceLimits = new ColorBalanceLimits();

    public static class ColorBalanceLimits {
        public int maxRedGain;
        public int maxBlueGain;
    }
}
