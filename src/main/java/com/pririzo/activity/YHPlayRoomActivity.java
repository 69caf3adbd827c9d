/*
 * Runs the match hall screen. On creation, each widget is sized from fixed base dimensions times
 * the YHDeviceManager scale factors, and the player's name and game money are filled in. Once
 * match data is available, a ViewPager is built with one ListView per game zone, a matching tab
 * bar and a fast-start button. Network results arrive through HandPostOfficeMessage, which
 * refreshes MatchsModel and the current page's FlexListAdapter; the adapters report user actions
 * back as mHandler messages. A Timer counts down a chest task taken from TaskModel, and the chest
 * can be claimed when the count ends. setUpView must run before setListener and showCountDown,
 * because they use the views it assigns.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.TaskModel;
import com.pririzo.model.info.BankTaskInfo;
import com.pririzo.model.info.GameZoneInfo;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.PropertyInfo;
import com.pririzo.postoffice.PostCMD;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mControlMgr, mUiMgr, AddDialog, RemoveDialog and HandPostOfficeMessage are not declared here, so
 * they come from YHActivity or its supertypes.
 */
public class YHPlayRoomActivity extends YHActivity {

	// 返回
	ImageButton roomBack;
	
	// 游戏币和名字
	private TextView nickName;
    /**
     * Shows PersonalModel's game money; it is rewritten in setUpView, in onResume and when the
     * user property update message arrives.
     */
    private TextView yhBean;
    /**
     * Shown with accountImg only when the stored isVisitor flag is true; a missing flag counts as
     * true.
     */
    ImageButton accountBtn;
    ImageView accountImg;
    
    // 公告栏
    ImageButton callBoard;
    /**
     * Built on the first showCallboard call and then reused; later calls only show it again if it
     * is hidden.
     */
    private AlertDialog callBoardDialog;
    
    // 宝箱信息
    RelativeLayout timeLayout;// 倒计时
    /**
     * Its text is rewritten once a second by the timer task in showCountDown.
     */
    private TextView timeTv;// 倒计时
    /**
     * Starts disabled. showCountDown enables it once the countdown has run out, and a tap disables
     * it again.
     */
    ImageButton chest;// 宝箱
    /**
     * Set on the chest only when a reward can be claimed; a tap on the chest cancels it.
     */
    private AlphaAnimation alphaAnimation;
    
    // 中心、商城、百宝箱、充值
    ImageButton center;
    ImageButton mall;
    ImageButton jewelbox;
    ImageButton recharge;

    // 日期
    private TextView currentTime;// 当前时间
    
    /** viewpager */
    private ViewPager matchViewpager;
    /** viewpager导航 */
	private ViewGroup groupLayout;
	/** viewpager button */
	private Button[] buttonList;
	
	// 等待框
	private ProgressDialog matchProgress;
	/**
	 * Message code that closes matchProgress after a 5000 ms delay, so the non-cancelable loading
	 * dialog cannot stay up forever. It must differ from every other case label in mHandler's
	 * switch.
	 */
	final int DIALOG_DISMISS = 100;
	
    /**
     * Milliseconds left before the chest opens. The UI-thread timer task reads it and lowers it by
     * 1000 on each tick.
     */
    private long countDown;// 宝箱倒计时
	
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		// Layouts and ids are looked up by name through MResource throughout this class.
		setContentView(MResource.getIdByName("layout", "playroom"));
		// Because the dialog is not cancelable, only code closes it: a data or failure message, or
		// the DIALOG_DISMISS timeout.
		matchProgress = new ProgressDialog(this);
		matchProgress.setCancelable(false);
		// Writes flags on the shared YHGamingInfo singleton that other screens can read.
		YHGamingInfo.getYHGamingInfo().setIs_Hall_Return(true);
		YHGamingInfo.getYHGamingInfo().setRegister(false);
		setUpView();
		Log.i("testuser", YHGamingInfo.getYHGamingInfo().isIs_Hall_Back()+"");
		setListener();
		// Starts the clock loop. The CURRENT_TIME case posts itself again every 50 seconds, and
		// this first message makes the clock show at once.
		mHandler.sendEmptyMessage(CURRENT_TIME);
		// Uses chest, timeLayout, timeTv and alphaAnimation, so it must come after setUpView.
		showCountDown();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts hall network handling each time the screen comes to the front.
		YHControlManager.getInstance().HallNetHandle_Start();
		// If match list info is already there, the pager is built now. If not, a loading dialog
		// with a 5 second timeout is shown, and initViewpager runs later from the login-succeeded
		// or zone-info message.
		if (mControlMgr.GameMatch_GetMatchListInfo() == true) {
			if(matchProgress.isShowing()){
				matchProgress.dismiss();
			}
			Log.i("testuser", "有比赛赛区信息");
			initViewpager();
		} else {
			// Checking isShowing first stops a second timeout from being queued while a loading
			// dialog is already up.
			if(!matchProgress.isShowing()){
				showProgress("比赛列表正在加载...");
				mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 5000);
				Log.i("testuser", "没有比赛赛区信息");
			}
		}
		// The money is read again on every resume, since PersonalModel may have changed while
		// another screen was in front.
		yhBean.setText(PersonalModel.getInstance().getM_nGameMoney()+"");
	}
	/**
	 * 即将离开playroom时
	 */
	@Override
	protected void onPause() {
		// Records that the user left the hall and which zone page was current. On the next build,
		// initViewpager takes its return branch and restores that page index.
		YHGamingInfo.getYHGamingInfo().setIs_Hall_Back(true);
		YHGamingInfo.getYHGamingInfo().setCurruct(matchViewpager.getCurrentItem());
		super.onPause();
	}
	
	/**
	 * 界面调整
	 */
	private void setUpView(){ 
		// 上部分
		// 标语
		ImageView markedWords = (ImageView)findViewById(MResource.getIdByName("id", "markedwords"));
		// Each widget's existing layout params are changed in place: a base size times the scale
		// factor, cut down to int. For example, with widthScale_IMG 1.5 this width becomes 300 px.
		RelativeLayout.LayoutParams markedWordsParams = (RelativeLayout.LayoutParams)markedWords.getLayoutParams();
		markedWordsParams.width = (int)(200 * YHDeviceManager.getInstance().widthScale_IMG);
		markedWordsParams.height = (int)(40 * YHDeviceManager.getInstance().heightScale_IMG);
		// 上方背景图
		RelativeLayout topBackground = (RelativeLayout)findViewById(MResource.getIdByName("id", "background_top"));
		RelativeLayout.LayoutParams topBackgroundParams = (RelativeLayout.LayoutParams)topBackground.getLayoutParams();
		// The height is scaled by the width factor, so the image keeps its proportions as the
		// width changes.
		topBackgroundParams.height = (int)(159 * YHDeviceManager.getInstance().widthScale_IMG);
		// 底部背景图
		RelativeLayout bottomBackground = (RelativeLayout)findViewById(MResource.getIdByName("id", "bottom_ground"));
		RelativeLayout.LayoutParams bottomBackgroundParams = (RelativeLayout.LayoutParams)bottomBackground.getLayoutParams();
		bottomBackgroundParams.height = (int)(123 * YHDeviceManager.getInstance().widthScale_IMG);
		// 角色
		TextView nickname = (TextView)findViewById(MResource.getIdByName("id", "nickname"));
		RelativeLayout.LayoutParams nicknameParams = (RelativeLayout.LayoutParams)nickname.getLayoutParams();
		nicknameParams.width = (int)(69 * YHDeviceManager.getInstance().widthScale_IMG);
		nicknameParams.height = (int)(36 * YHDeviceManager.getInstance().heightScale_IMG);
		nicknameParams.topMargin = (int)(9 * YHDeviceManager.getInstance().heightScale_IMG);
		nicknameParams.leftMargin = (int)(8 * YHDeviceManager.getInstance().widthScale_IMG);
		nickName = (TextView)findViewById(MResource.getIdByName("id", "nickName"));
        RelativeLayout.LayoutParams nickNameParams = (RelativeLayout.LayoutParams)nickName.getLayoutParams();
        nickNameParams.width = (int)(84 * YHDeviceManager.getInstance().widthScale_IMG);
        nickNameParams.leftMargin = (int)(4 * YHDeviceManager.getInstance().widthScale_IMG);
        // 元宝
        TextView yhbean = (TextView)findViewById(MResource.getIdByName("id", "yhbean"));
        RelativeLayout.LayoutParams yhbeanParams = (RelativeLayout.LayoutParams)yhbean.getLayoutParams();
        yhbeanParams.width = (int)(69 * YHDeviceManager.getInstance().widthScale_IMG);
        yhbeanParams.height = (int)(36 * YHDeviceManager.getInstance().heightScale_IMG);
        yhBean = (TextView)findViewById(MResource.getIdByName("id", "yhBean"));
        RelativeLayout.LayoutParams yhBeanParams = (RelativeLayout.LayoutParams)yhBean.getLayoutParams();
        yhBeanParams.width = (int)(84 * YHDeviceManager.getInstance().heightScale_IMG);
        // 游客注册		
        accountBtn = (ImageButton)findViewById(MResource.getIdByName("id", "accountBtn"));
        RelativeLayout.LayoutParams accountBtnParams = (RelativeLayout.LayoutParams)accountBtn.getLayoutParams();
        accountBtnParams.width = (int)(43 * YHDeviceManager.getInstance().widthScale_IMG);
        accountBtnParams.height = (int)(50 * YHDeviceManager.getInstance().heightScale_IMG);
        // A negative margin pulls the button over its neighbour. The int cast rounds toward zero,
        // so with a scale of 1.25 the value is (int)(-2.5) = -2.
        accountBtnParams.topMargin = (int)(-2 * YHDeviceManager.getInstance().heightScale_IMG);
        accountImg = (ImageView)findViewById(MResource.getIdByName("id", "accountImg"));
        RelativeLayout.LayoutParams accountImgParams = (RelativeLayout.LayoutParams)accountImg.getLayoutParams();
        accountImgParams.width = (int)(98 * YHDeviceManager.getInstance().widthScale_IMG);
        accountImgParams.height = (int)(42 * YHDeviceManager.getInstance().heightScale_IMG);
        accountImgParams.leftMargin = (int)(-6 * YHDeviceManager.getInstance().widthScale_IMG);
        
        // 公告栏
        callBoard = (ImageButton)findViewById(MResource.getIdByName("id", "call_board"));
        RelativeLayout.LayoutParams callBoardParams = (RelativeLayout.LayoutParams)callBoard.getLayoutParams();
        callBoardParams.width = (int)(62 * YHDeviceManager.getInstance().widthScale_IMG);
        callBoardParams.height = (int)(52 * YHDeviceManager.getInstance().heightScale_IMG);
        callBoardParams.topMargin = (int)(10 * YHDeviceManager.getInstance().heightScale_IMG);
        callBoardParams.leftMargin = (int)(20 * YHDeviceManager.getInstance().widthScale_IMG);
        // getButtonDrawable's second argument picks a state: 1 is used at rest, 2 while pressed in
        // setListener, and 3 for the selected zone tab.
        callBoard.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_call_board", 1));
        // 宝箱
        chest = (ImageButton)findViewById(MResource.getIdByName("id", "award"));
        RelativeLayout.LayoutParams chestParams = (RelativeLayout.LayoutParams)chest.getLayoutParams();
        chestParams.width = (int)(64 * YHDeviceManager.getInstance().widthScale_IMG);
        chestParams.height = (int)(51 * YHDeviceManager.getInstance().heightScale_IMG);
        chestParams.topMargin = (int)(10 * YHDeviceManager.getInstance().heightScale_IMG);
        chestParams.leftMargin = (int)(20 * YHDeviceManager.getInstance().widthScale_IMG);
        chest.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_button_chest", 1));
        // Stays disabled until showCountDown finds that the chest task's time is up.
        chest.setEnabled(false);
		// 透明度动画
		alphaAnimation = new AlphaAnimation(0.1F, 1.0F);//参数1到2透明度变化.1为不透明,0为全透明
		alphaAnimation.setDuration(2000);//动画播放的持续时间
		alphaAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
		alphaAnimation.setRepeatMode(Animation.RESTART);//动画重复模式
        
        
        // 宝箱倒计时
        timeLayout = (RelativeLayout)findViewById(MResource.getIdByName("id", "time_layout"));
        RelativeLayout.LayoutParams timeLayoutParams = (RelativeLayout.LayoutParams)timeLayout.getLayoutParams();
        timeLayoutParams.width = (int)(147 * YHDeviceManager.getInstance().widthScale_IMG);
        timeLayoutParams.height = (int)(60 * YHDeviceManager.getInstance().heightScale_IMG);
        timeLayoutParams.topMargin = (int)(-13 * YHDeviceManager.getInstance().widthScale_IMG);
        timeLayoutParams.leftMargin = (int)(-41 * YHDeviceManager.getInstance().widthScale_IMG);
        // Hidden until showCountDown schedules a running countdown.
        timeLayout.setVisibility(View.INVISIBLE);
        TextView awardTv = (TextView)findViewById(MResource.getIdByName("id", "awardtv"));
        RelativeLayout.LayoutParams awardTvParams = (RelativeLayout.LayoutParams)awardTv.getLayoutParams();
        awardTvParams.topMargin = (int)(14 * YHDeviceManager.getInstance().heightScale_IMG);
        timeTv = (TextView)findViewById(MResource.getIdByName("id", "timetv"));
        
        // 中心、商城、百宝箱、充值、分隔符
        ImageView cutOff1 = (ImageView)findViewById(MResource.getIdByName("id", "line1"));
        // The separators and the four menu buttons sit in a LinearLayout, so their params are cast
        // to LinearLayout.LayoutParams rather than RelativeLayout.
        LinearLayout.LayoutParams cutOff1Params = (LinearLayout.LayoutParams)cutOff1.getLayoutParams();
        cutOff1Params.width = (int)(2 * YHDeviceManager.getInstance().widthScale_IMG);
        cutOff1Params.height = (int)(135 * YHDeviceManager.getInstance().heightScale_IMG);
        ImageView cutOff2 = (ImageView)findViewById(MResource.getIdByName("id", "line2"));
        LinearLayout.LayoutParams cutOff2Params = (LinearLayout.LayoutParams)cutOff2.getLayoutParams();
        cutOff2Params.width = (int)(2 * YHDeviceManager.getInstance().widthScale_IMG);
        cutOff2Params.height = (int)(135 * YHDeviceManager.getInstance().heightScale_IMG);
        ImageView cutOff3 = (ImageView)findViewById(MResource.getIdByName("id", "line3"));
        LinearLayout.LayoutParams cutOff3Params = (LinearLayout.LayoutParams)cutOff3.getLayoutParams();
        cutOff3Params.width = (int)(2 * YHDeviceManager.getInstance().widthScale_IMG);
        cutOff3Params.height = (int)(135 * YHDeviceManager.getInstance().heightScale_IMG);
        ImageView cutOff4 = (ImageView)findViewById(MResource.getIdByName("id", "line4"));
        LinearLayout.LayoutParams cutOff4Params = (LinearLayout.LayoutParams)cutOff4.getLayoutParams();
        cutOff4Params.width = (int)(2 * YHDeviceManager.getInstance().widthScale_IMG);
        cutOff4Params.height = (int)(135 * YHDeviceManager.getInstance().heightScale_IMG);
        // 中心
        center = (ImageButton)findViewById(MResource.getIdByName("id", "individualcenter"));
        LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams)center.getLayoutParams();
        centerParams.width = (int)(120 * YHDeviceManager.getInstance().widthScale_IMG);
        centerParams.height = (int)(120 * YHDeviceManager.getInstance().heightScale_IMG);
        centerParams.topMargin = (int)(10 * YHDeviceManager.getInstance().heightScale_IMG);
        center.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_button_center", 1));
        // 商城
        mall = (ImageButton)findViewById(MResource.getIdByName("id", "mall"));
        LinearLayout.LayoutParams mallParams = (LinearLayout.LayoutParams)mall.getLayoutParams();
        mallParams.width = (int)(120 * YHDeviceManager.getInstance().widthScale_IMG);
        mallParams.height = (int)(120 * YHDeviceManager.getInstance().heightScale_IMG);
        mallParams.topMargin = (int)(10 * YHDeviceManager.getInstance().heightScale_IMG);
        mall.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_button_mall", 1));
        // 百宝箱
        jewelbox = (ImageButton)findViewById(MResource.getIdByName("id", "jewelBox"));
        LinearLayout.LayoutParams jewelboxParams = (LinearLayout.LayoutParams)jewelbox.getLayoutParams();
        jewelboxParams.width = (int)(120 * YHDeviceManager.getInstance().widthScale_IMG);
        jewelboxParams.height = (int)(120 * YHDeviceManager.getInstance().heightScale_IMG);
        jewelboxParams.topMargin = (int)(10 * YHDeviceManager.getInstance().heightScale_IMG);
        jewelbox.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_button_jewelbox", 1));
        // 充值
        recharge = (ImageButton)findViewById(MResource.getIdByName("id", "recharge"));
        LinearLayout.LayoutParams rechargeParams = (LinearLayout.LayoutParams)recharge.getLayoutParams();
        rechargeParams.width = (int)(120 * YHDeviceManager.getInstance().widthScale_IMG);
        rechargeParams.height = (int)(120 * YHDeviceManager.getInstance().heightScale_IMG);
        rechargeParams.topMargin = (int)(10 * YHDeviceManager.getInstance().heightScale_IMG);
        rechargeParams.rightMargin = (int)(15 * YHDeviceManager.getInstance().widthScale_IMG);
        recharge.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_button_rechange", 1));
        // 返回按钮
        roomBack = (ImageButton)findViewById(MResource.getIdByName("id", "room_back"));
        RelativeLayout.LayoutParams roomBackParams = (RelativeLayout.LayoutParams)roomBack.getLayoutParams();
        roomBackParams.width = (int)(72 * YHDeviceManager.getInstance().widthScale_IMG);
        roomBackParams.height = (int)(60 * YHDeviceManager.getInstance().heightScale_IMG);
        roomBackParams.topMargin = (int)(5 * YHDeviceManager.getInstance().heightScale_IMG);
        roomBackParams.rightMargin = (int)(8 * YHDeviceManager.getInstance().widthScale_IMG);
        roomBack.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_button_goback", 1));
        
        // 日期
        currentTime = (TextView)findViewById(MResource.getIdByName("id", "room_time"));
        currentTime.setTextColor(Color.rgb(255, 230, 0));
        RelativeLayout.LayoutParams currentTimeParams = (RelativeLayout.LayoutParams)currentTime.getLayoutParams();
        // Only the right and bottom margins are set, which keeps the clock in from the right edge
        // and up from the bottom edge by scaled amounts.
        currentTimeParams.setMargins(0, 0, (int)(20 * YHDeviceManager.getInstance().widthScale_IMG), (int)(5 * YHDeviceManager.getInstance().heightScale_IMG));
        Paint mPaint = currentTime.getPaint();   
        // Fake bold thickens the clock text in the paint without needing a bold font.
        mPaint.setFakeBoldText(true); 
        
        // Negative top and bottom margins make the pager overlap the bars above and below it; its
        // height is fixed at 385 scaled px.
        matchViewpager = ((ViewPager)findViewById(MResource.getIdByName("id", "game_pager")));
        RelativeLayout.LayoutParams matchViewpagerParams = (RelativeLayout.LayoutParams)matchViewpager.getLayoutParams();
        matchViewpagerParams.topMargin = (int)(-13 * YHDeviceManager.getInstance().heightScale_IMG);
        matchViewpagerParams.bottomMargin = (int)(-15 * YHDeviceManager.getInstance().heightScale_IMG);
        matchViewpagerParams.leftMargin = (int)(10 * YHDeviceManager.getInstance().widthScale_IMG);
        matchViewpagerParams.rightMargin = (int)(10 * YHDeviceManager.getInstance().widthScale_IMG);
        matchViewpagerParams.height = (int)(385 * YHDeviceManager.getInstance().heightScale_IMG);
        
		// Holds the zone tabs and the fast-start button. initViewpager clears and refills it.
		groupLayout = (ViewGroup)findViewById(MResource.getIdByName("id", "buttonList"));
		
		// The user name is kept as GBK bytes and decoded here. If it is null, or the charset is
		// missing, the view keeps its layout text.
		if (PersonalModel.getInstance().getM_szUserName() != null) {
			try {
				nickName.setText(new String(PersonalModel.getInstance().getM_szUserName(),
						"GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		yhBean.setText(PersonalModel.getInstance().getM_nGameMoney() + "");
        // A visitor gets the register button and its image. Anyone else has both hidden, but they
        // keep their space in the layout.
        if(YHDataManager.getYHDataManager().getBooleanData("isVisitor", true)){
			accountBtn.setVisibility(View.VISIBLE);
			accountImg.setVisibility(View.VISIBLE);
			accountBtn.setBackgroundDrawable(YHImageManager.getYHImageManager()
					.getButtonDrawable("pririzo_hall_button_account", 1));
        }else{
        	accountBtn.setVisibility(View.INVISIBLE);
			accountImg.setVisibility(View.INVISIBLE);
        }
	}
	
	/**
	 * 设置事件监听
	 */
	private void setListener(){
		// 返回
		roomBack.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every listener here follows one pattern: the pressed image on DOWN, the rest
				// image on UP, then the action. Returning false leaves the event to the button's
				// own handling; because the view is clickable, it still receives the later events.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					roomBack.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					roomBack.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 1));
					// Goes to the login screen, the same target as onBackPressed.
					mUiMgr.GotoLoginActivity();
				}
				return false;
			}
		});
		// 游客注册
		accountBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					accountBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_account", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					accountBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_account", 1));
					mUiMgr.GotoRegisterActivity();
				}
				return false;
			}
		});
		
		// 公告
		callBoard.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					callBoard.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_call_board", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					callBoard.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_call_board", 1));
					showCallboard();
				}
				return false;
			}
		});
		
		// 宝箱
		chest.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					chest.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_chest", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Stops the pulse before the claim so the chest looks idle while the claim is
					// pending.
					alphaAnimation.cancel();
					chest.setAnimation(null);
					chest.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_chest", 1));
					// Copying bankTask into taskInfo lets the award-success message name the
					// reward. If no countdown task exists, no claim is sent.
					taskInfo = bankTask;
					if(taskInfo != null){
						mControlMgr.GameTaskLogicController_GetTaskInfo(taskInfo.m_byteBankID, taskInfo.m_byteStepID);
					}
					// The chest stays disabled until showCountDown runs again after the award
					// success or failure message.
					chest.setEnabled(false);
				}
				return false;
			}
		});
		
		// 中心
		center.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					center.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_center", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					center.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_center", 1));
					mUiMgr.GotoPersonCenterActivity();
				}
				return false;
			}
		});
		
		// 商城
		mall.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mall.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_mall", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mall.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_mall", 1));
					// The mall is opened with an explicit Intent, while the other buttons go
					// through mUiMgr.
					Intent intent = new Intent();
					intent.setClass(YHPlayRoomActivity.this, YHMallActivity.class);
					startActivity(intent);
				}
				return false;
			}
		});
		
		// 百宝箱
		jewelbox.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					jewelbox.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_jewelbox", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					jewelbox.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_jewelbox", 1));
					mUiMgr.GotoJewelBoxActivity();
				}
				return false;
			}
		});
		
		// 充值
		recharge.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					recharge.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_rechange", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					recharge.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_rechange", 1));
					mUiMgr.GotoRechargeActivity();
				}
				return false;
			}
		});
		
	}
	
	/**
	 * Message code for the clock tick handled in mHandler.
	 */
	private final int CURRENT_TIME = -1;
	/**
	 * Created on the main thread with the activity, so every case here runs on the UI thread. The
	 * same handler is passed to each FlexListAdapter, which posts the FlexListAdapter codes below.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CURRENT_TIME:
				// Posts the next tick before updating the text. The display shows only HH:mm, so
				// it can lag the real minute by up to 50 seconds: a tick at 10:00:55 shows 10:00,
				// and the next tick at 10:01:45 shows 10:01.
				mHandler.sendEmptyMessageDelayed(CURRENT_TIME, 50000);
				setTime();
				break;
			case DIALOG_DISMISS:
				if(matchProgress.isShowing()){
					matchProgress.dismiss();
				}
				break;
			// Each *_DIALOG code only shows a progress message. The matching *_ACTION code, or the
			// server's reply, does the real work.
			case FlexListAdapter.WAITTING_DIALOG:// 进入等待界面的提示
				showProgress("正在进入等待界面");
				break;
			case FlexListAdapter.WAITTING_ACTION:// 跳转等待界面
				mUiMgr.GotoGameWaitActivity();
				break;
			// GameEnroll_Setup gets arg2 before GameEnroll_Enroll gets arg1, and this order is
			// kept. The outcome comes back as an enroll succeeded or failed message.
			case FlexListAdapter.ENROLL_ACTION:// 报名
				mControlMgr.GameEnroll_Setup(msg.arg2);
				mControlMgr.GameEnroll_Enroll(msg.arg1);
				break;
			case FlexListAdapter.ENROLLOUT_ACTION:// 退赛
				// The result comes back as an enroll-out succeeded or failed message, which
				// refreshes the list and closes the dialog.
				YHControlManager.getInstance().GameEnroll_EnrollOut(
						msg.arg1);
				break;
			case FlexListAdapter.JOINROOM_ACTION:// 进入游戏
				// arg1 is passed unchanged as the game id for the game screen.
				mUiMgr.GotoGameActivity(msg.arg1);
				break;
			case FlexListAdapter.ENROLL_DIALOG:
				showProgress("正在报名...");
				break;
			case FlexListAdapter.ENROLLOUT_DIALOG:
				showProgress("正在退赛...");
				break;
			case FlexListAdapter.JOINROOM_DIALOG:
				showProgress("正在进入...");
				break;
			case FlexListAdapter.LISTVIEW_POSITION:// 定位列表条目
				// Scrolls the current page's list to row arg1. It relies on every page view being
				// the ListView built in initViewpager.
				View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(matchViewpager.getCurrentItem());
				((ListView) view).setSelection(msg.arg1);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 显示当前时间
	 */
	private void setTime(){
		// The pattern uses the device's default time zone, so the clock shows local time.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		currentTime.setText(formatter.format(curDate));
	}
	
	// 公告
	private void showCallboard(){
		// The first call builds and styles the dialog. Later calls only show it again if it is
		// hidden, and each show is registered through AddDialog.
		if(callBoardDialog == null){
			callBoardDialog = new AlertDialog.Builder(this).create();
			// show is called before the window content is set, so the AlertDialog's own content
			// setup has already run and the custom layout is not replaced.
			callBoardDialog.show();
			AddDialog(callBoardDialog);
			Window window = callBoardDialog.getWindow();
			window.setContentView(MResource.getIdByName("layout", "call_board"));
			// Sets the window to 572 by 400 base units, scaled.
			window.setLayout(
					(int) (572* YHDeviceManager
							.getInstance().widthScale_IMG),
					(int) (400 * YHDeviceManager
							.getInstance().heightScale_IMG));
			// The background is joined from three asset slices: a left cap, a middle stretched to
			// 510 scaled px at the cap's height, and a right cap. potoMix mode 1 is applied twice,
			// first left with middle, then that result with right. If this fails, the window keeps
			// its default background.
			try {
				Bitmap left = YHImageManager.getYHImageManager()
						.getBitmapByAssets("pririzo_dialog_bg_left.png");
				Bitmap center = YHImageManager
						.getYHImageManager()
						.createBitmapBySize(
								YHImageManager.getYHImageManager()
										.getBitmapByAssets(
												"pririzo_dialog_bg_center.png"),
								(int) (510 * YHDeviceManager
										.getInstance().widthScale_IMG),
								left.getHeight());
				Bitmap right = YHImageManager.getYHImageManager()
						.getBitmapByAssets("pririzo_dialog_bg_right.png");
				Bitmap bg = YHImageManager.getYHImageManager().potoMix(
						1,
						YHImageManager.getYHImageManager().potoMix(
								1, left, center), right);
				window.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(bg));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The title is inside a LinearLayout in the call_board layout, so its params are cast
			// to that type.
			TextView title = (TextView)window.findViewById(MResource.getIdByName("id", "boardImg"));
			LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)title.getLayoutParams();
			titleParams.height = (int)(62 * YHDeviceManager.getInstance().heightScale_IMG);
		}else if(!callBoardDialog.isShowing()){
			callBoardDialog.show();
			AddDialog(callBoardDialog);
		}
	}

	// 领取奖励dialog
	private Dialog awardDialog;
	private BankTaskInfo taskInfo;
	private BankTaskInfo bankTask;
	/**
	 * Runs on the login task message. It clears taskInfo and refreshes TaskModel, takes the last
	 * type-3 task as the reward to show, and restarts the countdown for each type-1 task it sees.
	 * It then builds a fresh view tree and shows the dialog only if a type-3 task was found.
	 */
	private void showAwardDialog(){
		taskInfo = null;
		TaskModel.getInstance().update();
		TaskModel.getInstance().log();
		ArrayList<BankTaskInfo> m_bankTaskList = TaskModel.getInstance().m_bankTaskList;
		// With an empty list taskInfo stays null, so the dialog is built but not shown.
		if(m_bankTaskList.size() > 0){
			for(BankTaskInfo info : m_bankTaskList){
				// Later type-3 entries overwrite earlier ones, so the last one in the list wins.
				if(info.m_byteType == 3){
					taskInfo = info;
				}else if(info.m_byteType == 1){
					// Each type-1 entry calls showCountDown again, which cancels and replaces the
					// timer each time.
					showCountDown();
				}
			}
		}
		// Inflated with no parent, so a new view tree is made on every call and the old one is
		// dropped.
		RelativeLayout dialogRoot = (RelativeLayout) LayoutInflater.from(this).inflate(MResource.getIdByName("layout", "attendance_award"), null);
		// centerlayout
		RelativeLayout center_layout = (RelativeLayout)dialogRoot.findViewById(MResource.getIdByName("id", "centerlayout"));
		RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams)center_layout.getLayoutParams();
		centerLayoutParams.width = (int)(575 * YHDeviceManager.getInstance().widthScale_IMG);
		centerLayoutParams.height = (int)(400 * YHDeviceManager.getInstance().heightScale_IMG);
		try {
			Bitmap left = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_left.png");
			// The same three-slice background as the call board, but with the middle stretched to
			// 340 scaled px instead of 510.
			Bitmap center = YHImageManager.getYHImageManager().createBitmapBySize(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_center.png"), (int)(340 * YHDeviceManager.getInstance().widthScale_IMG), left.getHeight());
			Bitmap right = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_right.png");
			Bitmap bg = YHImageManager.getYHImageManager().potoMix(1, YHImageManager.getYHImageManager().potoMix(1, left, center), right);
			center_layout.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(bg));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// title
		TextView title = (TextView)dialogRoot.findViewById(MResource.getIdByName("id", "awardImg"));
		RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)title.getLayoutParams();
		titleParams.height = (int)(71 * YHDeviceManager.getInstance().heightScale_IMG);
		// 关闭按钮
		final ImageButton close = (ImageButton)dialogRoot.findViewById(MResource.getIdByName("id", "close"));
		RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams)close.getLayoutParams();
		closeParams.width = (int)(53 * YHDeviceManager.getInstance().widthScale_IMG);
		closeParams.height = (int)(55 * YHDeviceManager.getInstance().heightScale_IMG);
		closeParams.rightMargin = (int)(10 * YHDeviceManager.getInstance().widthScale_IMG);
		closeParams.topMargin = (int)(10 * YHDeviceManager.getInstance().heightScale_IMG);
		close.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_award_close", 1));
	    
		RelativeLayout awardLayout = (RelativeLayout)dialogRoot.findViewById(MResource.getIdByName("id", "award_layout"));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)awardLayout.getLayoutParams();
		// Both sides use heightScale_IMG so the award frame stays square; at a scale of 1.2 it is
		// 210 by 210.
		layoutParams.width = (int)(175 * YHDeviceManager.getInstance().heightScale_IMG);
		layoutParams.height = (int)(175 * YHDeviceManager.getInstance().heightScale_IMG);
		ImageView awardIv = (ImageView)dialogRoot.findViewById(MResource.getIdByName("id", "awardiv"));
		RelativeLayout.LayoutParams awardIvParams = (RelativeLayout.LayoutParams)awardIv.getLayoutParams();
		awardIvParams.width = (int)(106 * YHDeviceManager.getInstance().heightScale_IMG);
		awardIvParams.height = (int)(106 * YHDeviceManager.getInstance().heightScale_IMG);
		if(taskInfo != null){
			// The icon path comes from the award id. For example, award 7 loads
			// "pririzo_game_property_icon/7-5.png".
			String mStr = taskInfo.m_byteAwardID+"-5.png";
			// If the icon asset cannot be loaded, the ImageView is left without a background.
			try {
				awardIv.setBackgroundDrawable(new BitmapDrawable(YHImageManager.getYHImageManager().getBitmapByAssetsAndBig("pririzo_game_property_icon/"+mStr)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		TextView titleTv = (TextView)dialogRoot.findViewById(MResource.getIdByName("id", "award_title"));
		RelativeLayout.LayoutParams titleTvParams = (RelativeLayout.LayoutParams)titleTv.getLayoutParams();
		titleTvParams.height = (int)(28 * YHDeviceManager.getInstance().heightScale_IMG);
		if(taskInfo != null){
			// The title and item name are filled only when a reward exists; otherwise the layout
			// text stays.
			titleTv.setText("登录领奖");
		}
		TextView bottomTv = (TextView)dialogRoot.findViewById(MResource.getIdByName("id", "award_bottom"));
		RelativeLayout.LayoutParams bottomTvParams = (RelativeLayout.LayoutParams)bottomTv.getLayoutParams();
		bottomTvParams.height = (int)(30 * YHDeviceManager.getInstance().heightScale_IMG);
		if(taskInfo != null){
			// The award id is used as the key into the property map to get the item's display
			// name.
			HashMap<Integer, PropertyInfo> propertyMap = YHPropertyManager.getYHPropertyManager().getPropertyMap();
			PropertyInfo awardProperty=propertyMap.get(taskInfo.m_byteAwardID);
			bottomTv.setText(awardProperty.getItemName());
		}
		TextView tips = (TextView)dialogRoot.findViewById(MResource.getIdByName("id", "tips"));
		RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams)tips.getLayoutParams();
		tipsParams.height = (int)(30 * YHDeviceManager.getInstance().heightScale_IMG);
		final ImageButton receive = (ImageButton)dialogRoot.findViewById(MResource.getIdByName("id", "receive_button"));
		RelativeLayout.LayoutParams receiveParams = (RelativeLayout.LayoutParams)receive.getLayoutParams();
		receiveParams.width = (int)(188 * YHDeviceManager.getInstance().widthScale_IMG);
		receiveParams.height = (int)(64 * YHDeviceManager.getInstance().heightScale_IMG);
		receiveParams.bottomMargin = (int)(16 * YHDeviceManager.getInstance().heightScale_IMG);
		receive.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_award_receive", 1));
		// The anonymous receive listener can only capture a final local, so the current taskInfo
		// is copied here.
		final BankTaskInfo shownTask = taskInfo;
		
		close.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					close.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_award_close", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					close.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_award_close", 1));
					// Close only dismisses the dialog without claiming. Since the dialog is not
					// cancelable, close and receive are the user's only ways out.
					awardDialog.dismiss();
				}
				return false;
			}
		});
		receive.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					receive.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_award_receive", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					receive.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_award_receive", 1));
					// Claims the task this dialog was built for, even if a later call has reset
					// the taskInfo field; 12202 names the award from taskInfo.
					taskInfo = shownTask;
					// Sends the claim for this task's bank and step ids. The result arrives as the
					// award success or failed message.
					mControlMgr.GameTaskLogicController_GetTaskInfo(taskInfo.m_byteBankID, taskInfo.m_byteStepID);
					awardDialog.dismiss();
				}
				return false;
			}
		});
		// The Dialog object is made once. Each later call gives it the newly built view tree, but
		// only when it is not already showing; otherwise the visible tree stays.
		if(awardDialog == null){
			awardDialog = new Dialog(YHPlayRoomActivity.this, MResource.getIdByName("style", "MYDialog_Fullscreen"));
			awardDialog.setCancelable(false);
			awardDialog.setContentView(dialogRoot);
			if(taskInfo != null)
			awardDialog.show();
		}else if(!awardDialog.isShowing()){
			awardDialog.setContentView(dialogRoot);
			if(taskInfo != null)
			awardDialog.show();
		}
	}
	
	private void initPop(){
		
	}

	/**
	 * 比赛viewpager初始化、导航栏初始化
	 */
	private void initViewpager() {
		// Refreshes MatchsModel, then rebuilds the tabs and pages. An empty zone list leaves the
		// pager as it was and closes the progress dialog. Otherwise each zone gets a tab and a
		// ListView page, the fast-start button goes last, and the pager opens at the chosen index.
		MatchsModel.getInstance().update();
		List<View> viewsList = new ArrayList<View>();
		final ArrayList<GameZoneInfo> gameZoneList = MatchsModel.getInstance().getZoneList();
		
		// Index of the page to open. On a fresh entry it is the last zone marked m_bSelect. On
		// return it is the saved index if that index is in range, and otherwise it stays 0.
		int currct = 0;
		
		if (gameZoneList.size() == 0) {
			// 没有赛区比赛信息
		} else {
			// Sized to the zone count, not including fast start. The tab listeners and
			// GuidePageChangeListener index into it by page position.
			buttonList = new Button[gameZoneList.size()];
			// 按赛区添加viewpager
			Log.i("YHLog~~~~~~~~~", "!!!!!!!!!这个赛区 总数 是 "+ gameZoneList.size());
			// Clearing first stops repeated builds, from onResume or the login and zone-info
			// messages, from adding duplicate tabs.
			groupLayout.removeAllViews();
			for(int i=0 ;i<gameZoneList.size();i++){
				Log.i("YHLog~~~~~~~~~", "!!!!!!!!!这个赛区 id 是 "+ gameZoneList.get(i).m_nGameZoneId);
				// A final copy of the loop index so the tab's click listener can capture it.
				final int pos=i;
				// 结果集
				final ListView matchListView = new ListView(this);
				// A cache color hint of 0 makes the list transparent while it scrolls, so the hall
				// background shows through.
				matchListView.setCacheColorHint(0);
				// 列表数据
				ArrayList<MatchInfo> matchInfoList = new ArrayList<MatchInfo>();
				
				// On a fresh entry every page starts with an empty list, and matches are loaded
				// only when a page is selected. On return only the restored page gets
				// MatchsModel's current list. With 3 zones and a saved index of 1, page 1 is
				// filled; with a saved index of 5, page 0 is used.
				if(!YHGamingInfo.getYHGamingInfo().isIs_Hall_Back()){// 不是返回回来的
					Log.i("testuser", "jjjjjjjjjj");
					if(gameZoneList.get(i).m_bSelect){
						Log.i("testuser", gameZoneList.get(i).m_nGameZoneId+"");
						currct = i;
					}
				}else {// 返回回来
					if(YHGamingInfo.getYHGamingInfo().getCurruct()<gameZoneList.size()){
						currct = YHGamingInfo.getYHGamingInfo().getCurruct();
					}
					if(currct == i){
						matchInfoList = MatchsModel.getInstance().getMatchList();// 当前赛区的信息
					}
				}
				// 导航按钮
				LinearLayout.LayoutParams matchBtnParams = new LinearLayout.LayoutParams((int)(170 * YHDeviceManager.getInstance().widthScale_IMG), (int)(78 * YHDeviceManager.getInstance().heightScale_IMG));
				matchBtnParams.leftMargin = (int)(35 * YHDeviceManager.getInstance().widthScale_IMG);
				Button matchBtn = new Button(this);
				try {
					// Zone names are GBK bytes. The selected tab gets state 3 and the others state
					// 1.
					matchBtn.setText(new String(gameZoneList.get(i).m_szGameZoneName, "GBK"));
					if(currct == i){
						matchBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_match_button", 3));
					}else{
						matchBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_match_button", 1));
					}
					matchBtn.setTextColor(Color.WHITE);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// A click highlights this tab and moves the pager. The page change then highlights
				// again and loads the zone's matches through upNewMatch.
				matchBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for(int i=0 ;i<buttonList.length;i++){
							buttonList[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_match_button", 1));
							if(i == pos){
								buttonList[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_match_button", 3));
							}
						}
						matchViewpager.setCurrentItem(pos);
					}
				});
				buttonList[i] = matchBtn;
				
				
				// The adapter gets mHandler, so enroll, withdraw and join actions come back as the
				// messages handled in handleMessage.
				FlexListAdapter matchAdapter = new FlexListAdapter(matchInfoList, this,mHandler);
				// An empty BitmapDrawable hides the divider line, while the divider height still
				// leaves a 17 scaled px gap between rows.
				matchListView.setDivider(new BitmapDrawable());    //去掉ListView自带的分割线
				matchListView.setDividerHeight((int)(17 * YHDeviceManager.getInstance().heightScale_IMG));
				matchListView.setAdapter(matchAdapter);
				matchListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)); 
				matchListView.setFadingEdgeLength(0);
				viewsList.add(matchListView);
				groupLayout.addView(matchBtn,matchBtnParams);
			}
			
			// 快速开始
			LinearLayout.LayoutParams fastBtnParams = new LinearLayout.LayoutParams((int)(170 * YHDeviceManager.getInstance().widthScale_IMG), (int)(78 * YHDeviceManager.getInstance().heightScale_IMG));
			fastBtnParams.leftMargin = (int)(35 * YHDeviceManager.getInstance().widthScale_IMG);
			final ImageButton fastBtn = new ImageButton(this);
			// The fast-start images come straight from R drawables, unlike the other buttons,
			// which go through YHImageManager.
			fastBtn.setImageResource(R.drawable.pririzo_hall_img_faststart);
			fastBtn.setBackgroundResource(R.drawable.pririzo_hall_faststart_1);
			fastBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
			fastBtn.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						fastBtn.setImageResource(R.drawable.pririzo_hall_img_faststart);
						fastBtn.setBackgroundResource(R.drawable.pririzo_hall_faststart_2);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						fastBtn.setImageResource(R.drawable.pririzo_hall_img_faststart);
						fastBtn.setBackgroundResource(R.drawable.pririzo_hall_faststart_1);
						showProgress("快速开始游戏中...");
						// One-key enrolment returns an inner match id. A non-zero id is stored as
						// the current match, so gotoWaittingOrGame can use it after the enroll
						// succeeded message; zero keeps the previous id.
						int inner_ID = mControlMgr.GameEnroll_OneKeyFastEnroll();
						if (inner_ID != 0) {
							YHGamingInfo.getYHGamingInfo().setmMatch_ID(inner_ID);
						}
					}
					return false;
				}
			});
			groupLayout.addView(fastBtn,fastBtnParams);

			// Pages are added in the same order as buttonList, so the page index, the tab index
			// and the zone index all match.
			matchViewpager.setAdapter(new YHMyPageAdapter(viewsList));
			matchViewpager.setOnPageChangeListener(new GuidePageChangeListener());
			matchViewpager.setCurrentItem(currct);
			// The non-empty path returns here, so only an empty zone list closes the progress
			// dialog inside this method.
			return;
		}
		matchProgress.dismiss();
	}

	// 倒计时
	private Timer timer;
	/**
	 * Finds the first type-1 task. If its time has already run out, the chest is enabled and
	 * pulses at once, and the method returns with the timer untouched. Otherwise any old timer is
	 * replaced, the chest is disabled, and the one-second tick runs only when a task exists. With
	 * no task, the panel keeps its current visibility.
	 */
	private void showCountDown(){
		// 判断是否有倒计时
		TaskModel.getInstance().update();
		ArrayList<BankTaskInfo> m_bankTaskList = TaskModel.getInstance().m_bankTaskList;
		bankTask = null;
		if(m_bankTaskList.size() > 0){
			for(BankTaskInfo info : m_bankTaskList){
				if(info.m_byteType == 1){
					bankTask = info;
					break;
				}
			}
		}
		if(bankTask != null){
			int taskTime = PostCMD.GetTaskTime();
			// The remaining seconds become milliseconds. For example, m_nCountdownTimes 600 and
			// GetTaskTime 540 give (600 - 540) * 1000 = 60000 ms.
			countDown = (bankTask.m_nCountdownTimes-taskTime)*1000;
			if(countDown <= 0){
				timeLayout.setVisibility(View.INVISIBLE);
				chest.setAnimation(alphaAnimation);
				alphaAnimation.start();
				chest.setEnabled(true);
				return;
			}
		}
		
		if(timer == null){
			timer = new Timer();
		}else {
			// A cancelled Timer cannot take new tasks, so a fresh one is created.
			timer.cancel();
			timer = new Timer();
		}
		chest.setEnabled(false);
		// The task runs on the Timer's background thread and hands its work to the UI thread, so
		// countDown and the views are only touched there.
		TimerTask task = new TimerTask() {          
            @Override
            public void run() {    
                YHPlayRoomActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(countDown < 0){
							timeTv.setText("00:00:00");
						}else {
							// Formatting the millisecond count in GMT turns it into a duration:
							// 3725000 ms shows as 01:02:05. From 24 hours up, the hours are
							// computed by division and put before mm:ss, so 90061000 ms shows as
							// 25:01:01.
							SimpleDateFormat formatter = new SimpleDateFormat(countDown > 24*60*60*1000? "mm:ss":"HH:mm:ss");
							formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
							String hms = formatter.format(countDown);
							timeTv.setText(
									countDown > 24*60*60*1000?
											(countDown/(60*60*1000))+":"+hms:hms);
						}
						// When the count reaches zero, the timer stops, a fresh Timer is made for
						// later calls, and the chest becomes claimable with its pulse.
						if(countDown <= 0){
							timer.cancel();
							timer = new Timer();
							timeLayout.setVisibility(View.INVISIBLE);
							chest.setAnimation(alphaAnimation);
							alphaAnimation.start();
							chest.setEnabled(true);
						}
						// The value is lowered after it is shown. Starting from 60000, the first
						// tick shows 00:01:00 and the 61st shows 00:00:00, which enables the chest
						// about 61 seconds after scheduling.
						countDown -= 1000;
					}
                });          
            }          
        }; 
        if(bankTask != null){
        	// The first tick comes 1000 ms after scheduling, then one every second at a fixed
        	// rate.
        	timer.scheduleAtFixedRate(task, 1000, 1000);
        	timeLayout.setVisibility(View.VISIBLE);
        }
	}
	
	/**
	 * The shared progress dialog is reused: RemoveDialog runs first, then the new message is shown
	 * and the dialog is registered again.
	 */
	private void showProgress(String msg){
		RemoveDialog();
		matchProgress.setMessage(msg);
		matchProgress.show();
		AddDialog(matchProgress);
	}

	/**
	 * viewpager监听
	 * 
	 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		    @Override
		    public void onPageScrolled(int arg0, float arg1, int arg2) {
		    	
		    }

		    @Override
		    public void onPageScrollStateChanged(int arg0) {
		    }

		    @Override
		    public void onPageSelected(int arg0) {
		    	// Moves the selected state to the tab of the new page, so swipes and tab clicks
		    	// give the same highlight.
		    	for(int i=0 ;i<buttonList.length;i++){
					buttonList[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_match_button", 1));
					if(i == arg0){
						buttonList[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_match_button", 3));
					}
				}
		        // Loads the new page's matches, or shows a loading dialog while they are fetched.
		        upNewMatch();
		    }
		
	}
	
	/**
	 * 刷新页面
	 */
	private void upNewMatch(){
		// The current page index is also the zone index. If the controller already has the zone's
		// match info, the model is updated and the page's adapter gets the new list. If not, a
		// loading dialog with a 5 second timeout waits for the new match info message, which fills
		// the current page.
		View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(matchViewpager.getCurrentItem());
		ArrayList<GameZoneInfo> zoneList = MatchsModel.getInstance().getZoneList();
		Log.i("YHLog", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		if(mControlMgr.GameMatch_GetConcreteMatchInfo(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId)){
			MatchsModel.getInstance().update(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			((FlexListAdapter)((ListView)view).getAdapter()).setGameMatchInfoList(MatchsModel.getInstance().getMatchList());
			Log.i("testuser", "刷新后"+zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			((FlexListAdapter)((ListView)view).getAdapter()).notifyDataSetChanged();
			matchProgress.dismiss();
			Log.i("testuser", "---不--"+matchViewpager.getCurrentItem());
		}else{
			Log.i("testuser", "---是--"+matchViewpager.getCurrentItem());
			showProgress("比赛列表正在加载...");
			mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 5000);
		}
	}
	
	// 通知界面某个赛区的赛事被更新
	private void upDataMatch(){
		// Reloads the current page only when the controller reports that its zone changed, and
		// shows no dialog, so these notices are handled quietly.
		ArrayList<GameZoneInfo> zoneList = MatchsModel.getInstance().getZoneList();
		if(mControlMgr.GameMatch_IsUpdateForGameZone(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId)){
			MatchsModel.getInstance().update(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(matchViewpager.getCurrentItem());
			((FlexListAdapter)((ListView)view).getAdapter()).setGameMatchInfoList(MatchsModel.getInstance().getMatchList());
			((FlexListAdapter)((ListView)view).getAdapter()).notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 判断是进入 等待界面 还是 游戏界面
	 */
	private void gotoWaittingOrGame() {
		// 看是那种界面
		MatchInfo mMatchInfo = mControlMgr.GetMatchInfo(
				YHGamingInfo.getYHGamingInfo().getmMatch_ID());
		// Match types 1 and 2 open the wait screen, and types 3 and 4 open the game with the
		// match's inner id. A null match or any other type leaves the user on this screen.
		if (mMatchInfo != null && (mMatchInfo.m_nType == 1 || mMatchInfo.m_nType == 2)) {
			// 等待界面
			mUiMgr.GotoGameWaitActivity();
		} else if (mMatchInfo != null && (mMatchInfo.m_nType == 3 || mMatchInfo.m_nType == 4)) {
			// 游戏界面
			mUiMgr.GotoGameActivity((int) mMatchInfo.m_InnerId);
		}
	}

	
	
	@Override
	protected void ACT_onDestroy() {
		// Removes the pending clock and timeout messages and stops the countdown timer, so they do
		// not update this screen's views after it is destroyed.
		super.ACT_onDestroy();
		mHandler.removeMessages(CURRENT_TIME);
		mHandler.removeMessages(DIALOG_DISMISS);
		if(timer != null){
			timer.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the login screen instead of the default finish; super is not called.
		mUiMgr.GotoLoginActivity();
	}

	@Override
	protected void HandPostOfficeMessage(int msgId) {
		// The base class handles the message first, then this screen reacts to the ids it cares
		// about.
		super.HandPostOfficeMessage(msgId);
		switch (msgId) {
		case PostOfficeProtocl.YH_GAME_NET_ENROLL_CLOSED:
			matchProgress.dismiss();
			break;
		// Does the same check as onResume, so the pager is built as soon as the connection
		// succeeds.
		case PostOfficeProtocl.YH_GAME_HALL_MAIL_ID_LOGIN_SUCCEED: {// 连接成功
			Log.i("testuser", "连接成功");
			if (mControlMgr.GameMatch_GetMatchListInfo() == true) {
				if(matchProgress.isShowing()){
					matchProgress.dismiss();
				}
				Log.i("testuser", "连接成功1");
				initViewpager();
			} else {
				if(!matchProgress.isShowing()){
					showProgress("比赛列表正在加载...");
					Log.i("testuser", "连接成功2");
					mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 5000);
				}
			}
		}
			break;
		// New zone info rebuilds all tabs and pages.
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_GAMEZONEINFO: {// 赛区的赛事信息
			Log.i("testuser", "赛区消息");
			initViewpager();
		}
			break;
		// Refreshes the current page without first checking whether its zone was the one updated,
		// and closes the loading dialog from upNewMatch.
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_NEW_MATCH_INFO: {// 新比赛信息
			Log.i("testuser1", "新比赛消息");
			View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(matchViewpager.getCurrentItem());
			ArrayList<GameZoneInfo> zoneList = MatchsModel.getInstance().getZoneList();
			MatchsModel.getInstance().update(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			((FlexListAdapter)((ListView)view).getAdapter()).setGameMatchInfoList(MatchsModel.getInstance().getMatchList());
			((FlexListAdapter)((ListView)view).getAdapter()).notifyDataSetChanged();
			matchProgress.dismiss();
		}
			break;
		// All four match-change notices go through upDataMatch, which refreshes only if the
		// current zone changed.
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHBASEINFO:// 赛事更新
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHSTEPINFO:
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_ADD_NEW_MATCH_INFO:
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_MODIFY_NEW_MATCH_INFO:
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_LOGIN_FAILED:
			matchProgress.dismiss();
			break;
		// After a successful enrolment the list is refreshed, then the user is sent to the wait or
		// game screen for the match id stored in YHGamingInfo.
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_SUCCEED:// 报名成功
			upDataMatch();
			matchProgress.dismiss();
			YHLog.i("YHLogJava", "报名成功"+YHGamingInfo.getYHGamingInfo().getmMatch_ID());
			Toast.makeText(this, "报名成功", Toast.LENGTH_LONG).show();
			// 跳转具体的界面
			gotoWaittingOrGame();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_FAILED: {// 报名失败
			// Codes 1 to 21 each map to a toast, and any other code shows nothing. Code 15,
			// already enrolled, also moves on as if the enrolment had worked. Every code ends with
			// a refresh and the dialog closed.
			int result = mControlMgr.GameEnroll_GetEnrollFailedResultCode();
			if (result == 1) {
				Toast.makeText(this, "未知原因失败", Toast.LENGTH_LONG).show();
			} else if (result == 2) {
				Toast.makeText(this, "资格验证会员不符合", Toast.LENGTH_LONG).show();
			} else if (result == 3) {
				Toast.makeText(this, "资格验证金豆不符合", Toast.LENGTH_LONG).show();
			} else if (result == 4) {
				Toast.makeText(this, "资格验证远航币不符合", Toast.LENGTH_LONG).show();
			} else if (result == 5) {
				Toast.makeText(this, "资格验证道具不符合", Toast.LENGTH_LONG).show();
			} else if (result == 6) {
				Toast.makeText(this, "资格验证游戏经验值不符合", Toast.LENGTH_LONG).show();
			} else if (result == 7) {
				Toast.makeText(this, "资格验证游戏积分不符合", Toast.LENGTH_LONG).show();
			} else if (result == 8) {
				Toast.makeText(this, "资格验证远航成长点不符合", Toast.LENGTH_LONG).show();
			} else if (result == 9) {
				Toast.makeText(this, "扣费验证会员不符合", Toast.LENGTH_LONG).show();
			} else if (result == 10) {
				Toast.makeText(this, "扣费验证金豆不符合", Toast.LENGTH_LONG).show();
			} else if (result == 11) {
				Toast.makeText(this, "扣费验证远航币不符合", Toast.LENGTH_LONG).show();
			} else if (result == 12) {
				Toast.makeText(this, "扣费验证道具不符合", Toast.LENGTH_LONG).show();
			} else if (result == 13) {
				Toast.makeText(this, "玩家上一次的报名操作未完成, 本次操作将被丢弃", Toast.LENGTH_LONG).show();
			} else if (result == 14) {
				Toast.makeText(this, "未找到报名的比赛", Toast.LENGTH_LONG).show();
			} else if (result == 15) {
				Toast.makeText(this, "用户已报名此比赛", Toast.LENGTH_LONG).show();
				YHLog.i("YHLogJava", "报名失败，用户已经报名 "+YHGamingInfo.getYHGamingInfo().getmMatch_ID());
				gotoWaittingOrGame();
			} else if (result == 16) {
				Toast.makeText(this, "当前不是报名的时间", Toast.LENGTH_LONG).show();
			} else if (result == 17) {
				Toast.makeText(this, "比赛已满,请报名下一场", Toast.LENGTH_LONG).show();
			} else if (result == 18) {
				Toast.makeText(this, "当前比赛已开始,不允许报名", Toast.LENGTH_LONG).show();
			} else if (result == 19) {
				Toast.makeText(this, "当前比赛已结束,不允许报名", Toast.LENGTH_LONG).show();
			} else if (result == 20) {
				Toast.makeText(this, "报名条件错误", Toast.LENGTH_LONG).show();
			} else if (result == 21) {
				Toast.makeText(this, "服务器请求DB进行验证时失败", Toast.LENGTH_LONG).show();
			}
			upDataMatch();
			matchProgress.dismiss();
		}
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_SUCCEED:// 退赛成功
			upDataMatch();
			Toast.makeText(this, "退赛成功", Toast.LENGTH_LONG).show();
			matchProgress.dismiss();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_FAILED: {// 退赛失败
			upDataMatch();
			matchProgress.dismiss();
			Toast.makeText(this, "退赛失败", Toast.LENGTH_LONG).show();
		}
			break;
		case PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED:{
			// Updates only the money text from PersonalModel.
			yhBean.setText(PersonalModel.getInstance().getM_nGameMoney()+"");
		}
			break;
		case PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_LOGIN_TASK:{// 领取奖励dialog
			// A login task message builds the award dialog, which is shown only if a type-3 task
			// exists.
			showAwardDialog();
		}
			break;
		case PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_FIXID_TIME_TASK:
			showCountDown();
			break;
		case PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_GET_AWARD_SUCCESS:{// 领奖成功
			// taskInfo was set by the chest tap or the receive button. The toast gives the award
			// id and its item name from the property map.
			if(taskInfo != null){
				HashMap<Integer, PropertyInfo> propertyMap = YHPropertyManager.getYHPropertyManager().getPropertyMap();
				PropertyInfo awardProperty=propertyMap.get(taskInfo.m_byteAwardID);
				String str=awardProperty.getItemName();
				Toast.makeText(this, "恭喜您！获得了"+taskInfo.m_byteAwardID+"号宝箱!（"+str+"）请前往百宝箱中打开！祝您游戏愉快！", Toast.LENGTH_LONG).show();
			}
			// Success and failure both restart the countdown, so the next chest task starts
			// counting.
			showCountDown();
		}
			break;
		case PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_GET_AWRAD_FAILED:{// 领奖失败
			Toast.makeText(this, "领取奖励失败!", Toast.LENGTH_LONG).show();
			showCountDown();
		}
			break;
		default:
			break;
		}

	}

}
