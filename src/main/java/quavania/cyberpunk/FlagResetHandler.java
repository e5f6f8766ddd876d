/*
 * Handler that clears activity.backPending when it receives a message whose what is 1; other codes
 * are ignored.
 */
package quavania.cyberpunk;

import android.os.Handler;
import android.os.Message;

class FlagResetHandler extends Handler {
    final MainActivity activity;

    FlagResetHandler(MainActivity _activity) {
        activity = _activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.backPending = false;
                break;
        }
    }
}
