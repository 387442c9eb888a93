/*
 * Builds UI feedback tied to an Activity: a loading dialog made in code from a horizontal row with
 * a spinning progress bar and a label, and a short toast. Both methods skip showing anything while
 * the activity is finishing or, on API 17 and above, destroyed. The dialog is built and returned
 * whether or not it was shown, so callers own dismissing it.
 */
package util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import strings.StringDecoder;

public class DialogHelper {
    // 显示过渡提示窗（进度表现形式）
    @SuppressLint("")
    public static Dialog createLoadingDialog(final Activity activity) {
        Dialog dialog = new Dialog(activity);

        // The content view is assembled in code rather than inflated, and the progress bar is
        // added before the text, so the spinner sits on the left.
        final LinearLayout ll = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);// 设置布局填充宽度和高度
        ll.setOrientation(LinearLayout.HORIZONTAL);// 设置布局方向为水平
        layoutParams.setMargins(0, 0, 0, 0);// 设置外边距
        ll.setLayoutParams(layoutParams);
        ll.setPadding(16, 20, 16, 20);

        GradientDrawable drawable = new GradientDrawable();// 渐变背景对象
        drawable.setCornerRadius(8);// 设置圆角半径
        drawable.setColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, "")));
        ll.setBackground(drawable);

        ProgressBar progress = new ProgressBar(
                activity, null, android.R.attr.progressBarStyle);// 进度条对象
        progress.setIndeterminate(true);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);// 设置布局填充宽度和高度
        progress.setLayoutParams(progressParams);

        TextView tv = new TextView(activity);
        // Weight 1.0 lets the label take the width left in the row after the progress bar, and the
        // 24 pixel left margin keeps it apart from the spinner.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);// 设置布局填充宽度和高度（最后一个参数：设置权重，占屏幕宽度）
        textParams.gravity = Gravity.CENTER_VERTICAL;// 设置布局的对齐方式
        textParams.leftMargin = 24;// 设置左边距
        tv.setLayoutParams(textParams);
        tv.setText(StringDecoder.decode(new byte[]{}, ""));

        ll.addView(progress);
        ll.addView(tv);

        dialog.setContentView(ll);

        // The width from AppUtils.dpToPx(activity, 280) is written back through setAttributes so
        // the window picks up the change.
        Window window = dialog.getWindow();
        assert window != null;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppUtils.dpToPx(activity, 280);
        window.setAttributes(lp);

        // A transparent window background leaves only the rounded GradientDrawable visible behind
        // the row.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        } else {
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Uses the same API-level split as the dialog and returns silently when the activity is no
     * longer alive.
     */
    public static void showToast(final Activity activity, final String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
