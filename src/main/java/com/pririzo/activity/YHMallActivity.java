package com.pririzo.activity;

/*
 * Billing stand-in: this build has no shop and no payment. The screen only says that nothing can
 * be bought here, and it always answers unpaid (RESULT_CANCELED) to whoever opened it.
 */

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class YHMallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yhmall);
		// 未支付
		setResult(RESULT_CANCELED);
		Button back = (Button) findViewById(R.id.mall_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
