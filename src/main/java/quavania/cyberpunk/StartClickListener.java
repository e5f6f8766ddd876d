/*
 * Click handler that opens MainActivity from FruitsStart, building the Intent from the application
 * context and starting it through the activity.
 */
package quavania.cyberpunk;

import android.content.Intent;
import android.view.View;

class StartClickListener implements View.OnClickListener {
    final FruitsStart activity;

    StartClickListener(FruitsStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
    }
}
