/*
 * Shows a phone-validation screen with a back button, two image buttons and a label that counts
 * down from 60 once a second. ACT_onCreate loads the layout and starts the countdown timer. It
 * then calls setUpView, which finds the views and scales their sizes and margins by
 * YHDeviceManager's widthScale_IMG and heightScale_IMG, and setListener, which attaches the touch
 * handlers. The timer runs on its own thread and posts each tick to the UI thread, where recLen
 * and safetyTv are read and written; onDestroy cancels it.
 */
package com.pririzo.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.util.MResource;

import java.util.Timer;
import java.util.TimerTask;

public class YHPhoneValidataActivity extends YHActivity{
	private ImageButton phoneBack,backToLogin,goOnLogin;
	private TextView safetyTv;
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		setContentView(MResource.getIdByName("layout", "login_phonevalidate"));
		// Starting the timer before setUpView works because the first tick comes one second later
		// and is posted to the UI thread, which cannot run it until onCreate has returned and
		// safetyTv is assigned.
		timer.scheduleAtFixedRate(task, 1000, 1000);
		setUpView();
		setListener();
	}
	/**
	 * Each size below is a fixed value times a device scale factor, e.g. a widthScale_IMG of 1.5
	 * makes the 224-wide buttons 336 pixels wide; the params are edited in place before the first
	 * layout, so no setLayoutParams call follows.
	 */
	public void setUpView() {
	
		phoneBack = (ImageButton)findViewById(MResource.getIdByName("id", "phoneback"));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) phoneBack.getLayoutParams();
		// The back button takes the size of the state-1 goback bitmap, scaled on each axis, so its
		// image keeps its own proportions when both factors are equal.
		params.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		params.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		params.setMargins(0, (int)(YHDeviceManager.getInstance().heightScale_IMG*10), (int)(YHDeviceManager.getInstance().widthScale_IMG*28), 0);
		RelativeLayout title_rlt = (RelativeLayout) findViewById(MResource.getIdByName("id", "title_layout"));
		LinearLayout.LayoutParams params_lit = (LinearLayout.LayoutParams) title_rlt.getLayoutParams();
		params_lit.height = (int) (YHDeviceManager.getInstance().heightScale_IMG*80);
		
		TextView tv = (TextView) findViewById(MResource.getIdByName("id", "phonenotice"));
		LinearLayout.LayoutParams ps_tv = (LinearLayout.LayoutParams) tv.getLayoutParams();
		ps_tv.width = (int) (YHDeviceManager.getInstance().widthScale_IMG*540);
		
		safetyTv = (TextView) findViewById(MResource.getIdByName("id", "safetytimertv"));
		
		LinearLayout textLayout = (LinearLayout) findViewById(MResource.getIdByName("id", "text_layout"));
		LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
		textLayoutParams.topMargin = (int) (YHDeviceManager.getInstance().heightScale_IMG*60);
		textLayout.setPadding(0, (int)(YHDeviceManager.getInstance().heightScale_IMG*20), 0, 0);
		LinearLayout buttonLayout = (LinearLayout) findViewById(MResource.getIdByName("id", "backorgoon"));
		LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
		buttonLayoutParams.setMargins(0,(int)(YHDeviceManager.getInstance().heightScale_IMG*65), 0, 0);
		
		backToLogin = (ImageButton)findViewById(MResource.getIdByName("id", "backtologin"));
		LinearLayout.LayoutParams params_btl = (LinearLayout.LayoutParams) backToLogin.getLayoutParams();
		params_btl.width = (int) (YHDeviceManager.getInstance().widthScale_IMG*224);
		params_btl.height = (int) (YHDeviceManager.getInstance().heightScale_IMG*82);
		
		goOnLogin = (ImageButton)findViewById(MResource.getIdByName("id", "goonlogin"));
		LinearLayout.LayoutParams params_gol = (LinearLayout.LayoutParams) goOnLogin.getLayoutParams();
		params_gol.width = (int) (YHDeviceManager.getInstance().widthScale_IMG*224);
		params_gol.height = (int) (YHDeviceManager.getInstance().heightScale_IMG*82);
		params_gol.setMargins((int)(YHDeviceManager.getInstance().widthScale_IMG*90), 0, 0, 0);
		
		// Each button shows its own normal-state image; the touch listeners swap in the _2 image
		// while pressed.
		backToLogin.setBackgroundResource(R.drawable.pririzo_phone_backtologin_1);
		goOnLogin.setBackgroundResource(R.drawable.pririzo_phone_goonlogin_1);
		phoneBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
		
	}

	protected void setListener() {
		// Every listener returns false, so the touch is not consumed and the view's own handling
		// still runs after the image swap.
		phoneBack.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					phoneBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					phoneBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
					finish();
				}
				return false;
			}
		});
		backToLogin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					backToLogin.setBackgroundResource(R.drawable.pririzo_phone_backtologin_2);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					backToLogin.setBackgroundResource(R.drawable.pririzo_phone_backtologin_1);
				}
				return false;
			}
		});
		goOnLogin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					goOnLogin.setBackgroundResource(R.drawable.pririzo_phone_goonlogin_2);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					goOnLogin.setBackgroundResource(R.drawable.pririzo_phone_goonlogin_1);
				}
				return false;
			}
		});
	}
	/**
	 * Seconds left on the countdown; it is changed only inside the runnable posted to the UI
	 * thread, never on the timer thread itself.
	 */
	private int recLen = 60;
	Timer timer = new Timer();
	/**
	 * Trace: recLen starts at 60, the first tick after one second shows 59, and the sixtieth tick
	 * shows 0 and cancels the timer, so no further ticks are posted.
	 */
	TimerTask task = new TimerTask() {
		
		@Override
		public void run() {
			 runOnUiThread(new Runnable() {      // UI thread  
				 	
                 @Override  
                 public void run() {  
                     recLen--;    	
                     safetyTv.setText("("+recLen+"秒)");
                     if(recLen < 1){  
                         timer.cancel();  
                     }  
                 }  
             });  
		}
	};

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks from being posted after the activity is gone; calling
		// Timer.cancel again after the countdown already cancelled it has no effect.
		timer.cancel();
		super.onDestroy();
	}
}
