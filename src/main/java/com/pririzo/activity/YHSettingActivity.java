/*
 * Settings screen with brightness and volume SeekBars and two toggle buttons for the background
 * music and game sound states. ACT_onCreate reads the current toggle values from YHSoundManager.
 * initView then finds and sizes the views and loads the SeekBars from the device and sound
 * managers, and initListener wires the handlers. SeekBar values are written back only when a drag
 * ends. Each toggle click flips its flag, stores it in YHSoundManager and redraws both toggles
 * through setOffView.
 */
package com.pririzo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.util.MResource;

public class YHSettingActivity extends YHActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener{
	
	SeekBar sb_volume, sb_bri;
	ImageButton ib_setting_bgvolume_off,ib_setting_gamevolume_off;
	/**
	 * Hold the values returned by getBGMusicState and getSoundState; true is shown with the yes
	 * image, false with the no image.
	 */
	boolean is_bgvolume_off,is_gamevolume_off;
	ImageButton ib_back;
	ImageView iv_title;
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		setContentView(MResource.getIdByName("layout", "pririzo_setting"));
		
		is_bgvolume_off = YHSoundManager.getInstance().getBGMusicState();
		is_gamevolume_off = YHSoundManager.getInstance().getSoundState();
		
		initView();
		initListener();
	
	}

	private void initListener() {
		// The SeekBars also get this click listener, but their ids match neither branch in
		// onClick, so a click on them only reruns setOffView.
		sb_volume.setOnClickListener(this);
		sb_bri.setOnClickListener(this);
		ib_setting_bgvolume_off.setOnClickListener(this);
		ib_setting_gamevolume_off.setOnClickListener(this);
		// finish runs on ACTION_UP after the normal image is restored; returning false leaves the
		// event unconsumed.
		ib_back.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					ib_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					ib_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
					finish();
				}
				return false;
			}
		});
	}

	private void initView() {
		
		ib_back = (ImageButton) findViewById(MResource.getIdByName("id", "ib_setting_back"));
		ib_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ib_back.getLayoutParams();
		params.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		params.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		ib_back.setLayoutParams(params);
		
		ib_setting_bgvolume_off = (ImageButton) findViewById(MResource.getIdByName("id", "ib_setting_bg_volume_off"));
		ib_setting_gamevolume_off = (ImageButton) findViewById(MResource.getIdByName("id", "ib_setting_game_volume_off"));

		sb_bri = (SeekBar) findViewById(MResource.getIdByName("id", "sb_setting_brightness"));
		LinearLayout.LayoutParams lpsb = (LinearLayout.LayoutParams) sb_bri.getLayoutParams();
		lpsb.width = (int) (348 * YHDeviceManager.getInstance().widthScale_IMG);
		// Initial progress is set before the change listener is attached, and setProgress never
		// calls onStopTrackingTouch, so loading the stored values does not write them back.
		sb_bri.setProgress(YHDeviceManager.getInstance().getScreenBrightness());
		sb_bri.setThumbOffset(0);
		sb_bri.setOnSeekBarChangeListener(this);
		RelativeLayout relative = (RelativeLayout)this.findViewById(MResource.getIdByName("id", "title_layout"));
		LinearLayout.LayoutParams lpre = (LinearLayout.LayoutParams) relative.getLayoutParams();
		lpre.height = (int) (YHDeviceManager.getInstance().heightScale_IMG * 85);
		
		sb_volume = (SeekBar) findViewById(MResource.getIdByName("id", "sb_setting_volume"));
		LinearLayout.LayoutParams lpsb2 = (LinearLayout.LayoutParams) sb_volume.getLayoutParams();
		lpsb2.width = (int) (348 * YHDeviceManager.getInstance().widthScale_IMG);
		sb_volume.setThumbOffset(0);
		sb_volume.setProgress(YHSoundManager.getInstance().getSoundVolume());
		sb_volume.setOnSeekBarChangeListener(this);
		setOffView();
		
	}
	/**
	 * Progress changes during a drag are ignored; the value is applied only in
	 * onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		Log.i("test", "StopTrackingTouch   "+seekBar.getProgress());
		// The SeekBar is identified by comparing its id with the ids MResource resolves for the
		// two layout names.
		if (seekBar.getId() == MResource.getIdByName("id", "sb_setting_brightness")) {
			YHDeviceManager.getInstance().setScreenBrightness(progress);
		} else if (seekBar.getId() == MResource.getIdByName("id", "sb_setting_volume")) {
			YHSoundManager.getInstance().setSoundVolume(progress);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getIdByName("id", "ib_setting_bg_volume_off")) {
			// Flip then store: the new value goes to YHSoundManager, and setOffView shows it at
			// once.
			is_bgvolume_off = !is_bgvolume_off;
			YHSoundManager.getInstance().setBGMusicState(is_bgvolume_off);
		} else if (v.getId() == MResource.getIdByName("id", "ib_setting_game_volume_off")) {
			is_gamevolume_off = !is_gamevolume_off;
			YHSoundManager.getInstance().setSoundState(is_gamevolume_off);
		}
		setOffView();
	}
	
	/**
	 * Sets each toggle's image from its flag and re-applies the 66 by 68 size scaled by the device
	 * factors, e.g. 99 by 102 at a scale of 1.5 on both axes; it runs at setup and after every
	 * click.
	 */
	private void setOffView(){
		if (is_bgvolume_off) {
			ib_setting_bgvolume_off.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_login_button_yes"));
		} else {
			ib_setting_bgvolume_off.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_login_button_no"));
		}
		if (is_gamevolume_off) {
			ib_setting_gamevolume_off.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_login_button_yes"));
		} else {
			ib_setting_gamevolume_off.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_login_button_no"));
		}
		LinearLayout.LayoutParams lp_ib = (LinearLayout.LayoutParams)ib_setting_bgvolume_off.getLayoutParams();
		lp_ib.width = (int) (66 * YHDeviceManager.getInstance().widthScale_IMG);
		lp_ib.height = (int) (68 * YHDeviceManager.getInstance().heightScale_IMG);
		ib_setting_bgvolume_off.setLayoutParams(lp_ib);
		LinearLayout.LayoutParams lp_ib2 = (LinearLayout.LayoutParams)ib_setting_gamevolume_off.getLayoutParams();
		lp_ib2.width = (int) (66 * YHDeviceManager.getInstance().widthScale_IMG);
		lp_ib2.height = (int) (68 * YHDeviceManager.getInstance().heightScale_IMG);
		ib_setting_gamevolume_off.setLayoutParams(lp_ib2);
	}
}
