package github.hellocsl.ucmainpager.video;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Builds the receiver group each video list hands to the shared player.
 */
public class PlayerManagerFactory {

    private static PlayerManagerFactory instance;

    public static synchronized PlayerManagerFactory getInstance() {
        if (instance == null) {
            instance = new PlayerManagerFactory();
        }
        return instance;
    }

    public IReceiverGroup create(Context context) {
        return new ReceiverGroup();
    }
}
