package modes;

/**
 * Scanner modes. flag is the mode value the camera guide view sizes itself by: standard and long
 * receipts take a share of the width, A4 follows the paper's height.
 */
public enum ConfigFlags {
    STANDARD(2),
    LONG(4),
    A4(8);

    public final int flag;

    ConfigFlags(int flag) {
        this.flag = flag;
    }
}
