package unnamed;

/** Builds the rows of the settings panels. */
public class PanelHelper {
}
