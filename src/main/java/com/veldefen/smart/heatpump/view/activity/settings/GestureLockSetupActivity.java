/*
 * Walks the user through drawing an unlock pattern twice and then saves it as the gesture security
 * mode. Handler messages drive the steps: FIRST_SETUP opens the pad, and a valid first drawing is
 * copied into choosePattern. The flow then passes through FIRST_SETUP_COMPLETE and, after a 700 ms
 * pause, reaches SECOND_SETUP, which takes the confirming drawing. A match schedules
 * SETUP_COMPLETE, which encodes and stores the pattern and then finishes; a mismatch shows the
 * error and returns to SECOND_SETUP with the first drawing kept. mCurrentStep records the last
 * step run, so a drawing under four cells retries that same step.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.constant.SecurityMode;
import com.veldefen.smart.heatpump.utils.SecuritySettingUtils;
import com.veldefen.smart.heatpump.view.activity.base.AppBaseActivity;
import com.veldefen.smart.heatpump.view.widget.gesture.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GestureLockSetupActivity extends AppBaseActivity implements LockPatternView.OnPatternListener {

    TextView mDrawInstruction;
    LockPatternView mLockPatternView;

    /**
     * Pause in milliseconds between steps, so an error or accepted drawing stays on screen before
     * the next step clears it.
     */
    private static final int DELAY = 700;
    /**
     * Step codes serve both as Handler message what values and as mCurrentStep values; 0 means no
     * step has run yet.
     */
    private static final int FIRST_SETUP = 1;
    private static final int FIRST_SETUP_COMPLETE = 2;
    private static final int SECOND_SETUP = 3;
    private static final int SECOND_SETUP_COMPLETE = 4;
    private static final int SETUP_COMPLETE = 5;
    private int mCurrentStep = 0;
    /**
     * Copy of the accepted first drawing; null means the first drawing is still expected, which is
     * how onPatternDetected tells the two rounds apart.
     */
    private List<LockPatternView.Cell> choosePattern;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread here, so each step runs there, one message at a time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FIRST_SETUP:
                    mCurrentStep = FIRST_SETUP;
                    mDrawInstruction.setTextColor(getResources().getColor(R.color.security_normal_color));

                    // Resetting to null is what makes onPatternDetected treat the next drawing as
                    // a fresh first pattern.
                    choosePattern = null;
                    mLockPatternView.clearPattern();
                    mLockPatternView.enableInput();
                    break;
                case FIRST_SETUP_COMPLETE:
                    mCurrentStep = FIRST_SETUP_COMPLETE;
                    // Input is switched off during the pause so no drawing is taken between the
                    // two rounds.
                    mLockPatternView.disableInput();
                    mHandler.sendEmptyMessageDelayed(SECOND_SETUP, DELAY);
                    break;
                case SECOND_SETUP:
                    mCurrentStep = SECOND_SETUP;
                    mDrawInstruction.setTextColor(getResources().getColor(R.color.security_normal_color));

                    // choosePattern is left as is, so after a mismatch the user redraws only the
                    // confirmation and it is compared with the same first pattern.
                    mLockPatternView.clearPattern();
                    mLockPatternView.enableInput();
                    break;
                case SECOND_SETUP_COMPLETE:
                    // msg.obj holds whether the second pattern matched the first
                    mCurrentStep = SECOND_SETUP_COMPLETE;
                    boolean equal = (boolean) msg.obj;
                    if (equal) {
                        mDrawInstruction.setVisibility(View.INVISIBLE);
                        mLockPatternView.disableInput();
                        mHandler.sendEmptyMessageDelayed(SETUP_COMPLETE, DELAY);
                    } else {
                        mDrawInstruction.setTextColor(getResources().getColor(R.color.security_error_color));
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        mHandler.sendEmptyMessageDelayed(SECOND_SETUP, DELAY);
                    }
                    break;
                case SETUP_COMPLETE:
                    mCurrentStep = SETUP_COMPLETE;
                    // The cells are turned into a string, encoded, and stored together with the
                    // gesture mode before the screen closes.
                    String patternString = SecuritySettingUtils.encodePatternCode(LockPatternView.patternToString(choosePattern));
                    SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_GESTURE);
                    SecuritySettingUtils.setGesturePattern(patternString);
                    finish();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock_setup);
    }

    @Override
    public void initView() {
        super.initView();
        mDrawInstruction = findViewById(R.id.draw_instruction);
        mLockPatternView = findViewById(R.id.lock_pattern);
        mLockPatternView.setOnPatternListener(this);
        // Starts round one; the view takes no pattern until this message enables input.
        mHandler.sendEmptyMessage(FIRST_SETUP);
    }


    @Override
    public void onPatternStart() {
        Timber.d("onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Timber.d("onPatternCleared");
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        Timber.d("onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        Timber.d("onPatternDetected");
        // Example: a three-cell drawing during FIRST_SETUP turns the text red, and 700 ms later
        // FIRST_SETUP clears the pad and opens it again.
        if (pattern.size() < 4) {
            mDrawInstruction.setTextColor(getResources().getColor(R.color.security_error_color));
            // Input stays off until the re-sent step turns it on, so no pattern is taken in between.
            mLockPatternView.disableInput();

            if (mCurrentStep == FIRST_SETUP) {
                mHandler.sendEmptyMessageDelayed(FIRST_SETUP, DELAY);
            } else if (mCurrentStep == SECOND_SETUP) {
                mHandler.sendEmptyMessageDelayed(SECOND_SETUP, DELAY);
            }
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        } else {
            boolean equal = true;

            if (choosePattern == null) {
                // A separate copy is kept rather than the list object the view passed in.
                choosePattern = new ArrayList<>(pattern);
                Timber.d("choosePattern size = " + choosePattern.size());
                mHandler.sendEmptyMessage(FIRST_SETUP_COMPLETE);
                return;
            }
            Timber.d("choosePattern size = " + choosePattern.size());
            Timber.d("pattern size = " + pattern.size());
            // List equality compares cell by cell in order, so the same cells drawn in another
            // order count as a mismatch.
            equal = choosePattern.equals(pattern);
            if (equal) {
                Timber.d("pattern size = " + pattern.size());
            }

            // The boolean is boxed into obj here and unboxed by the handler's
            // SECOND_SETUP_COMPLETE case.
            Message message = Message.obtain();
            message.what = SECOND_SETUP_COMPLETE;
            message.obj = equal;
            mHandler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed steps so none, such as SETUP_COMPLETE saving and finishing, runs
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
