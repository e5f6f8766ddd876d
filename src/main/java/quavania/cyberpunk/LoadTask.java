package quavania.cyberpunk;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Shows a "Loading.." spinner for about one second while the camera screen opens.
 */
class LoadTask extends AsyncTask<Void, Void, Void> {
    final ProgressDialog progressDialog;

    LoadTask(FruitsStart activity) {
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        // onPreExecute runs on the UI thread, before doInBackground starts.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... values) {
        try {
            // The sleep runs off the UI thread, so the spinner keeps turning. onPostExecute
            // dismisses it on the UI thread.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // The spinner goes early.
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        progressDialog.dismiss();
    }
}
