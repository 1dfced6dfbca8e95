/*
 * Shows a centered plugin update dialog with a wave progress indicator, stretched to the window
 * width minus 15 dp on each side; callers push progress through updateProgress.
 */
package com.veldefen.smart.heatpump.view.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialog;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.circleprogress.WaveProgress;

public class PluginUpdateDialog extends RxDialog {
    private WaveProgress waveProgress;
    private View contentView;

    public PluginUpdateDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_plugin_update, null);
        waveProgress = contentView.findViewById(R.id.wave_progress_bar);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width with wrap height, centered; the side gaps come from the content margins
        // below.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dp margins are converted to pixels for the current screen density.
        layoutParams.leftMargin = ConvertUtils.dp2px(15);
        layoutParams.rightMargin = ConvertUtils.dp2px(15);
        setContentView(contentView, layoutParams);
    }

    public void updateProgress(float ratio) {
        // Expects a 0 to 1 ratio and truncates to a whole percent: 0.456 becomes 45 and 1.0
        // becomes 100.
        waveProgress.setValue((int) (ratio * 100));
    }
}
