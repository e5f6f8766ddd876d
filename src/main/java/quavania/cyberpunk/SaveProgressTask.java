/*
 * Shows a "Saving.." spinner dialog, waits about one second on a background thread, then dismisses
 * the dialog on the UI thread. It does no file work itself; the dialog spans only this fixed wait.
 */
package quavania.cyberpunk;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class SaveProgressTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    SaveProgressTask(MainActivity _activity) {
        activity = _activity;
        // The dialog is built here, in the constructor, so onPreExecute and onPostExecute act on
        // the same instance.
        progressDialog = new ProgressDialog(activity);
    }

    ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Saving..");
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... values) {
        // Five sleeps of 200 ms give about 1000 ms in total.
        for (int i=0 ; i<5 ; i++) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the wait early, so the dialog is dismissed sooner.
                break;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        progressDialog.dismiss();
        super.onPostExecute(aVoid);
    }
}
