/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.config;

public class PlayerConfig {

    private static boolean useDefaultNetworkEventProducer;

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return useDefaultNetworkEventProducer;
    }
}
