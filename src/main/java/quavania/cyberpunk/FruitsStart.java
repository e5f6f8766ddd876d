/*
 * Start screen that checks permissions before opening MainActivity. On API 23 and later, when the
 * camera permission is missing it requests camera and storage together; otherwise it runs LoadTask
 * and opens MainActivity at once. Earlier versions open MainActivity without LoadTask. After the
 * request, a denied camera ends the screen without going on, while a denied storage permission
 * ends the screen but still starts LoadTask and MainActivity. Leaving needs two back presses.
 */
package quavania.cyberpunk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FruitsStart extends Activity {


    /**
     * Appears only in the log line written for each granted permission.
     */
    int T_VAL =  0;
    String T_TAG = "TEST";
    /**
     * Armed by the first back press; a press while it is set finishes the screen.
     */
    boolean backPressed = false;
    private final Handler backHandler = new StartHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_main);
        findViewById(R.id.button_start).setOnClickListener(new StartClickListener(this));




        // Below API 23 permissions are granted at install time, so MainActivity opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // checkSelfPermission이용하여 CAMERA 권한이 있는지 없는지 확인 -> result 변수에 반환
            int result = checkSelfPermission(Manifest.permission.CAMERA);
            //PERMISSION_GRANTED 권한 있음, PERMISSION_DENIED 권한 없음 - result에 해당 상태 반환
            List<String> permissionNeeds = new ArrayList<>();
            // Storage is requested only together with the camera; when the camera is already
            // granted, storage is not checked here.
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionNeeds.add(Manifest.permission.CAMERA);
                permissionNeeds.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!permissionNeeds.isEmpty()) {
                // Request code 111 identifies this request in onRequestPermissionsResult.
                requestPermissions(permissionNeeds.toArray(new String[permissionNeeds.size()]), 111);
            } else {
                new LoadTask(this).execute();
                Intent start = new Intent(this.getApplicationContext(), MainActivity.class);
                startActivity(start);
            }
        } else {
            Intent start = new Intent(this.getApplicationContext(), MainActivity.class);
            startActivity(start);
        }
    }


    @Override
    public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _result) {
        switch (_requestCode) {
            case 111: {
                // Results are parallel to the permission names. finish() only ends this screen;
                // LoadTask and MainActivity below still start, unless the camera was denied.
                for (int i = 0; i < _permissions.length; i++) {
                    if (_result[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> Permission Granted: " + _permissions[i]);
                        Log.d(T_TAG,"T_VAL:"+T_VAL);
                    } else if (_result[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + _permissions[i]);
                        finish();
                        if (_permissions[i].equals(Manifest.permission.CAMERA)) {
                            return;
                        }
                    }
                }
                // Also reached when the result arrays are empty, as for an interrupted request:
                // the loop does nothing and both LoadTask and MainActivity start.
                new LoadTask(this).execute();
                Intent start = new Intent(this.getApplicationContext(), MainActivity.class);
                startActivity(start);
            }
            break;
            default: {
                super.onRequestPermissionsResult(_requestCode, _permissions, _result);
            }
            break;
        }
    }

    /**
     * A second press while StartHandler has not yet cleared backPressed, 2 s after the first,
     * finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) {
            finish();
        } else {
            backPressed = true;
            // A message with what = 1 reaches StartHandler after 2000 ms.
            backHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }
}
