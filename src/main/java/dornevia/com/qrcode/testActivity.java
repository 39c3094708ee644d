/*
 * Shows the signup_photo layout and adds nothing else to BaseActivity.
 */
package dornevia.com.qrcode;

import android.os.Bundle;

import dornevia.com.qrcode.Common.BaseActivity;

public class testActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_photo);
    }
}
