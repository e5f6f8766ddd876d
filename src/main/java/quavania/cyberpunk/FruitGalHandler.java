/*
 * Message handler for FruitGal: a message with what equal to 1 clears the gal's exitPending flag,
 * and other message codes are ignored.
 */
package quavania.cyberpunk;

import android.os.Handler;
import android.os.Message;

class FruitGalHandler extends Handler {
    final FruitGal gal;

    FruitGalHandler(FruitGal gal) {
        this.gal = gal;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                gal.exitPending = false;
                break;
        }
    }
}
