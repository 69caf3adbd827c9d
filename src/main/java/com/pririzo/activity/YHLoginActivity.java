/*
 * Drives the account login screen. It scales every widget from fixed design sizes by the device's
 * width and height factors, fills the fields from stored settings, and sends manual, visitor or
 * automatic login attempts through mControlMgr. Results come back as message ids in
 * HandPostOfficeMessage, which closes the waiting dialog and then navigates, records the
 * credentials or shows a failure toast. The username list from YHLoginDataManager is shared by the
 * text watcher, the dropdown popup and its adapter: typing or picking a known name restores that
 * account's saved password and checkbox state, and the row delete button removes entries from both
 * the list and storage. The password watcher keeps LoginModel's password equal to the MD5 of the
 * field text, so code that restores a stored value must set the model after setting the field.
 */
package com.pririzo.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHLoginDataManager;
import com.pririzo.model.LoginModel;
import com.pririzo.model.info.LoginUserInfo;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MD5Util;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

public class YHLoginActivity extends YHActivity {
	
	private EditText username, password;
	private ImageButton goback, fastregister, login, fastlogin, dropdown, walkthrough;
	private CheckBox remberPwd, autoLogin;
	/**
	 * Created on the first dropdown tap and reused afterwards; until then it is null and the
	 * toggle branch in the dropdown listener is not reached.
	 */
	private PopupWindow pop;
	//The loading waiting for function:
	private ProgressDialog loadProgress;
	/**
	 * Only built when the reloading flag is set in ACT_onCreate, so it may stay null;
	 * CancelIpAdressDialog and onDestroy check for that.
	 */
	private ProgressDialog ipLoadingProgress;
	//名字集合
	private ArrayList<String> names;
	//老用户列表适配器
	private myAdapter nameAdapter;
	//是否是快速登录
	private boolean isFastLogin;
	/**
	 * Message id posted with a 10-second delay after each manual or visitor login tap;
	 * HandPostOfficeMessage handles the same id by dismissing loadProgress.
	 */
	final int DIALOG_DISMISS = 11;
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		// names is loaded before setListener runs, because the username watcher, the dropdown
		// listener and the adapter all read it; it may be null, and each of those checks or relies
		// on that check first.
		setContentView(MResource.getIdByName("layout", "login"));
		names = YHLoginDataManager.getYHLoginDataManager().getAllUsersName();
		YHGamingInfo.getYHGamingInfo().setRegister(true);// 注册为true
		YHGamingInfo.getYHGamingInfo().setIs_Hall_Back(false); // 用户是否从大厅返回
		
    	//需要时显示加载数据的ProgressDialog
    	if( YHGamingInfo.getYHGamingInfo().isShowReloadingDialog() )
    	{
			// Shown at once when the reloading flag is set; CancelIpAdressDialog or onDestroy
			// closes it later.
			ipLoadingProgress = new ProgressDialog(this);
			ipLoadingProgress.setMessage("正在加载数据，请稍候...");
			ipLoadingProgress.show();
    	}
    			
		// loadProgress is always created here, before setUpView and setListener, since the touch
		// listeners and autoLogin show it; onDestroy relies on it being non-null.
		loadProgress = new ProgressDialog(this);
		loadProgress.setMessage("正在登录，请稍候...");
		// With cancelling off, the Back key does not close the dialog on its own; the key listener
		// below does it instead.
		loadProgress.setCancelable(false);
		loadProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				// Dismisses only on the Back key-down while the dialog is showing; returning false
				// leaves the key event unconsumed so default handling still runs.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && 
						loadProgress != null && loadProgress.isShowing()) {
					loadProgress.dismiss();
				}
				
				return false;
			}
		});
		// setUpView must run first because it assigns every widget field that setListener attaches
		// to. Since the watchers are added only afterwards, the initial setText calls in setUpView
		// fire no watcher.
		setUpView();		
		setListener();
		Log.i("demo_dev", "@@@" +YHDataManager.getYHDataManager().getBooleanData("auto", false));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}



	/**
	 * Looks up each widget through MResource and sizes it as a fixed design value times
	 * widthScale_IMG or heightScale_IMG. Image buttons take their size from the bitmap of state 1
	 * of the named button image, scaled the same way. The method then restores the saved checkbox
	 * states, password and username.
	 */
	private void setUpView() {
		
		RelativeLayout loginTitleLayout = (RelativeLayout) findViewById(MResource.getIdByName("id", 
				"logintitle_layout"));
		RelativeLayout.LayoutParams titlelayoutparams = 
				(RelativeLayout.LayoutParams) loginTitleLayout.getLayoutParams();
		// Example: the title bar is 80 design units tall, so at a height scale of 0.75 it becomes
		// (int)(80 * 0.75) = 60 pixels.
		titlelayoutparams.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);
		
		goback = (ImageButton) findViewById(MResource.getIdByName("id", 
				"back_login"));
		RelativeLayout.LayoutParams gobackparams = 
				(RelativeLayout.LayoutParams) goback.getLayoutParams();
		// Sized from the normal-state bitmap (index 1); the touch listener swaps in the pressed
		// state (index 2) and back.
		gobackparams.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap(
				"pririzo_button_goback", 1).getWidth() 
				* YHDeviceManager.getInstance().widthScale_IMG);
		gobackparams.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap(
				"pririzo_button_goback", 1).getHeight() 
				* YHDeviceManager.getInstance().heightScale_IMG);
		goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
				"pririzo_button_goback", 1));

		LinearLayout leftlayout = (LinearLayout) findViewById(MResource.getIdByName("id", 
				"leftlayout"));
		RelativeLayout.LayoutParams leftlayoutParams = 
				(RelativeLayout.LayoutParams) leftlayout.getLayoutParams();
		// Example: with a width scale of 1.5 the left panel becomes (int)(554 * 1.5) = 831 pixels
		// wide.
		leftlayoutParams.width = (int) (554 * YHDeviceManager.getInstance().widthScale_IMG);
		leftlayoutParams.height = (int) (394 * YHDeviceManager.getInstance().heightScale_IMG);
		leftlayoutParams.leftMargin = (int) (40 * YHDeviceManager.getInstance().widthScale_IMG);
		leftlayoutParams.topMargin = (int) (60 * YHDeviceManager.getInstance().heightScale_IMG);
		
		RelativeLayout userlayout = (RelativeLayout) findViewById(MResource.getIdByName("id", 
				"user_layout"));
		LinearLayout.LayoutParams userlayoutParams = 
				(LinearLayout.LayoutParams) userlayout.getLayoutParams();
		userlayoutParams.width = (int) (498 * YHDeviceManager.getInstance().widthScale_IMG);
		userlayoutParams.height = (int) (78 * YHDeviceManager.getInstance().heightScale_IMG);
		userlayoutParams.topMargin = (int) (26 * YHDeviceManager.getInstance().heightScale_IMG);
		
		username = (EditText) findViewById(MResource.getIdByName("id", 
				"username"));
		username.setPadding((int) (137 * YHDeviceManager.getInstance().widthScale_IMG), 0,
				(int) (71 * YHDeviceManager.getInstance().widthScale_IMG), 0);
		
		ImageView usernameImg = (ImageView) findViewById(MResource.getIdByName("id", 
				"username_img"));
		RelativeLayout.LayoutParams usernameImgParams = 
				(RelativeLayout.LayoutParams) usernameImg.getLayoutParams();
		usernameImgParams.width = (int) (116 * YHDeviceManager.getInstance().widthScale_IMG);
		usernameImgParams.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
		usernameImgParams.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);
		
		dropdown = (ImageButton) findViewById(MResource.getIdByName("id", 
				"dropdown_btn"));
		RelativeLayout.LayoutParams dropdownParams = 
				(RelativeLayout.LayoutParams) dropdown.getLayoutParams();
		dropdownParams.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap(
				"pririzo_login_button_dropdown", 1).getWidth() 
				* YHDeviceManager.getInstance().widthScale_IMG);
		dropdownParams.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap(
				"pririzo_login_button_dropdown", 1).getHeight() 
				* YHDeviceManager.getInstance().heightScale_IMG);
		dropdownParams.rightMargin = (int) (8 * YHDeviceManager.getInstance().widthScale_IMG);
		dropdown.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
				"pririzo_login_button_dropdown", 1));
		
		RelativeLayout passwordlayout = (RelativeLayout) findViewById(MResource.getIdByName("id", 
				"password_layout"));
		LinearLayout.LayoutParams passwordlayoutParams = 
				(LinearLayout.LayoutParams) passwordlayout.getLayoutParams();
		passwordlayoutParams.width = (int) (498 * YHDeviceManager.getInstance().widthScale_IMG);
		passwordlayoutParams.height = (int) (78 * YHDeviceManager.getInstance().heightScale_IMG);
		passwordlayoutParams.topMargin = (int) (50 * YHDeviceManager.getInstance().heightScale_IMG);
		passwordlayoutParams.bottomMargin = (int) (54 * YHDeviceManager.getInstance().heightScale_IMG);
	
		password = (EditText) findViewById(MResource.getIdByName("id", 
				"password"));
		password.setPadding((int) (137 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
		
		ImageView passwrodImg = (ImageView) findViewById(MResource.getIdByName("id", 
				"password_img"));
		RelativeLayout.LayoutParams passWImgParams = 
				(RelativeLayout.LayoutParams) passwrodImg.getLayoutParams();
		passWImgParams.width = (int) (116 * YHDeviceManager.getInstance().widthScale_IMG);
		passWImgParams.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
		passWImgParams.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);
		
		remberPwd = (CheckBox) findViewById(MResource.getIdByName("id", 
				"remberpwd_cb"));
		LinearLayout.LayoutParams cb1paras = (LinearLayout.LayoutParams) remberPwd.getLayoutParams();
		cb1paras.width = (int) (66 * YHDeviceManager.getInstance().widthScale_IMG);
		cb1paras.height = (int) (68 * YHDeviceManager.getInstance().heightScale_IMG);
		cb1paras.leftMargin = (int) (34 * YHDeviceManager.getInstance().widthScale_IMG);
		ImageView remberPwd_img = (ImageView) findViewById(MResource.getIdByName("id", 
				"remberpwd_img"));
		LinearLayout.LayoutParams img1paras = 
				(LinearLayout.LayoutParams) remberPwd_img.getLayoutParams();
		img1paras.width = (int) (122 * YHDeviceManager.getInstance().widthScale_IMG);
		img1paras.height = (int) (34 * YHDeviceManager.getInstance().heightScale_IMG);
		img1paras.leftMargin = (int) (8 * YHDeviceManager.getInstance().widthScale_IMG);
		
		autoLogin = (CheckBox) findViewById(MResource.getIdByName("id", 
				"autologin_cb"));
		LinearLayout.LayoutParams cb2paras =(LinearLayout.LayoutParams) autoLogin.getLayoutParams();
		cb2paras.width = (int) (66 * YHDeviceManager.getInstance().widthScale_IMG);
		cb2paras.height = (int) (68 * YHDeviceManager.getInstance().heightScale_IMG);
		cb2paras.leftMargin = (int) (54 * YHDeviceManager.getInstance().widthScale_IMG);
		ImageView autologin_img = (ImageView) findViewById(MResource.getIdByName("id", 
				"autologin_cb_img"));
		LinearLayout.LayoutParams img2paras =(LinearLayout.LayoutParams) autologin_img.getLayoutParams();
		img2paras.width = (int) (120 * YHDeviceManager.getInstance().widthScale_IMG);
		img2paras.height = (int) (33 * YHDeviceManager.getInstance().heightScale_IMG);
		img2paras.leftMargin = (int) (8 * YHDeviceManager.getInstance().widthScale_IMG);
		
		LinearLayout rightlayout = (LinearLayout) findViewById(MResource.getIdByName("id", 
				"rightlayout"));
		RelativeLayout.LayoutParams rightlayoutParams = 
				(RelativeLayout.LayoutParams) rightlayout.getLayoutParams();
		rightlayoutParams.width = (int) (294 * YHDeviceManager.getInstance().widthScale_IMG);
		rightlayoutParams.height = (int) (394 * YHDeviceManager.getInstance().heightScale_IMG);
		rightlayoutParams.leftMargin = (int) (32 * YHDeviceManager.getInstance().widthScale_IMG);
		
		fastregister = (ImageButton) findViewById(MResource.getIdByName("id", 
				"fastregister"));
		LinearLayout.LayoutParams fastregparams = (LinearLayout.LayoutParams) fastregister.getLayoutParams();
		fastregparams.width = (int) (244 * YHDeviceManager.getInstance().widthScale_IMG);
		fastregparams.height = (int) (92 * YHDeviceManager.getInstance().heightScale_IMG);
		fastregparams.topMargin = (int) (29 * YHDeviceManager.getInstance().widthScale_IMG);
		fastregister.setBackgroundResource(R.drawable.pririzo_login_btn_fast_1);
		
		fastlogin = (ImageButton) findViewById(MResource.getIdByName("id", 
				"fastlogin"));
		LinearLayout.LayoutParams fastLparams = (LinearLayout.LayoutParams) fastlogin.getLayoutParams();
		fastLparams.width = (int) (244 * YHDeviceManager.getInstance().widthScale_IMG);
		fastLparams.height = (int) (92 * YHDeviceManager.getInstance().heightScale_IMG);
		fastLparams.topMargin = (int) (27 * YHDeviceManager.getInstance().widthScale_IMG);
		fastlogin.setBackgroundResource(R.drawable.pririzo_login_btn_fast_1);
		
		login = (ImageButton) findViewById(MResource.getIdByName("id", 
				"login"));
		LinearLayout.LayoutParams loginparams = (LinearLayout.LayoutParams) login.getLayoutParams();
		loginparams.width = (int) (244 * YHDeviceManager.getInstance().widthScale_IMG);
		loginparams.height = (int) (92 * YHDeviceManager.getInstance().heightScale_IMG);
		loginparams.topMargin = (int) (27 * YHDeviceManager.getInstance().widthScale_IMG);
		login.setBackgroundResource(R.drawable.pririzo_login_button_login_1);
		
		walkthrough = (ImageButton) findViewById(MResource.getIdByName("id", 
				"walkthrough"));
		RelativeLayout.LayoutParams walkthrouiparams = (RelativeLayout.LayoutParams) walkthrough.getLayoutParams();
		walkthrouiparams.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap(
				"pririzo_login_button_walkthrough", 1).getWidth() 
				* YHDeviceManager.getInstance().widthScale_IMG);
		walkthrouiparams.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap(
				"pririzo_login_button_walkthrough", 1).getHeight() 
				* YHDeviceManager.getInstance().heightScale_IMG);
		walkthrouiparams.bottomMargin = (int) (9 * YHDeviceManager.getInstance().widthScale_IMG); 
		walkthrough.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
				"pririzo_login_button_walkthrough", 1));
		
		// Restores the stored password into both the field and LoginModel. The field is set before
		// the password watcher exists, so the stored value reaches LoginModel unchanged rather
		// than being replaced by its MD5.
		if (YHDataManager.getYHDataManager().getBooleanData("remember", false)) {
			password.setText(YHDataManager.getYHDataManager().getStringData("password", ""));
			LoginModel.getInstance().setPassword(YHDataManager.getYHDataManager().getStringData("password", ""));
			remberPwd.setChecked(true);
		} else {
			LoginModel.getInstance().setPassword("");
			remberPwd.setChecked(false);
		}
		
		// When auto-login was saved, remberPwd is disabled so it cannot be changed, mirroring the
		// autoLogin checkbox listener; its checked state comes from the remember block above.
		if (YHDataManager.getYHDataManager().getBooleanData("auto", false)) {
			autoLogin.setChecked(true);
			remberPwd.setEnabled(false);
		} else {
			autoLogin.setChecked(false);
			remberPwd.setEnabled(true);
		}
		
		// Set last and before any listener exists, so the username watcher does not overwrite the
		// password and checkboxes restored above.
		username.setText(YHDataManager.getYHDataManager().getStringData("username", ""));
	
	}
	
	/**
	 * 保存用户登录信息
	 */
	private void saveUserInfos()
	{
		// Called only after a successful login. A regular login stores the name, the password (or
		// an empty string when remberPwd is unchecked) and both flags, and adds the account to
		// YHLoginDataManager; a visitor login clears every stored credential and sets isVisitor.
		if (!isFastLogin) {
			YHDataManager.getYHDataManager().setStringData("username", LoginModel.getInstance().getName());
			
			// The password hash is kept only when the user asked for it to be remembered.
			String savedPassword = remberPwd.isChecked() ? LoginModel.getInstance().getPassword() : "";
			YHDataManager.getYHDataManager().setStringData("password", savedPassword);
			
			// The flags use the format of isRememberPwd and isAutoLogin, where 0 means on and 1
			// means off; getIsRememberPassword and getIsAutoLogin read the same values back.
			LoginUserInfo user = new LoginUserInfo(LoginModel.getInstance().getName(), savedPassword, 
					1, isRememberPwd(), isAutoLogin());
			YHLoginDataManager.getYHLoginDataManager().saveUserInfo(user);
			
			YHDataManager.getYHDataManager().setBooleanData("isVisitor", false);
			YHDataManager.getYHDataManager().setBooleanData("remember", remberPwd.isChecked());
			YHDataManager.getYHDataManager().setBooleanData("auto", autoLogin.isChecked());
		} else {
			YHDataManager.getYHDataManager().setStringData("username", "");
			
			YHDataManager.getYHDataManager().setStringData("password", "");
			YHDataManager.getYHDataManager().setBooleanData("isVisitor", true);
			YHDataManager.getYHDataManager().setBooleanData("remember", false);
			YHDataManager.getYHDataManager().setBooleanData("auto", false);
		}
	}
	/**
	 * @param userName
	 * @return
	 * 根据名字返回密码
	 */
	private String getPassword( final String userName) {
		// Scans every stored user; if a name occurs more than once the last match wins, and an
		// unknown name yields an empty string. userName must not be null, since equals is called
		// on it.
		String passWord = "";
		ArrayList<LoginUserInfo> userinfos = 
				YHLoginDataManager.getYHLoginDataManager().getAllUser();
		for(LoginUserInfo user : userinfos) {
			if (userName.equals(user.getUserName())) {
			passWord = user.getPassWord();}
		}
		return passWord;
	}
	
	/**
	 * @param userName
	 * @return
	 * 返回“0”代表保存密码
	 */
	private int getIsRememberPassword(final String userName){
		ArrayList<LoginUserInfo> userinfos = 
				YHLoginDataManager.getYHLoginDataManager().getAllUser();
		// Defaults to 1 (not remembered) when the name is not found, so unknown names behave as if
		// the box were unchecked.
		int isRememberPassword = 1;
		for(LoginUserInfo user : userinfos) {
			if (userName.equals(user.getUserName())) {
			isRememberPassword = user.getIsRememberPassword();}
		}
		return isRememberPassword;
	}
	/**
	 * @param userName
	 * @return
	 * 返回“0”代表自动登陆
	 */
	private int getIsAutoLogin(final String userName){
		ArrayList<LoginUserInfo> userinfos = 
				YHLoginDataManager.getYHLoginDataManager().getAllUser();
		// Same scan as getIsRememberPassword; an unknown name returns 1, meaning no auto-login.
		int isAutoLogin = 1;
		for(LoginUserInfo user : userinfos) {
			if (userName.equals(user.getUserName())) {
			isAutoLogin = user.getIsAutoLogin();}
		}
		return isAutoLogin;
	}
	
	
	/**
	 * 封装服务器格式
	 * @return 返回“0”代表保存密码
	 */
	public int isRememberPwd() {
		// The second test always holds when reached, so a checked box gives 0 and an unchecked one
		// gives 1.
		int result = 0;
		if (remberPwd.isChecked()) {
			result = 0;
		} else if(!remberPwd.isChecked()){
			result = 1;
		}
		return result;
	}
	/**
	 * 封装服务器格式
	 * @return 返回“0”代表自动登陆
	 */
	public int isAutoLogin() {
		// Same mapping as isRememberPwd: checked gives 0, unchecked gives 1.
		int result = 0;
		if (autoLogin.isChecked()) {
			result = 0;
		} else if(!autoLogin.isChecked()){
			result = 1;
		}
		return result;
	}
		
	@Override
	protected void ShowUpdateDialog() {
		// The automatic login attempt is made only after the superclass has handled the update
		// dialog.
		super.ShowUpdateDialog();
		autoLogin();
	}
	
	/**
	 * 正式用户自动登陆
	 */
	private void autoLogin() {
		// All four conditions must hold: the update flag is set, getVarCodeInfo returns null,
		// auto-login was saved, and isIs_Hall_Return is false. The stored username and password go
		// into LoginModel unchanged and are committed before the login request is sent.
		if (YHGamingInfo.getYHGamingInfo().isIsShowUpdated()&&
				YHGamingInfo.getYHGamingInfo().getVarCodeInfo() == null &&
				YHDataManager.getYHDataManager().getBooleanData("auto", false) &&
				!YHGamingInfo.getYHGamingInfo().isIs_Hall_Return()) {
			LoginModel.getInstance().setName(YHDataManager.getYHDataManager().getStringData("username", ""));
			LoginModel.getInstance().setPassword(YHDataManager.getYHDataManager().getStringData("password", ""));
			LoginModel.getInstance().commit();
			mControlMgr.GameLogin_UserTryToLogin(); 
			loadProgress.show();
		} 
	}
		
	private void setListener() {
		
		// Each button listener shows its pressed image on ACTION_DOWN, restores the normal one on
		// ACTION_UP and acts only then; returning false leaves the event unconsumed.
		login.setOnTouchListener(new android.view.View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					login.setBackgroundResource(R.drawable.pririzo_login_button_login_2);
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					
					login.setBackgroundResource(R.drawable.pririzo_login_button_login_1);
					// Only the name is read from the field here; the password is already in
					// LoginModel, kept current by the password watcher or restored from storage.
					LoginModel.getInstance().setName("" + username.getText());
					LoginModel.getInstance().commit();
					loadProgress.show();
					// A pending timeout from an earlier tap is removed first, so only the latest
					// attempt's 10-second timer can close the dialog.
					mYHhandler.removeMessages(DIALOG_DISMISS);
					mYHhandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 10000);  // 超时后关闭登录提示框
					mControlMgr.GameLogin_UserTryToLogin();    //向服务器发送消息
				}
				
				return false;
			}
		});
		
		fastregister.setOnTouchListener(new android.view.View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					fastregister.setBackgroundResource(R.drawable.pririzo_login_btn_fast_2);
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					fastregister.setBackgroundResource(R.drawable.pririzo_login_btn_fast_1);
					mUiMgr.GotoRegisterActivity();
				}
				
				return false;
			}
		});
		
		fastlogin.setOnTouchListener(new android.view.View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					fastlogin.setBackgroundResource(R.drawable.pririzo_login_btn_fast_2);
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					fastlogin.setBackgroundResource(R.drawable.pririzo_login_btn_fast_1);
					// A visitor login commits LoginModel without setting a name. isFastLogin makes
					// a later success clear stored credentials in saveUserInfos, and a failure
					// resets it.
					LoginModel.getInstance().commit();
					mControlMgr.GameLogin_VisitorTryToLogin();
					isFastLogin = true;
					loadProgress.show();
					mYHhandler.removeMessages(DIALOG_DISMISS);
					mYHhandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 10000);  // 超时后关闭登录提示框
				}
				
				return false;
			}
		});
		
		walkthrough.setOnTouchListener(new android.view.View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					walkthrough.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
							"pririzo_login_button_walkthrough", 2));
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					walkthrough.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
							"pririzo_login_button_walkthrough", 1));
					mUiMgr.GotoGameTipsActivity();
				}
				
				return false;
			}
		});
		
		dropdown.setOnTouchListener(new android.view.View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					dropdown.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
							"pririzo_login_button_dropdown", 2));
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					dropdown.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
							"pririzo_login_button_dropdown", 1));
					// Nothing happens when no stored names were loaded. On the first tap the
					// adapter, list view and popup are built together and shown below the username
					// field.
					if (names != null) {
						if (pop == null) {
							if (nameAdapter == null) {
								nameAdapter = new myAdapter();
								ListView listView = new ListView(YHLoginActivity.this);
								listView.setAdapter(nameAdapter);
								listView.setCacheColorHint(Color.WHITE);
								listView.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_login_userpopu_bg"));
								listView.setDivider(getResources().getDrawable(MResource.getIdByName("color", "SkyBlue")));
								listView.setDividerHeight(2);
								listView.setFocusable(true);
								// The popup takes the username field's current width and a height
								// of 280 design units scaled plus 6 pixels, e.g. 280 * 1.5 + 6 =
								// 426 pixels at a height scale of 1.5.
								pop = new PopupWindow(listView, username.getWidth(), (int) (280 * YHDeviceManager.getInstance().heightScale_IMG) + 6);
								// A background drawable is set alongside outside-touchable so that
								// a touch outside the popup closes it.
								pop.setBackgroundDrawable(new BitmapDrawable());
								pop.setOutsideTouchable(true);
								pop.setFocusable(true);
								pop.update();
								pop.showAsDropDown(username);
							}
						} else {
							
							// The second test always holds when reached, so each later tap flips
							// the existing popup between dismissed and shown below the username
							// field.
							if (pop.isShowing()) {
								pop.dismiss();
							} else if(!pop.isShowing()) {
								pop.showAsDropDown(username);
							}
						}
					}
				}
				
				return false;
			}
		});
		
		goback.setOnTouchListener(new android.view.View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
							"pririzo_button_goback", 2));
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
							"pririzo_button_goback", 1));
					mUiMgr.ExitAPP();
				}
				
				return false;
			}
		});
		
		autoLogin.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
				
				// Checking auto-login forces remember-password on and locks it; unchecking only
				// unlocks it, leaving its checked state as it was.
				if (isChecked) {
					remberPwd.setChecked(true);
					remberPwd.setEnabled(false);
				} else {
					remberPwd.setEnabled(true);
				}
			}
		});
		
		username.addTextChangedListener( new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Spaces only trigger a warning; the text is kept as typed.
				if (s.toString().contains(" ")) {
					Toast.makeText(YHLoginActivity.this, "请去除空格", Toast.LENGTH_LONG).show();
				}
				
				// Text that is not a stored name clears the password field. An exact match lets
				// that account's saved flags drive the checkboxes; changing autoLogin here also
				// fires its listener, which may force remberPwd on before the remember flag is
				// applied below.
				if (names != null) {
					if (!names.contains(s.toString())) {
						password.setText("");
					} else {
						if(getIsAutoLogin(s.toString()) == 0) {
							autoLogin.setChecked(true);
							remberPwd.setEnabled(false);
						} else {
							autoLogin.setChecked(false);
							remberPwd.setEnabled(true);
						}
						if (getIsRememberPassword(s.toString()) == 0) {
							remberPwd.setChecked(true);
							password.setText(getPassword(s.toString()));
							// Must follow password.setText: that call fires the password watcher,
							// which sets LoginModel to the MD5 of the field text, and this line
							// puts the stored value back.
							LoginModel.getInstance().setPassword(getPassword(s.toString()));
						} else {
							remberPwd.setChecked(false);
							password.setText("");
						}
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including setText calls from code, so LoginModel holds
				// the MD5 of the current field text unless a later call replaces it.
				LoginModel.getInstance().setPassword(MD5Util.getMD5String("" + password.getText()));
			}
		});
	}
	
	public void CancelIpAdressDialog()
	{
		// Closes the data-loading dialog if ACT_onCreate created it and it is still showing; does
		// nothing when it was never created.
		if( ipLoadingProgress != null && ipLoadingProgress.isShowing() )
		{
			ipLoadingProgress.dismiss();
		}
	}
	/* (non-Javadoc)
	 * @see com.pririzo.activity.YHActivity#HandPostOfficeMessage(int)
	 */
	@Override
	protected void HandPostOfficeMessage(int msgId) {
		
		// The superclass sees every message first; this switch then handles the login results and
		// the DIALOG_DISMISS timeout.
		super.HandPostOfficeMessage(msgId);
		switch(msgId) {
			case DIALOG_DISMISS:
				loadProgress.dismiss();
				break;
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_PHONE:	//登录成功显示手机验证
				
				loadProgress.dismiss();
				mUiMgr.GotoPhoneValidataActivity();
				break;
				
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_CARD:	// 登录成功显示实名认证
				
				mUiMgr.GotoCardValidataActivity();
				loadProgress.dismiss();
				break;
				
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED:	// 登录成功进入大厅

				loadProgress.dismiss();
				// Credentials are saved only on success, with isFastLogin choosing between storing
				// the account and clearing it for a visitor.
				saveUserInfos();
				break;
				
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_FAILED:	// 登录失败
				
				loadProgress.dismiss();
				// The failure code selects the toast: codes 1 to 8 and 10 each show a message, 2
				// and 10 show the same one, and any other code, such as 9, shows none.
				int value = mControlMgr.GameLogin_GetLoginFailedResultCode();
				YHLog.i("demo_qa", "value="+value);
				// Clears the visitor flag so that a following manual login is saved as a regular
				// account.
				if (isFastLogin) {
					isFastLogin = false;
				}
				if (value == 1) {
					Toast.makeText(this, "用户名不存在", Toast.LENGTH_LONG).show();
				}
				else if (value == 2) {
					Toast.makeText(this, "密码错误", Toast.LENGTH_LONG).show();
				}
				else if (value == 3) {
					Toast.makeText(this, "IP禁止", Toast.LENGTH_LONG).show();
				}
				else if (value == 4) {
					Toast.makeText(this, "账号游戏被封", Toast.LENGTH_LONG).show();
				}
				else if (value == 5) {
					Toast.makeText(this, "密码错误超过三次暂停登录15分钟", Toast.LENGTH_LONG).show();
				}
				else if (value == 6) {
					Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
				}
				else if (value == 7) {
					Toast.makeText(this, "账号非法", Toast.LENGTH_LONG).show();
				}
				else if (value == 8) {
					Toast.makeText(this, "未激活新平台", Toast.LENGTH_LONG).show();
				}
				else if (value == 10) {
					Toast.makeText(this, "密码错误", Toast.LENGTH_LONG).show();
				}
			
				break;
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_SERVER_IS_BUSY:
				
				Toast.makeText(this, "服务器", Toast.LENGTH_LONG).show();
				break;
	
		}
	}

	@Override
	protected void onDestroy() {
		
		// loadProgress needs no null check because ACT_onCreate always creates it; both dialogs
		// are dismissed before super.onDestroy so none stays attached to the finishing activity's
		// window.
		if (loadProgress.isShowing()) {
			loadProgress.dismiss();
		}
		if (ipLoadingProgress != null && ipLoadingProgress.isShowing()) {
			ipLoadingProgress.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Lists the entries of names, read directly on every call, so any change to that list must be
	 * followed by notifyDataSetChanged. getItem returns the position itself, not the name.
	 */
	class myAdapter extends BaseAdapter {
		
		LayoutInflater mInflater = LayoutInflater.from(YHLoginActivity.this);
		
		public myAdapter(){
			
		}
		
		public int getCount() {
			
			return names.size();
		}
		
		public Object getItem(int position) {
			
			return position;
		}

		public long getItemId(int position) {
			
			return position;
		}
		
		/**
		 * Rows reuse inflated views through the Holder kept as the view tag; the click and delete
		 * listeners are attached again on every bind because they capture this call's position and
		 * name.
		 */
		public View getView(final int position,View convertView,ViewGroup parent) {
		
			final String name = names.get(position);
			 Holder holder;
			 if (convertView == null) {
				 convertView = mInflater.inflate(MResource.getIdByName("layout", "username_popu"), null);	 
				 holder = new Holder();
				 holder.view = (TextView) convertView.findViewById(MResource.getIdByName("id", "mName"));
				 holder.view.setHeight((int) (70 * YHDeviceManager.getInstance().heightScale_IMG));
				 holder.button = (ImageButton) convertView.findViewById(MResource.getIdByName("id", "mNameDelete"));
				 RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) holder.button.getLayoutParams();
				 buttonParams.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_close", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
				 buttonParams.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_close", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
				 convertView.setTag(holder);
			 } else {
				 holder = (Holder) convertView.getTag(); 
			 }
			 
			 	if (holder != null) {
			 		// The row view and both of its children get the position as their id.
			 		convertView.setId(position);
			 		holder.setId(position);
			 		holder.view.setText(name);
			 		holder.button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_close", 1));
			 		holder.view.setOnClickListener(new View.OnClickListener(){
			 			public void onClick(View v) {
			 				// Selecting a name closes the popup and sets the field, which also
			 				// fires the username watcher; the branches below then set the fields
			 				// again from the saved flags.
			 				pop.dismiss();
			 				username.setText(name);
			 				// Auto-login on wins whatever the remember flag is; with both flags
			 				// off the password is cleared; with only remember on the password is
			 				// restored and the box stays editable.
			 				if (getIsAutoLogin(name) == 0) {
			 					password.setText(getPassword(name));
			 					remberPwd.setChecked(true);
			 					autoLogin.setChecked(true);
			 					remberPwd.setEnabled(false);
			 					// Set after password.setText so the stored value replaces the MD5
			 					// the password watcher has just put in LoginModel.
			 					LoginModel.getInstance().setPassword(getPassword(name));
			 				} else if (getIsAutoLogin(name) == 1 && getIsRememberPassword(name) == 1) {
			 					password.setText("");
			 					remberPwd.setChecked(false);
			 					remberPwd.setEnabled(true);
			 					autoLogin.setChecked(false);
			 				} else if (getIsRememberPassword(name) == 0 && getIsAutoLogin(name) ==1) {
			 					password.setText(getPassword(name));
			 					LoginModel.getInstance().setPassword(getPassword(name));
			 					remberPwd.setChecked(true);
			 					remberPwd.setEnabled(true);
			 					autoLogin.setChecked(false);
			 				}
			 			}
			 		});
			 		final Holder holder1 = holder;
			 		holder.button.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								holder1.button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_close", 2));
							} else if(event.getAction() == MotionEvent.ACTION_UP){
								holder1.button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_close", 1));
							//判断是否是主用户，是主用户则删除窗口显示为该名字次用户，没有用户则清空
							if (YHDataManager.getYHDataManager().getStringData("username", "").equals(names.get(position))) {
								names.remove(position);
								YHLoginDataManager.getYHLoginDataManager().RemoveUserInfo(position);
								nameAdapter.notifyDataSetChanged();
								if (names.size() > 0) {
									// Example: deleting the stored user c at position 2 of [a, b,
									// c] leaves [a, b], so a becomes the stored username together
									// with a's password and flags.
									YHDataManager.getYHDataManager().setStringData("username", names.get(0));
									YHDataManager.getYHDataManager().setStringData("password", getPassword(names.get(0)));
									if (getIsRememberPassword(names.get(0)) == 0) {
										YHDataManager.getYHDataManager().setBooleanData("remember", true);
									} else {
										YHDataManager.getYHDataManager().setBooleanData("remember", false);
									}
									if (getIsAutoLogin(names.get(0)) == 0) {
										YHDataManager.getYHDataManager().setBooleanData("auto", true);
									} else {
										YHDataManager.getYHDataManager().setBooleanData("auto", false);
									}
								} else {
									YHDataManager.getYHDataManager().setStringData("username", "");
									YHDataManager.getYHDataManager().setStringData("password", "");
									YHDataManager.getYHDataManager().setBooleanData("isVisitor", false);
									YHDataManager.getYHDataManager().setBooleanData("remember", false);
									YHDataManager.getYHDataManager().setBooleanData("auto", false);
								}
							} else {
								names.remove(position);
								YHLoginDataManager.getYHLoginDataManager().RemoveUserInfo(position);
							}
							nameAdapter.notifyDataSetChanged();
							}
							return false;
						}
					});
			 	}
			 	return convertView;
			 }
		
		class Holder {
			public  ImageButton button;
			public TextView view;
			/**
			 * Gives both views the row position as id, matching the id getView sets on
			 * convertView.
			 */
			void setId(int position) {
				view.setId(position);
				button.setId(position);
				}
			
			}
	}
}
