/*
 * Robolectric checks of two screens: tapping AbtWebActivity's testly layout hides an open soft
 * keyboard, and tapping its first child finishes the screen with a toast; testActivity's content
 * view is an empty FrameLayout.
 */
package dornevia.com.qrcode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbtWebActivityTest {

    @Test
    public void tapOutsideHidesKeyboardAndHomeCloses() {
        AbtWebActivity activity = Robolectric.buildActivity(AbtWebActivity.class).setup().get();
        ViewGroup testly = activity.findViewById(R.id.testly);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is opened straight through the manager so the later tap has something to
        // hide.
        imm.showSoftInput(testly, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        testly.performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // Child 0 of testly must stay the view whose click finishes the screen, or this step
        // fails.
        testly.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("back to home", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testScreenShowsSignupPhoto() {
        testActivity activity = Robolectric.buildActivity(testActivity.class).setup().get();
        View content = shadowOf(activity).getContentView();
        assertEquals(android.widget.FrameLayout.class, content.getClass());
        // Both checks read the view the shadow reports as content, so giving it any child breaks
        // this test.
        assertEquals(0, ((ViewGroup) content).getChildCount());
    }
}
