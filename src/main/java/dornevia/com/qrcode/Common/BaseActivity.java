/*
 * Shared base for the app's screens, with two helpers that keep no state: one shows or hides the
 * soft keyboard of a given activity, the other stamps the current time as text.
 */
package dornevia.com.qrcode.Common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of every screen: soft keyboard control and the current time in the memo table's format.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows or hides the soft keyboard of the given screen.
     */
    public void setSoftKeyboardVisible(Activity activity, boolean visible) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view stands in, so there is always a view and a window
        // token to pass.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (visible) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The current local date and time as yyyy-MM-dd HH:mm:ss, the form of a SQLite datetime.
     */
    public String nowtime() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
