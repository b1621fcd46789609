/*
 * Starts LaunchActivity through its lifecycle under Robolectric and checks that its layout shows
 * the app name.
 */
package com.caldemex.dpxlibrary.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.caldemex.dpxlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void opensWithItsLayout() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The first child of android.R.id.content is the inflated layout root. Its second child
        // must be a TextView, or the cast fails the test.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) layout.getChildAt(1)).getText().toString());
    }
}
