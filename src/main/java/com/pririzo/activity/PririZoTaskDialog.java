package com.pririzo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pririzo.view.PririZoPlayerInfoView;

import java.util.ArrayList;

/**
 * 比赛任务对话框(比赛类型3/4点自己头像)：当前关的任务、进度和奖励
 */
public class PririZoTaskDialog {

	/**
	 * Builds and shows the dialog. The text is read again each time the dialog is shown, since
	 * the caller keeps the dialog and shows it again later.
	 */
	public static AlertDialog MakeAlerDialog(Activity act) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle("任务");
		builder.setMessage(getTaskText());
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		final AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface d) {
				dialog.setMessage(getTaskText());
			}
		});
		dialog.show();
		if (act instanceof YHActivity) {
			((YHActivity) act).AddDialog(dialog);
		}
		return dialog;
	}

	/**
	 * updataTask gives groups of three: task name, progress, award.
	 */
	private static String getTaskText() {
		ArrayList<String> tasks = PririZoPlayerInfoView.getInstance().updataTask();
		if (tasks == null || tasks.size() == 0) {
			return "当前没有任务";
		}
		StringBuffer text = new StringBuffer();
		for (int i = 0; i + 2 < tasks.size(); i += 3) {
			if (text.length() > 0) {
				text.append("\n\n");
			}
			text.append(tasks.get(i)).append("\n");
			text.append(tasks.get(i + 1)).append("\n");
			text.append("奖励：").append(tasks.get(i + 2));
		}
		return text.toString();
	}
}
