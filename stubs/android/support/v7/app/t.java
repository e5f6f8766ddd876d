/*
 * Stand-in for the support library's activity base class, which no registry reachable here serves.
 * FruitsStart extends it and calls only Activity's own methods, so it adds nothing to Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class t extends Activity {
}
