// Stand-in for the zBar QR scanner library (cn.bertsir.zbar): the options a scanner screen is started with.
package cn.bertsir.zbar;

import java.io.Serializable;

public class QrConfig implements Serializable {
    public static final String EXTRA_THIS_CONFIG = "extra_this_config";

    boolean showSkip;

    public boolean isShowSkip() {
        return showSkip;
    }
}
