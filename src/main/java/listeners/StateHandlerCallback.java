/*
 * Handler callback that turns message 0 into a MainActivity.connect() call. AppHelper.proceed
 * sends its index as an empty message whenever no screen class is given.
 */
package listeners;

import android.os.Handler;
import android.os.Message;

import com.lantavia.global_soft_lab.speedprovpn.activity.MainActivity;

/**
 * Message 0 starts a connection.
 */
public class StateHandlerCallback implements Handler.Callback {
    private final MainActivity activity;

    public StateHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            activity.connect();
            return true;
        }
        // Returning false for any other what value lets the Handler fall back to its own
        // handleMessage.
        return false;
    }
}
