/*
 * A clickable text span that logs its text when tapped and opens the recharge screen through
 * YHUiManager. It draws itself underlined in a light gold color in place of the default link
 * style.
 */
package com.pririzo.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pririzo.manager.YHUiManager;
import com.pririzo.util.YHLog;

/**
 * 补充赛币提示里金豆不足时的"请购买！"链接，点击去充值
 */
public class CustomizedClickableSpan extends ClickableSpan {
	private String text;

	public CustomizedClickableSpan(String text) {
		this.text = text;
	}

	@Override
	public void onClick(View widget) {
		YHLog.i("zhadan", "点击了" + text);
		YHUiManager.getInstance().GotoRechargeActivity();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Replacing the paint color here means the span keeps this color whatever link color the
		// TextView has.
		ds.setColor(Color.rgb(254, 219, 151));
		ds.setUnderlineText(true);
	}
}
