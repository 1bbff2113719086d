package unnamed;

/** Gain: a switch and its level, written as ExposureParams. */
public class GainParams extends ExposureParams {
}
