/*
 * Shows the abt_web_page layout and listens for taps on its testly container. Each tap shows a
 * toast, and a tap on that container also calls setSoftKeyboardVisible with false. gotohome closes
 * the screen with a toast.
 */
package dornevia.com.qrcode;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import dornevia.com.qrcode.Common.BaseActivity;

public class AbtWebActivity extends BaseActivity implements View.OnClickListener {
    ViewGroup test;

    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abt_web_page);
        test = (ViewGroup) findViewById(R.id.testly);
        test.setOnClickListener(this);

    }

    @Override
    public void onClick(View view){
        Toast.makeText(this,"Clicked Out side", Toast.LENGTH_SHORT).show();
        if(test==view){
            setSoftKeyboardVisible(this,false);
        }
    }


    public void gotohome(View v)
    {
        // finish() only schedules the close, so the toast after it still shows.
        this.finish();
        Toast toast = Toast.makeText(this,"back to home", Toast.LENGTH_SHORT);
        toast.show();
    }
}
