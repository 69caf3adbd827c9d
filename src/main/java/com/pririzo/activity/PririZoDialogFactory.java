/*
 * Builds and shows a non-cancelable AlertDialog whose look comes entirely from bitmaps: a
 * background, a message and one or two image buttons, each closing the dialog before running its
 * Runnable. Sizes and paddings are scaled by YHDeviceManager's image scales, so a bitmap drawn for
 * the 960x640 design keeps its proportion on any screen. The dialog is shown before its content
 * view and window size are set. When the activity is a YHActivity, the dialog is registered there
 * through AddDialog.
 */
package com.pririzo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.util.MResource;

/**
 * 牌桌上的图片对话框：背景图、一段文字、一个或两个图片按钮
 */
public class PririZoDialogFactory {

	/**
	 * 文字距对话框顶部的默认距离(设计像素)
	 */
	private static final int DEFAULT_TEXT_TOP = 40;

	public static AlertDialog MakeAlerDialog(Activity act, String msg, Runnable r1, Runnable r2, Bitmap bg, Bitmap b1,
		Bitmap b1Down, Bitmap b2, Bitmap b2Down) {
		// This delegates to the full version with the text starting 40 design pixels below the
		// top.
		return MakeAlerDialog(act, msg, r1, r2, bg, b1, b1Down, b2, b2Down, DEFAULT_TEXT_TOP);
	}

	/**
	 * Button 1 runs r1 and button 2 runs r2, each after closing the dialog; a null runnable only
	 * closes it. With no button-2 images only button 1 is shown. textTop is the text's distance
	 * from the top of the background, in 960x640 design pixels. The dialog is shown here.
	 */
	public static AlertDialog MakeAlerDialog(Activity act, String msg, Runnable r1, Runnable r2, Bitmap bg, Bitmap b1,
		Bitmap b1Down, Bitmap b2, Bitmap b2Down, int textTop) {
		float ws = YHDeviceManager.getInstance().widthScale_IMG;
		float hs = YHDeviceManager.getInstance().heightScale_IMG;
		final AlertDialog dialog = new AlertDialog.Builder(act).create();
		// 按钮是唯一的出口
		dialog.setCancelable(false);

		View layout = LayoutInflater.from(act).inflate(MResource.getIdByName("layout", "pririzo_dialog"), null);
		layout.setBackgroundDrawable(new BitmapDrawable(act.getResources(), bg));
		TextView text = (TextView) layout.findViewById(MResource.getIdByName("id", "pririzo_dialog_text"));
		text.setText(msg);
		// The padding is 50 design pixels on each side. On a 1920x1080 screen, ws is 2.0, giving
		// 100 real pixels, and a textTop of 40 with hs 1.6875 gives 67.
		text.setPadding((int) (50 * ws), (int) (textTop * hs), (int) (50 * ws), 0);

		ImageButton button1 = (ImageButton) layout.findViewById(MResource.getIdByName("id", "pririzo_dialog_btn1"));
		ImageButton button2 = (ImageButton) layout.findViewById(MResource.getIdByName("id", "pririzo_dialog_btn2"));
		setButton(act, dialog, button1, b1, b1Down, r1);
		// Only b2 decides whether button 2 appears, so r2 is never run when b2 is null.
		if (b2 == null) {
			button2.setVisibility(View.GONE);
		} else {
			setButton(act, dialog, button2, b2, b2Down, r2);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button2.getLayoutParams();
			// The 60 design-pixel gap between the two buttons is set only when the second button
			// is visible.
			params.leftMargin = (int) (60 * ws);
			button2.setLayoutParams(params);
		}

		// The window background and layout are changed after show(), and setContentView comes
		// after it as well, so the AlertDialog's own content is replaced by this layout.
		dialog.show();
		// A transparent window background leaves only the bg bitmap visible, with no default frame
		// around it.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(layout);
		if (bg != null) {
			// The window takes the background bitmap's scaled size; with no bg, it keeps its
			// default size.
			dialog.getWindow().setLayout((int) (bg.getWidth() * ws), (int) (bg.getHeight() * hs));
		}
		if (act instanceof YHActivity) {
			((YHActivity) act).AddDialog(dialog);
		}
		return dialog;
	}

	private static void setButton(Activity act, final AlertDialog dialog, ImageButton button, Bitmap normal,
		Bitmap down, final Runnable run) {
		StateListDrawable states = new StateListDrawable();
		// The pressed state is added first because StateListDrawable picks the first matching
		// entry, and the empty state set matches every state.
		states.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(act.getResources(), down));
		states.addState(new int[] {}, new BitmapDrawable(act.getResources(), normal));
		button.setBackgroundDrawable(states);
		// The button size follows the normal bitmap; without one, the size from the layout file
		// stays.
		if (normal != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
			params.width = (int) (normal.getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
			params.height = (int) (normal.getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
			button.setLayoutParams(params);
		}
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the runnable runs, so the runnable always finds
				// it already closed.
				dialog.dismiss();
				if (run != null) {
					run.run();
				}
			}
		});
	}
}
