/*
 * Message handler for FruitsStart: a message with what equal to 1 clears the activity's
 * backPressed flag, and other message codes are ignored.
 */
package quavania.cyberpunk;

import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {
    final FruitsStart activity;

    StartHandler(FruitsStart activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.backPressed = false;
                break;
        }
    }
}
