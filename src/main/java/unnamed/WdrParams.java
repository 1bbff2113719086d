package unnamed;

/** Wide dynamic range: a switch and its level, written as ExposureParams. */
public class WdrParams extends ExposureParams {
}
