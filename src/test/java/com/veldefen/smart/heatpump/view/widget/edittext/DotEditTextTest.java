/*
 * Inflates the password sign-in layout in a bare activity and drives its two DotEditText fields
 * through their inner EditText: the text change callback, the clear icon and the password eye. The
 * wrapper's getText is compared with a String literal, so it must return the inner text as a
 * String.
 */
package com.veldefen.smart.heatpump.view.widget.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityLoginByPasswordBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotEditTextTest {
    private ActivityLoginByPasswordBinding binding;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        binding = ActivityLoginByPasswordBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
    }

    @Test
    public void typingNotifiesTheCallback() {
        // A one-element array lets the lambda count, since a captured local must be effectively
        // final.
        int[] changes = {0};
        binding.etPhoneNumber.setTextChangeNoticeCallback(() -> changes[0]++);
        EditText input = binding.etPhoneNumber.findViewById(R.id.et_common);

        input.append("a");
        input.append("b");

        // One append gives one notification, so two appends give exactly 2.
        assertEquals(2, changes[0]);
        assertEquals("ab", binding.etPhoneNumber.getText());
    }

    @Test
    public void clearIconEmptiesTheField() {
        EditText input = binding.etPhoneNumber.findViewById(R.id.et_common);
        View clearIcon = binding.etPhoneNumber.findViewById(R.id.iv_clear);
        // Focus is requested before typing; the clear icon is expected visible once the field
        // holds text.
        input.requestFocus();
        input.append("alice@example.com");
        assertEquals(View.VISIBLE, clearIcon.getVisibility());

        clearIcon.performClick();

        assertEquals("", binding.etPhoneNumber.getText());
        // Clearing empties the text and hides the icon with GONE, not INVISIBLE.
        assertEquals(View.GONE, clearIcon.getVisibility());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        EditText input = binding.etPassword.findViewById(R.id.et_common);
        View eye = binding.etPassword.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, eye.getVisibility());
        // The password field starts masked with the eye visible. Each click on the eye flips
        // isHidePassword and swaps the transformation method with it.
        assertTrue(input.getTransformationMethod() instanceof PasswordTransformationMethod);

        eye.performClick();
        assertFalse(binding.etPassword.isHidePassword());
        assertFalse(input.getTransformationMethod() instanceof PasswordTransformationMethod);

        eye.performClick();
        assertTrue(binding.etPassword.isHidePassword());
        assertTrue(input.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
