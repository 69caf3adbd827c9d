/*
 * Drives a sign-up screen that either creates a new account or upgrades the current visitor
 * account, depending on YHGamingInfo.isRegister(). ACT_onCreate inflates the layout, sizes every
 * widget in setUpView, and only then wires the input checks in setListener. Each field's text
 * watcher recomputes one of four validity flags and calls confirmEnable, which enables the confirm
 * button only when all flags and the agreement checkbox agree. Releasing the confirm button sends
 * a signed HTTP GET on a worker thread and posts the outcome back through mYHhandler. A success
 * dialog stores the credentials in LoginModel and requests a login, whose result arrives in
 * HandPostOfficeMessage.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pririzo.YHGamingInfo;
import com.pririzo.configuration.Configuration;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHLoginDataManager;
import com.pririzo.model.LoginModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.info.LoginUserInfo;
import com.pririzo.model.info.YHIpAndPort;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.HttpUtils;
import com.pririzo.util.MD5Util;
import com.pririzo.util.MResource;
import com.pririzo.util.Utils;
import com.pririzo.util.YHLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every pixel size in this class is a design value multiplied by YHDeviceManager's widthScale_IMG
 * or heightScale_IMG and truncated by the int cast; with a scale of 0.75, a height of 74 becomes
 * 55.5 and then 55.
 */
public class YHRegisterActivity extends YHActivity {
	private EditText userName,nickName,password,passwordConfirm;
	private TextView userText1,userText2,userText3;
	private TextView nickText1,nickText2,pwdText1,pwdText2,pwdconfirm_text,service_tv;
	private ImageButton goback,confirm;
	private ProgressDialog registerProgress;
	private AlertDialog registerDialog;
	private AlertDialog serviceDialog;
	private CheckBox check;
	/**
	 * Per-field validity flags that confirmEnable combines. nickBool starts true because an empty
	 * nickname is accepted, so an untouched nickname field never blocks the button; the other
	 * three start false until their field is typed into.
	 */
	private boolean userBool ,//用户名状态
					nickBool= true,//昵称状态
					pwdBool,//密码状态
					pwdConfirmBool;//密码确认状态
	/**
	 * Response body of the last HTTP attempt. The worker thread writes it and the runnable posted
	 * to mYHhandler reads it, so it must hold the final attempt's body before that post.
	 */
	private String result;
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		// The layout is looked up by type and name through MResource. setUpView must run before
		// setListener because the listeners use the views it assigns to fields.
		setContentView(MResource.getIdByName("layout", "register"));
		setUpView();
		setListener();
	}

	private void setUpView() {
		RelativeLayout registerTitleLayout = (RelativeLayout) findViewById(MResource.getIdByName("id", "registertitle_layout"));
		LayoutParams registertitleparams = (LayoutParams) registerTitleLayout.getLayoutParams();
		// The 80-unit design height is scaled vertically; the title layout's own params are
		// changed in place, so no setLayoutParams call follows.
		registertitleparams.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);
		
		goback = (ImageButton) findViewById(MResource.getIdByName("id", "back_register"));
		RelativeLayout.LayoutParams paramsGoback = (RelativeLayout.LayoutParams) goback.getLayoutParams();
		// The back button takes its size from the state-1 bitmap of the named button image. Width
		// and height are scaled on separate axes, so the aspect ratio follows the two device
		// scales.
		paramsGoback.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback",1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		paramsGoback.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback",1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		paramsGoback.leftMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);
		goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback",1));
		
		TextView registerTitle = (TextView) findViewById(MResource.getIdByName("id", "register_title"));
		confirm = (ImageButton) findViewById(MResource.getIdByName("id", "confirm"));
		RelativeLayout.LayoutParams confirmParams = (RelativeLayout.LayoutParams) confirm.getLayoutParams();
		confirmParams.width = (int) (130 * YHDeviceManager.getInstance().widthScale_IMG);
		confirmParams.height = (int) (66 * YHDeviceManager.getInstance().heightScale_IMG);
		confirmParams.rightMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);
		confirm.setScaleType(ScaleType.FIT_CENTER);
		confirm.setImageResource(R.drawable.pririzo_register_confirm_02);
		confirm.setBackgroundResource(R.drawable.pririzo_register_button_confirm_03);
		// The confirm button starts disabled and shows its inactive images. confirmEnable is the
		// only other place that changes this state.
		confirm.setEnabled(false);
		
		LinearLayout registerCenterLayout = (LinearLayout) findViewById(MResource.getIdByName("id", "centerlayout"));
		LayoutParams centerParams = (LayoutParams) registerCenterLayout.getLayoutParams();
		centerParams.width = (int) (874 * YHDeviceManager.getInstance().widthScale_IMG);
		
		
		ImageView registerImg = (ImageView) findViewById(MResource.getIdByName("id", "register_img"));
		LayoutParams param = (LayoutParams) registerImg.getLayoutParams();
		param.height = (int) (117 * YHDeviceManager.getInstance().heightScale_IMG);
		param.topMargin = (int) (10 * YHDeviceManager.getInstance().heightScale_IMG);
		
		/*----------------------用户名布局
		 * ---------------------*/
		//-----用户名父布局
		TableLayout userTableLayout = (TableLayout) findViewById(MResource.getIdByName("id", "user_table"));
		LayoutParams userTableParams = (LayoutParams) userTableLayout.getLayoutParams();
		userTableParams.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		
		//-----用户名输入框
		userName = (EditText) findViewById(MResource.getIdByName("id", "username"));
		RelativeLayout.LayoutParams userNameParams = (RelativeLayout.LayoutParams) userName.getLayoutParams();
		userNameParams.width = (int) (518 * YHDeviceManager.getInstance().widthScale_IMG);
		userNameParams.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
		// The 140-unit left padding keeps typed text to the right of the label image. That image
		// sits at a 16-unit margin and is 116 units wide, ending at 132, so the padding sits
		// inside the field past it.
		userName.setPadding((int) (140 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
		
		
		//-----用户名提示图片
		ImageView username_img = (ImageView) findViewById(MResource.getIdByName("id", "username_img"));
		RelativeLayout.LayoutParams username_img_Params = (RelativeLayout.LayoutParams) username_img.getLayoutParams();
		username_img_Params.width = (int) (116 * YHDeviceManager.getInstance().widthScale_IMG);
		username_img_Params.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
		username_img_Params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);
		
		//-----用户名提示符1
		ImageView userImg1 = (ImageView) findViewById(MResource.getIdByName("id", "user_point1"));
		LayoutParams userImgParams = (LayoutParams) userImg1.getLayoutParams();
		userImgParams.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		userImgParams.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----用户名提示文字1
		userText1 = (TextView) findViewById(MResource.getIdByName("id", "user_text1"));
		// Hint rows start white and are recoloured green, red or black by the text watchers as the
		// user types.
		userText1.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		userText1.setTextColor(Color.WHITE);
		
		//-----用户名提示符2
		ImageView userImg2 = (ImageView) findViewById(MResource.getIdByName("id", "user_point2"));
		LayoutParams userImg2Params = (LayoutParams) userImg2.getLayoutParams();
		userImg2Params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		userImg2Params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----用户名提示文字2
		userText2 = (TextView) findViewById(MResource.getIdByName("id", "user_text2"));
		userText2.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		userText2.setTextColor(Color.WHITE);
		
		//-----用户名提示符3
		ImageView userImg3 = (ImageView) findViewById(MResource.getIdByName("id", "user_point3"));
		LayoutParams userImg3Params = (LayoutParams) userImg3.getLayoutParams();
		userImg3Params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		userImg3Params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----用户名提示文字3
		userText3 = (TextView) findViewById(MResource.getIdByName("id", "user_text3"));
		userText3.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		userText3.setTextColor(Color.WHITE);
		
		
		
		/*----------------------昵称布局
		 * ---------------------*/
		//-----昵称父布局
		TableLayout nickNameTableLayout = (TableLayout) findViewById(MResource.getIdByName("id", "nick_table"));
		LayoutParams nickNameTableParams = (LayoutParams) nickNameTableLayout.getLayoutParams();
		nickNameTableParams.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		
		//-----昵称输入框
		nickName = (EditText) findViewById(MResource.getIdByName("id", "nickname"));
		RelativeLayout.LayoutParams nickNameParams = (RelativeLayout.LayoutParams) nickName.getLayoutParams();
		nickNameParams.width = (int) (414 * YHDeviceManager.getInstance().widthScale_IMG);
		nickNameParams.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
		// The nickname field is narrower (414) than the other inputs (518) but uses the same
		// 140-unit padding, because its label image has the same 116-unit width.
		nickName.setPadding((int) (140 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
		
		
		//-----昵称提示图片
		ImageView nickname_img = (ImageView) findViewById(MResource.getIdByName("id", "nickname_img"));
		RelativeLayout.LayoutParams nickname_img_Params = (RelativeLayout.LayoutParams) nickname_img.getLayoutParams();
		nickname_img_Params.width = (int) (116 * YHDeviceManager.getInstance().widthScale_IMG);
		nickname_img_Params.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
		nickname_img_Params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);
		
		//-----昵称提示符1
		ImageView nickImg1 = (ImageView) findViewById(MResource.getIdByName("id", "nick_point1"));
		LayoutParams nickImg1Params = (LayoutParams) nickImg1.getLayoutParams();
		nickImg1Params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		nickImg1Params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----昵称提示文字1
		nickText1 = (TextView) findViewById(MResource.getIdByName("id", "nick_text1"));
		nickText1.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		nickText1.setTextColor(Color.WHITE);
		
		//-----昵称提示符2
		ImageView nickImg2 = (ImageView) findViewById(MResource.getIdByName("id", "nick_point2"));
		LayoutParams nickImg2Params = (LayoutParams) nickImg2.getLayoutParams();
		nickImg2Params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		nickImg2Params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----昵称提示文字2
		nickText2 = (TextView) findViewById(MResource.getIdByName("id", "nick_text2"));
		nickText2.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		nickText2.setTextColor(Color.WHITE);
		
		
		
		/*----------------------密码布局
		 * ---------------------*/
		//-----密码父布局
		TableLayout pwdTableLayout = (TableLayout) findViewById(MResource.getIdByName("id", "pwd_table"));
		LayoutParams pwdTableParams = (LayoutParams) pwdTableLayout.getLayoutParams();
		pwdTableParams.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		
		//-----密码输入框
		password = (EditText) findViewById(MResource.getIdByName("id", "password"));
		RelativeLayout.LayoutParams passwordParams = (RelativeLayout.LayoutParams) password.getLayoutParams();
		passwordParams.width = (int) (518 * YHDeviceManager.getInstance().widthScale_IMG);
		passwordParams.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
		password.setPadding((int) (140 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
		
		
		//-----密码提示图片
		ImageView password_img = (ImageView) findViewById(MResource.getIdByName("id", "password_img"));
		RelativeLayout.LayoutParams password_img_Params = (RelativeLayout.LayoutParams) password_img.getLayoutParams();
		password_img_Params.width = (int) (116 * YHDeviceManager.getInstance().widthScale_IMG);
		password_img_Params.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
		password_img_Params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);
		
		//-----密码提示符1
		ImageView pwdImg1 = (ImageView) findViewById(MResource.getIdByName("id", "pwd_point1"));
		LayoutParams pwdImg1Params = (LayoutParams) pwdImg1.getLayoutParams();
		pwdImg1Params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		pwdImg1Params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----密码提示文字1
		pwdText1 = (TextView) findViewById(MResource.getIdByName("id", "pwd_text1"));
		pwdText1.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		pwdText1.setTextColor(Color.WHITE);
		
		//-----密码提示符2
		ImageView pwdImg2 = (ImageView) findViewById(MResource.getIdByName("id", "pwd_point2"));
		LayoutParams pwdImg2Params = (LayoutParams) pwdImg2.getLayoutParams();
		pwdImg2Params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		pwdImg2Params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----密码提示文字2
		pwdText2 = (TextView) findViewById(MResource.getIdByName("id", "pwd_text2"));
		pwdText2.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		pwdText2.setTextColor(Color.WHITE);
		
		
		/*----------------------确认密码布局
		 * ---------------------*/
		//-----确认密码输入框
		passwordConfirm = (EditText) findViewById(MResource.getIdByName("id", "password_confirm"));
		RelativeLayout.LayoutParams passwordConfirmParams = (RelativeLayout.LayoutParams) passwordConfirm.getLayoutParams();
		passwordConfirmParams.width = (int) (518 * YHDeviceManager.getInstance().widthScale_IMG);
		passwordConfirmParams.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
		// The padding here is wider (177) because this row's label image is 153 units wide. 16 +
		// 153 = 169, which still falls inside the padding.
		passwordConfirm.setPadding((int) (177 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
		
		
		//-----确认密码提示图片
		ImageView passwordConfirm_img = (ImageView) findViewById(MResource.getIdByName("id", "passwordconfirm_img"));
		RelativeLayout.LayoutParams passwordConfirm_img_Params = (RelativeLayout.LayoutParams) passwordConfirm_img.getLayoutParams();
		passwordConfirm_img_Params.width = (int) (153 * YHDeviceManager.getInstance().widthScale_IMG);
		passwordConfirm_img_Params.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
		passwordConfirm_img_Params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);
		
		//-----确认密码提示符1
		ImageView pwdconfirmImg = (ImageView) findViewById(MResource.getIdByName("id", "pwdconfirm_point"));
		LayoutParams pwdconfirmParams = (LayoutParams) pwdconfirmImg.getLayoutParams();
		pwdconfirmParams.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		pwdconfirmParams.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
		// Only this hint icon gets a left margin, since this row has one icon and no table parent
		// with its own margin.
		pwdconfirmParams.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		//-----确认密码提示文字1
		pwdconfirm_text = (TextView) findViewById(MResource.getIdByName("id", "pwdconfirm_text"));
		pwdconfirm_text.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
		pwdconfirm_text.setTextColor(Color.WHITE);
		
		
		/*-------------------------------底部确认布局----------------------------------*/
		LinearLayout registerBotton = (LinearLayout) findViewById(MResource.getIdByName("id", "botton_layout"));
		LayoutParams registerBottonParams = (LayoutParams) registerBotton.getLayoutParams();
		registerBottonParams.topMargin = (int) (20 * YHDeviceManager.getInstance().heightScale_IMG);
		registerBottonParams.bottomMargin = (int) (40 * YHDeviceManager.getInstance().heightScale_IMG);
		
		//-----用户协议
		check = (CheckBox)findViewById(MResource.getIdByName("id", "register_cb"));
		LayoutParams check_params = (LayoutParams)check.getLayoutParams();
		check_params.width = (int) (42 * YHDeviceManager.getInstance().widthScale_IMG);
		check_params.height = (int) (44 * YHDeviceManager.getInstance().heightScale_IMG);
		check_params.leftMargin = (int)(16 * YHDeviceManager.getInstance().widthScale_IMG); 
		
		TextView register_tv = (TextView) findViewById(MResource.getIdByName("id", "register_tv"));
		register_tv.setHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
		
		service_tv = (TextView) findViewById(MResource.getIdByName("id", "sevice_tv"));
		service_tv.setHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
		// The agreement link text comes from a string resource. It is underlined and drawn with
		// fake bold through its Paint flags, so it reads as a tappable link.
		service_tv.setText(getResources().getString(MResource.getIdByName("string", "register_text")));
		service_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		service_tv.getPaint().setFakeBoldText(true); 
	
		
		// The title depends on the mode: new account registration when isRegister() is true,
		// otherwise completing a visitor account. The confirm handler branches on the same flag.
		if(YHGamingInfo.getYHGamingInfo().isRegister()){
			registerTitle.setText("账号注册");
		}else{
			registerTitle.setText("账号完善");
		}
		// The checkbox is ticked here before setListener attaches its change listener. That is why
		// this line does not call confirmEnable, and the button stays disabled.
		check.setChecked(true);
	}
	private void setListener() {
		goback.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The pressed image (state 2) shows on ACTION_DOWN. On ACTION_UP the normal image
				// (state 1) comes back and the activity finishes. Returning false leaves the event
				// unconsumed by this listener.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback",2));
					
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback",1));
					finish();
				}
				return false;
			}
		});
		service_tv.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This runs for every touch event on the link, including down, move and up.
				// Repeated calls do no harm because showServiceDialog returns at once while the
				// dialog is showing.
				showServiceDialog();
				return false;
			}
		});
		userName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The username may contain only ASCII letters, digits, underscore and CJK
				// ideographs in the U+4E00 to U+9FA5 range, with at least one character. An empty
				// string therefore fails.
				boolean isMatch = Utils.matches(s.toString(), "^[a-zA-Z0-9_\u4e00-\u9fa5]{1,}$");
					int stringLength = 0;
				String regEx = "[\\u4e00-\\u9fa5]";     
				Pattern   p   =   Pattern.compile(regEx);     
				Matcher   m   =   p.matcher(s.toString());   
				while (m.find()) 
					stringLength ++;
				// Weighted length counts each CJK ideograph twice. For "张三ab" the string length is
				// 4 and the matcher finds 2 ideographs, so the weighted length is 6.
				stringLength = s.toString().length() + stringLength;
				Log.i("xiaoming", "字符长度是："+stringLength);
				//--------根据用户名规则进行匹配
				boolean isFirstMatch = false;
				if(s.toString().length()>0){
					// The first character must be a letter or an ideograph, not a digit or
					// underscore. This is only checked when the text is non-empty, so empty input
					// leaves isFirstMatch false.
					isFirstMatch = Utils.matches(s.toString().substring(0, 1),"^[a-zA-Z\u4e00-\u9fa5]");
				}
				
				// Weighted length must be 3 to 12. Reusing the example above, "张三ab" scores 6 and
				// passes, "ab" scores 2 and fails, and seven ideographs score 14 and fail.
				if(isMatch && stringLength >2 && stringLength<13){
					userText1.setTextColor(Color.GREEN);
					isMatch =true;
				}else{
					userText1.setTextColor(Color.RED);
					isMatch = false;
				}
				if(isFirstMatch){
					userText2.setTextColor(Color.GREEN);
				}else{
					userText2.setTextColor(Color.RED);
				}
				// The third username hint is always set to black, whatever the input.
				userText3.setTextColor(Color.BLACK);
				
				
				
				// The non-short-circuit & gives the same result as && here, since both operands
				// are plain booleans that have already been computed.
				if ((isMatch &isFirstMatch)){
					userBool = true;
				}else{
					userBool= false;
				}
				// 确定可用状态
				confirmEnable();
			}
		});
		
		
		nickName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty nickname sets nickBool to true, so it counts as valid. The later colour
				// block then paints the first hint green and the second black.
				if(!s.toString().isEmpty()){
					int stringLength = 0;
					String regEx = "[\\u4e00-\\u9fa5]";     
					Pattern   p   =   Pattern.compile(regEx);     
					Matcher   m   =   p.matcher(s.toString());   
					while (m.find()) 
						stringLength ++;
					// Same weighted length as the username: each ideograph counts twice, so "张三"
					// scores 4.
					stringLength = s.toString().length()+ stringLength;
					// 判断是不是全部数字
					boolean isNotAllDigits = !Utils.matches(s.toString(), "^[0-9]{1,}$");
					// 根据昵称规则进行匹配
					boolean isMatch = Utils.matches(s.toString(), "^[a-zA-Z0-9\u4e00-\u9fa5]{1,}$");
					//判断昵称长度和是否全部都是数字
					if(isMatch && stringLength > 3 && stringLength<11 &&isNotAllDigits){
						nickBool = true;
					}else{
						nickBool = false;
					}
				}else{
					nickBool = true;
					nickText1.setTextColor(Color.WHITE);
					nickText2.setTextColor(Color.WHITE);
				}
				
				if(nickBool){
					nickText1.setTextColor(Color.GREEN);
				}else{
					nickText1.setTextColor(Color.RED);
				}
				nickText2.setTextColor(Color.BLACK);
				confirmEnable();		
			}
		});
		password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The password must be 8 to 20 characters, none of them in the U+4E00 to U+9FA5
				// ideograph range. Other symbols and spaces are allowed.
				pwdBool = Utils.matches(s.toString(), "^[^\u4e00-\u9fa5]{8,20}$");
				if(pwdBool){
					pwdText1.setTextColor(Color.GREEN);
					// A valid password is compared again with the confirmation field, so editing
					// the password after the confirmation re-evaluates the match. When the
					// password is invalid, pwdConfirmBool keeps its previous value, but
					// confirmEnable still fails on pwdBool.
					if(s.toString().equals(passwordConfirm.getText().toString())){
						pwdconfirm_text.setTextColor(Color.GREEN);
						pwdConfirmBool = true;
					}else{
						pwdconfirm_text.setTextColor(Color.RED);
						pwdConfirmBool = false;
					}
				}else{
					pwdText1.setTextColor(Color.RED);
				}
				pwdText2.setTextColor(Color.BLACK);
				// 确定可用状态
				confirmEnable();	
			}
		});
		passwordConfirm.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Plain string equality with the password field. Two empty fields count as a
				// match, but the button stays disabled then because an empty password fails
				// pwdBool.
				pwdConfirmBool =  s.toString().equals(password.getText().toString());
				if(pwdConfirmBool){
					pwdconfirm_text.setTextColor(Color.GREEN);
				}else{
					pwdconfirm_text.setTextColor(Color.RED);
				}
				// 确定可用状态
				confirmEnable();	
			}
		});
		
		check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Unticking the agreement disables the confirm button at once, and ticking it
				// re-runs the full check.
				confirmEnable();
			}
		});
		
		confirm.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					confirm.setBackgroundResource(R.drawable.pririzo_register_button_confirm_02);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					// Work starts on ACTION_UP only. Because the button is disabled until
					// confirmEnable passes, this runs only with valid input.
					confirm.setBackgroundResource(R.drawable.pririzo_register_button_confirm_01);
					//判断用户是否游客
					if(YHGamingInfo.getYHGamingInfo().isRegister()){
						showProgress("正在注册，请稍候!");
						// The signature source joins the nickname, a fixed operation word, the MD5
						// of the password, the int 2013 (appended as its decimal text) and a fixed
						// IP string. That joined text is prefixed with the sign key and hashed
						// with MD5.
						String signSource = nickName.getText().toString()+"phoneRegistration"
								+ MD5Util.getMD5String(password.getText().toString())+2013 +"192.0.0.0";
						final String signature = MD5Util.getMD5String("REPLACE_WITH_SIGN_KEY"+signSource);
						new Thread(new Runnable() {
			
							@Override
							public void run() {
								// Outside test mode, entries 3, 4 and 5 of the server list are
								// tried in order, each up to twice, stopping at the first
								// non-empty response. The list must therefore hold at least six
								// entries.
								if(Configuration.IsTest == false){
									for (int i = 3; i < 6; i++) {
										YHIpAndPort ipinfo = YHGamingInfo.getYHGamingInfo().getIpAddress().get(i);
										// The query string carries the login name, nickname,
										// MD5-hashed password, a version number and the signature.
										// The values are concatenated without URL encoding.
										String url = "http://"+ipinfo.str_ip+":"+ipinfo.str_port+"/Registration/RegistrationPhoneI?logName="+userName.getText().toString()+"&nickName="
												+nickName.getText().toString()+"&Ip=192.0.0.0&Pwd="
												+MD5Util.getMD5String(password.getText().toString())+"&Version=20&Encryption="+signature;
												// Only the scheme, host and path before '?' are
												// logged, which keeps the hashed password and
												// signature out of the log.
												Log.i("xiaoming", "注册url = "+url.substring(0, url.indexOf('?')));
												result =HttpUtils.getContent(url);//http请求
												if(result!=null&& !result.isEmpty()){
													break;
												}else{
													result =HttpUtils.getContent(url);
													if(result!=null&& !result.isEmpty()){
														break;
													}
												}
									}
								}else {
									// Test mode uses one fixed host and port with the same path
									// and query, and retries once if the first response is null or
									// empty.
									String url = "http://"+"203.0.113.10:6988"+"/Registration/RegistrationPhoneI?logName="+userName.getText().toString()+"&nickName="
											+nickName.getText().toString()+"&Ip=192.0.0.0&Pwd="
											+MD5Util.getMD5String(password.getText().toString())+"&Version=20&Encryption="+signature;
									Log.i("xiaoming", "注册url = "+url.substring(0, url.indexOf('?')));
									result =HttpUtils.getContent(url);//http请求
									if(result==null || result.isEmpty()){
										result =HttpUtils.getContent(url);
									}
								}
								
								// Dialog and progress updates are wrapped in a runnable and handed
								// to mYHhandler instead of running on this worker thread, because
								// Android views belong to the UI thread.
								Runnable run = new Runnable() {	
									@Override
									public void run() {
										if(result !=null&&!result.isEmpty()){
											boolean isSucess = false;
											String msg = "";
											long userId =0;
											try {
												// The fields are read in order: res, then userId,
												// then Msg. If parsing throws partway, the values
												// read so far are kept. For example, if res is true
												// but userId is missing, the success dialog still
												// shows with userId 0.
												JSONObject jsonObj = new JSONObject(result);
												isSucess = jsonObj.getBoolean("res");
												userId = jsonObj.getLong("userId");
												msg = jsonObj.getString("Msg");
											} catch (JSONException e) {
												e.printStackTrace();
											}
											String title = "";
											if(isSucess){
												title = "注册成功";
												// On success the server message is replaced by a
												// local one showing the entered username and the
												// returned user id.
												msg = "用户名是"+ userName.getText().toString()+"\n"+"用户ID是:"+userId;
												
											}else{
												title = "注册失败";
											}
											// registerProgress is non-null here because
											// showProgress ran on the UI thread before this worker
											// thread was started.
											registerProgress.dismiss();
											showDialog(title, msg, isSucess);
										}else {
											registerProgress.dismiss();
											// A null or empty body after all attempts is shown as
											// an unknown error, and the failure flag means the
											// dialog's OK button does nothing further.
											showDialog("注册失败", "未知错误，请重试！", false);
										}
									}
								};
								mYHhandler.post(run);
							}
						}).start();
						if(result!=null){
						YHLog.i("xiaoming",result);
						}
					}else{
						showProgress("游客转正中...");
						// In the visitor-upgrade path the signature source starts with the
						// username rather than the nickname, and uses a different operation word
						// and the int 2014.
						String signSource = userName.getText().toString()+"phoneUpdatePwd"
								+ MD5Util.getMD5String(password.getText().toString())+2014 +"192.0.0.0";
						final String signature = MD5Util.getMD5String("REPLACE_WITH_SIGN_KEY"+signSource);
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								if(Configuration.IsTest == false){
									for (int i = 3; i < 6; i++) {
										YHIpAndPort ipinfo = YHGamingInfo.getYHGamingInfo().getIpAddress().get(i);
										// The upgrade request also sends the current user id from
										// PersonalModel, which tells the server which visitor
										// account to convert. The new password is sent as its MD5
										// hash in Npwd.
										String url = "http://"+ipinfo.str_ip+":"+ipinfo.str_port+"/Registration/RegistrationTouristI?LogName="+userName.getText().toString()+"&NickName="
												+nickName.getText().toString()+"&Npwd="+MD5Util.getMD5String(password.getText().toString())+"&Ip=192.0.0.0&userId="+PersonalModel.getInstance().getM_nUserId()+"&Version=20&Encryption="+signature;
												// Server selection, retry and logging follow the
												// same pattern as the registration path above.
												Log.i("xiaoming", "注册url = "+url.substring(0, url.indexOf('?')));
												result =HttpUtils.getContent(url);//http请求
												if(result!=null&&!result.isEmpty()){
													break;
												}else {
													result =HttpUtils.getContent(url);
													if(result!=null&&!result.isEmpty()){
														break;
													}
												}
									}
								}else {
									String url = "http://"+"203.0.113.10:6988"+"/Registration/RegistrationTouristI?LogName="+userName.getText().toString()+"&NickName="
											+nickName.getText().toString()+"&Npwd="+MD5Util.getMD5String(password.getText().toString())+"&Ip=192.0.0.0&userId="+PersonalModel.getInstance().getM_nUserId()+"&Version=20&Encryption="+signature;
									Log.i("xiaoming", "注册url = "+url.substring(0, url.indexOf('?')));
									result =HttpUtils.getContent(url);//http请求
									if(result==null || result.isEmpty()){
										result =HttpUtils.getContent(url);
									}
								}
								
								Runnable run = new Runnable() {	
									@Override
									public void run() {
										if(result !=null&& !result.isEmpty()){
											boolean isSucess = false;
											String msg = "";
											try {
												JSONObject jsonObj = new JSONObject(result);
												isSucess = jsonObj.getBoolean("res");
												// Only res and Msg are read here; no user id is
												// expected in the upgrade response.
												msg = jsonObj.getString("Msg");
											} catch (JSONException e) {
												e.printStackTrace();
											}
											String title = "";
											if(isSucess){
												title = "转正成功";
												// On success the message shows the chosen username
												// and nickname taken from the input fields.
												msg = "用户名是"+ userName.getText().toString()+"\n"+"用户昵称是:"+nickName.getText().toString();
											}else{
												title = "转正失败";
											}
											registerProgress.dismiss();
											showDialog(title, msg, isSucess);
										}else {
											registerProgress.dismiss();
											showDialog("转正失败", "未知错误，请重试！", false);
											
										}
										
									}
								};
								mYHhandler.post(run);
							}
						}).start();
					}
				}
				return false;
			}
		});
	}
	/**
	 * 显示服务协议
	 */
	private void showServiceDialog(){
				// The dialog is built only once, on the first call. Later calls just show it
				// again, so the asset file is read only one time.
				if(serviceDialog == null){
					serviceDialog =new AlertDialog.Builder(this).create();
					// show() runs before the window's content is replaced. An AlertDialog installs
					// its own layout when first shown, so the custom layout has to be set
					// afterwards to stay in place.
					serviceDialog.show();
					Window window =serviceDialog.getWindow();
					// The window is stretched to the full screen size reported by YHDeviceManager.
					window.setLayout(YHDeviceManager.getInstance().getScreenWidth(), YHDeviceManager.getInstance().getScreenHeight());
					window.setContentView(MResource.getIdByName("layout", "yh_service"));
					RelativeLayout titleLayout = (RelativeLayout) window.findViewById(MResource.getIdByName("id", "servicetitle_layout"));
					LayoutParams titleParams = (LayoutParams) titleLayout.getLayoutParams();
					titleParams.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);
					
					TextView titletextView = (TextView) window.findViewById(MResource.getIdByName("id", "servicetitle_text"));
					RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) titletextView.getLayoutParams();
					textViewParams.height = (int) (45 * YHDeviceManager.getInstance().heightScale_IMG);
					
					final ImageButton back_service = (ImageButton) window.findViewById(MResource.getIdByName("id", "service_back"));
					RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) back_service.getLayoutParams();
					backParams.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback",1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
					backParams.height =  (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback",1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
					back_service.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback",1));
					
					TextView contentText = (TextView) window.findViewById(MResource.getIdByName("id", "service_text"));
					LayoutParams contentTextParams = (LayoutParams) contentText.getLayoutParams();
					contentTextParams.width =  (int) (850 * YHDeviceManager.getInstance().widthScale_IMG);
					contentTextParams.height = (int) (500 * YHDeviceManager.getInstance().heightScale_IMG);
					contentTextParams.topMargin = (int) (30 * YHDeviceManager.getInstance().heightScale_IMG);
					// A scrolling movement method lets the plain TextView scroll through long
					// agreement text within its fixed 500-unit height.
					contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
					contentText.setPadding((int)(15 * YHDeviceManager.getInstance().widthScale_IMG), (int)(20 * YHDeviceManager.getInstance().heightScale_IMG), (int)(15 * YHDeviceManager.getInstance().widthScale_IMG), (int)(15 * YHDeviceManager.getInstance().heightScale_IMG));
					back_service.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								back_service.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback",2));
								
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								back_service.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback",1));
								// Dismissing the dialog keeps the object in serviceDialog, so the
								// next tap reuses it through the else branch below.
								serviceDialog.dismiss();
							}
							return false;
						}
					});
					String content="";
						try {
							InputStream instream =getAssets().open("pririzo_service.txt");
							if (instream!=null){  
				            InputStreamReader inputreader =
				                    new InputStreamReader(instream,"GBK");  
				            BufferedReader buffreader =new BufferedReader(inputreader);  
				            String line ="";  
				           //分行读取    
			               while ((line = buffreader.readLine()) != null) {  
			            	   content += line + "\n";  
			               }                 
			               instream.close();
				        } 
						} catch (IOException e) {
							// If opening or reading fails, content keeps whatever was read so far,
							// possibly empty, and the dialog still opens with that text.
							e.printStackTrace();
						}
					contentText.setText(content);
				}else{
					// A tap while the dialog is already visible is ignored, which absorbs the
					// repeated touch events from the link.
					if(serviceDialog.isShowing()){
						return;
					}else{
						serviceDialog.show();
					}
				}
	}
	/**
	 * 确定可用状态
	 */
	private void confirmEnable(){
		// Enabled only when all four field flags are true and the agreement is ticked. Each state
		// change also swaps both the foreground and background images, so appearance and enabled
		// state always change together.
		if(userBool & nickBool & pwdBool & pwdConfirmBool & check.isChecked()){
			confirm.setEnabled(true);
			confirm.setImageResource(R.drawable.pririzo_register_confirm_01);
			confirm.setBackgroundResource(R.drawable.pririzo_register_button_confirm_01);
		}else{
			confirm.setEnabled(false);
			confirm.setImageResource(R.drawable.pririzo_register_confirm_02);
			confirm.setBackgroundResource(R.drawable.pririzo_register_button_confirm_03);
		}
	}
	/**
	 * 显示进度条
	 */
	private void showProgress(String message){
		// One ProgressDialog is created and reused, with only its message changed.
		// setCancelable(false) is applied once, at creation, and stays in effect for later uses.
		if(registerProgress == null){
			registerProgress =new ProgressDialog(YHRegisterActivity.this);
			registerProgress.setMessage(message);
			registerProgress.setCancelable(false);
			registerProgress.show();
		}else{
			registerProgress.setMessage(message);
			registerProgress.show();
		}
	}
	/**
	 * 显示Dialog
	 */
	private void showDialog(String title,String msg,final boolean isSucess){
		// A new result dialog is built only if none is showing. A call made while one is on screen
		// is dropped, along with its title and message.
		if(registerDialog == null ||!registerDialog.isShowing()){
			AlertDialog.Builder builder = new Builder(this);
	        builder.setTitle(title);
	        builder.setMessage(msg);
	        builder.setIcon(android.R.drawable.ic_menu_info_details);
	        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	if(isSucess){
		            	// On a successful result, OK stores the MD5 of the entered password and
		            	// the username in LoginModel and commits them. It then asks mControlMgr to
		            	// log in, and the outcome arrives later in HandPostOfficeMessage.
		            	LoginModel.getInstance().setPassword(MD5Util.getMD5String(password.getText()+""));
		            	LoginModel.getInstance().setName(userName.getText()+"");
						LoginModel.getInstance().commit();
						mControlMgr.GameLogin_UserTryToLogin();
		            	// The progress dialog is reused with a login message. Its dismissal
		            	// happens in HandPostOfficeMessage, not here.
		            	showProgress("正在登录账号...");
	            	}
	            }
	        });
	        registerDialog = builder.create();
	        // The result dialog cannot be dismissed with the back key, so the user has to press
	        // OK.
	        registerDialog.setCancelable(false);
	        registerDialog.show();
		}
	}

	@Override
	protected void HandPostOfficeMessage(int msgId) {
		// The parent class handles the message first. Only the two login outcomes below are
		// handled here.
		super.HandPostOfficeMessage(msgId);
		switch (msgId) {
		case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED:
			// After a successful login, the stored username and password hash are written to
			// YHDataManager. A LoginUserInfo built from the same values is then saved through
			// YHLoginDataManager.
			YHDataManager.getYHDataManager().setStringData("username", LoginModel.getInstance().getName());
			YHDataManager.getYHDataManager().setStringData("password", LoginModel.getInstance().getPassword());
			LoginUserInfo user = new LoginUserInfo(LoginModel.getInstance().getName(),LoginModel.getInstance().getPassword(),1,0,1);
			YHLoginDataManager.getYHLoginDataManager().saveUserInfo(user);
			// These flags mark the account as a regular, non-visitor account whose credentials are
			// remembered, with automatic login turned off.
			YHDataManager.getYHDataManager().setBooleanData("isVisitor", false);
			YHDataManager.getYHDataManager().setBooleanData("remember", true);
			YHDataManager.getYHDataManager().setBooleanData("auto", false);
			// This dismisses the "logging in" progress shown after OK was pressed on the success
			// dialog.
			registerProgress.dismiss();
			break;
		case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_FAILED:
			registerProgress.dismiss();
			// When the login fails, the progress dialog closes and the user is sent to the login
			// screen through mUiMgr.
			mUiMgr.GotoLoginActivity();
			break;
		default:
			break;
		}
	}

	
}
