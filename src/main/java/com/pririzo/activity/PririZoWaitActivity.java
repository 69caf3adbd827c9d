/*
 * Shows the waiting screen for a match the player has entered, choosing between a fill-to-start
 * layout (type 1), with a progress bar of registered players, and a scheduled-start layout (type
 * 2), with a one-second countdown. ACT_onCreate reads the match id from YHGamingInfo, and
 * upMatchInfo finds that match in the MatchsModel list. Which layout is visible then decides how
 * onResume and the match-update message refresh the screen. Withdrawal goes through a confirm
 * dialog, a progress dialog and a delayed Handler message, and HandPostOfficeMessage closes the
 * progress dialog when the result arrives. The countdown field time is set in ACT_onCreate and
 * read and decreased by the timer task, and the Timer is cancelled in ACT_onDestroy.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.WaitModel;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.PropertyInfo;
import com.pririzo.model.info.YHMatchEnrollCostOneEnrollCostItem;
import com.pririzo.model.info.YHMatchStepInfo;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MResource;
import com.pririzo.util.Utils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class PririZoWaitActivity extends YHActivity{
	/**
	 * Match inner id read from YHGamingInfo in ACT_onCreate; upMatchInfo compares it with each
	 * m_InnerId, and the delayed withdrawal message sends it to YHControlManager.
	 */
	int inner_ID;
	/**
	 * Entry of the match list whose m_InnerId equals inner_ID; it stays null if no entry matches,
	 * and every refresh path checks it for null first.
	 */
	MatchInfo mMatchInfo;
	/**
	 * Milliseconds left until the scheduled start: set once in ACT_onCreate as start time minus
	 * system time, then lowered by 1000 on each timer tick; a negative value means the start time
	 * has passed.
	 */
	long time;
	/**
	 * ACT_onCreate makes only one of these two layouts visible, and later refreshes test their
	 * visibility to pick the fill-to-start or the countdown update.
	 */
	LinearLayout enlistLayout;
	LinearLayout timerWaitLayout;
	private ImageButton enlist_back;
	private ImageButton gameInfo;
	private ImageButton gameCancle;
	private ImageView imageGame;
	private ImageView totalBar;
	private ImageView currentBar;
	private ImageView enlistView;
	private TextView gameStartNumber;
	private TextView currentPeople;
	private	TextView peopleInfo;
	private	TextView enlistCosting;
	private	AlertDialog detailsPopu;
	private ProgressDialog progressDialog;
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		setContentView(MResource.getIdByName("layout", "gamewait"));			//加载等待开始界面
		//==========清除最近进入比赛的缓存
		WaitModel.getInstance().clearLastStartMatches();
		setUpView();
		Log.i("zhongxingqiang", "等待界面");
		// The dialog is not cancelable, so back does not cancel it by default; the key listener
		// dismisses it by hand on back-key down. Returning false lets the key event go on to
		// normal handling.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				return false;
			}
		});
		// The id must be read before upMatchInfo, which searches the match list with it.
		inner_ID = YHGamingInfo.getYHGamingInfo().getmMatch_ID();
		upMatchInfo();
		// With no matching match, neither branch runs, so no layout-specific views are bound and
		// the layouts keep the visibility set in the layout file.
		if(mMatchInfo != null) {
			if(mMatchInfo.m_nType == 1){																//判断是否为定点赛或者为即时赛			
				initLoadingView();																		//初始化即时赛布局参数
				enlistLayout.setVisibility(View.VISIBLE);
				timerWaitLayout.setVisibility(View.INVISIBLE);
			}else if(mMatchInfo.m_nType == 2){
				// m_tmCreate is used as the scheduled start time; its difference from the
				// server-side system time becomes the countdown.
				YHTimeDate timeDate1 = mMatchInfo.m_tmCreate;
				YHTimeDate timeDate2 = mControlMgr.GetSystemTime();
				timeDate1.show();
				timeDate2.show();
				Log.i("zhongxingqiang", timeDate1.year+"-"+timeDate1.month+"-"+timeDate1.day
						+"~"+timeDate1.hour+":"+timeDate1.min+":"+timeDate1.sec+"-----------"
						+timeDate2.year+"-"+timeDate2.month+"-"+timeDate2.day
						+"~"+timeDate2.hour+":"+timeDate2.min+":"+timeDate2.sec);
				// Both timestamps go through the same GMT Calendar with the same offsets (year
				// counted from 1900, the 1-based month made 0-based for Calendar). Only their
				// difference is used, so it is plain milliseconds whatever the device zone.
				Calendar cal =new GregorianCalendar(TimeZone.getTimeZone("GMT"));
				cal.set(timeDate1.year+1900, timeDate1.month - 1, timeDate1.day, timeDate1.hour,timeDate1.min,timeDate1.sec);
				long time1 = cal.getTime().getTime();
				cal.set(timeDate2.year+1900, timeDate2.month - 1, timeDate2.day, timeDate2.hour,timeDate2.min,timeDate2.sec);
				long time2 = cal.getTime().getTime();
				// Example: start 20:00:00 and system time 19:58:30 on the same day give
				// 1,590,000,000-style absolute values whose difference is 90,000 ms, so the
				// countdown starts at 00:01:30.
				time = time1-time2;
				// Must follow the assignment of time, because the timer's first run happens at
				// once and reads it.
				initTimerWait();
				enlistLayout.setVisibility(View.INVISIBLE);
				timerWaitLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	//初始化控件
	private void setUpView() {
		// Sizes are design-pixel constants times the device scale factors; at widthScale_IMG 1.5,
		// the 343 width becomes 514.
		imageGame = (ImageView) findViewById(MResource.getIdByName("id", "imagegame"));
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageGame.getLayoutParams();
		param.width = (int) (343*YHDeviceManager.getInstance().widthScale_IMG);
		param.height = (int) (242*YHDeviceManager.getInstance().heightScale_IMG);
		param.topMargin = (int) (70*YHDeviceManager.getInstance().heightScale_IMG);
		
		ImageView img = (ImageView) findViewById(MResource.getIdByName("id", "bottomImage"));
		RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) img.getLayoutParams();
		param1.width = (int) (302*YHDeviceManager.getInstance().widthScale_IMG);
		param1.height = (int) (52*YHDeviceManager.getInstance().heightScale_IMG);
		param1.topMargin = (int) (90*YHDeviceManager.getInstance().heightScale_IMG);
		param1.leftMargin = (int) (20*YHDeviceManager.getInstance().widthScale_IMG);
		
		enlistLayout = (LinearLayout) findViewById(MResource.getIdByName("id", "renman_layout"));
		timerWaitLayout = (LinearLayout) findViewById(MResource.getIdByName("id", "time_wait"));
		timerWaitLayout.setPadding((int)(60*YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
		enlist_back = (ImageButton) findViewById(MResource.getIdByName("id", "wait_back"));
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) enlist_back.getLayoutParams();
		// The back button is sized from its state-1 bitmap times the scale, so it matches the
		// drawable set just below.
		param2.width = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		param2.height = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		enlist_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
		// Each button listener shows the state-2 drawable on press and restores state 1 on
		// release, running the action only on ACTION_UP; returning false leaves the event to the
		// view's default handling.
		enlist_back.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					enlist_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					enlist_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
					// Leaves for the play room without withdrawing, so the enrollment stays in
					// place.
					mUiMgr.GotoPlayRoomActivity();
				}
				return false;
			}
		});
		
		gameInfo = (ImageButton) findViewById(MResource.getIdByName("id", "matchinfo"));
		ViewGroup.LayoutParams  params = gameInfo.getLayoutParams();
		params.width = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_match_info", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		params.height = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_match_info", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		gameCancle = (ImageButton) findViewById(MResource.getIdByName("id", "matchcancle"));
		params = gameCancle.getLayoutParams();
		params.width = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_cancel_match", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		params.height = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_cancel_match", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		
		gameInfo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					gameInfo.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_match_info", 2));
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					gameInfo.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_match_info", 1));
					initPop();
				}
				return false;
			}
		});
		
		gameCancle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 2));
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 1));
					showEntrollDialog();
				}
				return false;
			}
		});
		
		// Initial state-1 backgrounds; update and the countdown later switch the cancel button to
		// state 4 when they disable it.
		gameInfo.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_match_info", 1));
		gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 1));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The match is looked up again on every resume so the shown counts follow changes made
		// while the screen was hidden.
		upMatchInfo();
		if (enlistLayout.getVisibility() == View.VISIBLE && mMatchInfo != null) {														//即时赛界面更新显示
			update();
		}else if (timerWaitLayout.getVisibility() == View.VISIBLE && mMatchInfo != null) {			//定点赛界面更新显示
			enlistNumber.setText(""+mMatchInfo.m_nRegisterPeople);
			// On the countdown layout, losing the enrollment stops the ticking.
			if(!mMatchInfo.m_bEnrolled) {																										//在等待开始时间的过程中被取消
				timer.cancel();
			}
		}
		// Runs on every resume, so a started match reported by WaitModel is offered whenever the
		// screen comes back.
		showOtherBegin();
	}
	
	private AlertDialog otherbeginDialog;
	/**
	 * The dialog is built once with the name of the match WaitModel reports; later calls only show
	 * the built dialog again while WaitModel still holds started matches.
	 */
	protected void showOtherBegin() {
		if (otherbeginDialog == null) {
			if ((otherbeginDialog == null || !otherbeginDialog.isShowing()) 
					&& !WaitModel.getInstance().isEmptyStartedMatchs()) {								//查看最近一场进入的比赛是否开始了
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				ArrayList<MatchInfo> mlist = MatchsModel.getInstance().getMatchList();
				String matchname = null;
				// Every entry is checked, so the last entry with the reported id sets the name;
				// names are GBK bytes, and an empty name is used when none matches.
				for (MatchInfo info : mlist) {
					if (info.m_InnerId == WaitModel.getInstance()
							.getLastStartedMatch()) {
						try {
							matchname = new String(info.m_strName, "GBK");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
				if (matchname == null) {
					matchname = "";
				}
				String msg = "您报名的另外一场比赛" + matchname +"已经开始，是否进入该比赛！";
				builder.setMessage(msg);
				builder.setTitle("提示");
				builder.setIcon(android.R.drawable.ic_menu_info_details);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								YHControlManager.getInstance()
										.GameView_GoToLastInviteMatch(ThreeDiggerModel
												.getInstance()
												.getLastStartedMatch());
								// cancel rather than dismiss, so the OnCancelListener runs,
								// removing the match from WaitModel and checking for another
								// started match.
								dialog.cancel();
							}

						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						WaitModel.getInstance().removeLastStartMatch();
						showOtherBegin();
					}
				});
				otherbeginDialog = builder.create();
				otherbeginDialog.show();
			}
		}else if (!otherbeginDialog.isShowing() 
				&& !WaitModel.getInstance().isEmptyStartedMatchs()) {
			otherbeginDialog.show();
		}
	}

	/**
	 * Redraws the fill-to-start view from mMatchInfo; initLoadingView must have bound the bar,
	 * marker and text views first.
	 */
	public void update() {
		//=======更新进度条
		int width = (int) (500*YHDeviceManager.getInstance().widthScale_IMG);
		// A zero maximum gives an empty bar instead of a division by zero.
		if(mMatchInfo.m_nPeopleMax == 0){
			width=0;
		}else{
			// Multiplying before dividing keeps integer precision: at scale 1 with 40 of 100
			// players, 500*40/100 gives 200, while 40/100 first would give 0.
			width = width*mMatchInfo.m_nRegisterPeople/mMatchInfo.m_nPeopleMax;
		}
		// New params are built each time and aligned to the left, top and bottom of the total bar,
		// so the current bar overlays it from its left edge.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_LEFT,MResource.getIdByName("id", "totalbar"));
        param.addRule(RelativeLayout.ALIGN_BOTTOM,MResource.getIdByName("id", "totalbar"));
        param.addRule(RelativeLayout.ALIGN_TOP,MResource.getIdByName("id", "totalbar"));
        currentBar.setLayoutParams(param);
        //=======更新报名人数图标位置
        int enlistWidth = Utils.getWidth(enlistView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) enlistView.getLayoutParams();
        if(width >= (enlistWidth/2)) {
        	params.setMargins(width - enlistWidth/2, 0, 0, 0);
			enlistView.setLayoutParams(params);
		}else {
			params.setMargins(0, 0, 0, 0);
			enlistView.setLayoutParams(params);
		}
		
        //======更新比赛内容
		currentPeople.setText(mMatchInfo.m_nRegisterPeople+"人");
		peopleInfo.setText(mMatchInfo.m_nRegisterPeople+"/"+mMatchInfo.m_nPeopleMax);
		gameStartNumber.setText("满" + mMatchInfo.m_nPeopleMax + "人开赛");
		//=====人满后禁用退赛按钮
		if(mMatchInfo.m_nRegisterPeople == mMatchInfo.m_nPeopleMax){
			gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 4));
			gameCancle.setEnabled(false);
		}else {
			gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 1));
			gameCancle.setEnabled(true);
		}
	}	

	/**
	 * Binds the fill-to-start views and sizes the full bar to the same 500-pixel width update uses
	 * for a full match, then draws once through update.
	 */
	public void initLoadingView(){
		totalBar = (ImageView) findViewById(MResource.getIdByName("id", "totalbar"));
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) totalBar.getLayoutParams();
		param.width = (int) (500*YHDeviceManager.getInstance().widthScale_IMG);
		param.height = (int) (26*YHDeviceManager.getInstance().heightScale_IMG);
		currentBar = (ImageView) findViewById(MResource.getIdByName("id", "currentbar"));
		enlistView = (ImageView) findViewById(MResource.getIdByName("id", "currentpeople"));
		RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) enlistView.getLayoutParams();
		param1.width = (int) (67*YHDeviceManager.getInstance().widthScale_IMG);
		param1.height = (int) (52*YHDeviceManager.getInstance().heightScale_IMG);
		currentPeople = (TextView) findViewById(MResource.getIdByName("id", "currenttext"));
		peopleInfo = (TextView) findViewById(MResource.getIdByName("id", "peopletext"));
		gameStartNumber = (TextView) findViewById(MResource.getIdByName("id", "gamestart_number"));
		enlistCosting = (TextView) findViewById(MResource.getIdByName("id", "enlist_costing"));
		// Cost text is stored in YHDataManager under the match inner id as a string, with a fixed
		// fallback string when nothing is stored.
		enlistCosting.setText(YHDataManager.getYHDataManager().getStringData(mMatchInfo.m_InnerId+"", "无"));
		update();
	}
	
	private AlertDialog entrollDialog;
	TextView enlistNumber;
	/**
	 * Fills the scheduled-start layout and starts a Timer that updates the countdown text once a
	 * second from the time field.
	 */
	private void initTimerWait(){
		final TextView countdown = (TextView) findViewById(MResource.getIdByName("id", "timetv"));
		
		TextView startTime = (TextView) findViewById(MResource.getIdByName("id", "starttime"));
		startTime.setHeight((int) (44*YHDeviceManager.getInstance().heightScale_IMG));
		TextView startNumber = (TextView) findViewById(MResource.getIdByName("id", "wait_gamenumber"));
		startNumber.setHeight((int) (44*YHDeviceManager.getInstance().heightScale_IMG));
		startNumber.setText(mMatchInfo.m_nPeopleMin+"-"+mMatchInfo.m_nPeopleMax);
		TextView gameName = (TextView) findViewById(MResource.getIdByName("id", "wait_gamename"));
		TextPaint mPaint = gameName.getPaint();
		mPaint.setFakeBoldText(true);		//设置字体加粗
		try {
			gameName.setText(new String(mMatchInfo.m_strName, "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		enlistNumber = (TextView) findViewById(MResource.getIdByName("id", "wait_enlistnumber"));
		enlistNumber.setHeight((int) (44*YHDeviceManager.getInstance().heightScale_IMG));
		enlistNumber.setText(""+mMatchInfo.m_nRegisterPeople);
		// m_tmCreate fields are treated as a 1-based month with hour, minute and second, the same
		// as in ACT_onCreate.
		YHTimeDate mDate = mMatchInfo.m_tmCreate;
		SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss");  
		format.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
		Calendar   c   =   Calendar.getInstance();   
		c.get(Calendar.YEAR);
		// Calendar months are 0-based, so 1 is added to compare with the match month; the date
		// comes from the device's local calendar.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DATE);
		SimpleDateFormat formatter=new SimpleDateFormat("HH:mm");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
		// This local int hides the field of the same name; the countdown task reaches the field
		// through PririZoWaitActivity.this. The value is the time of day in ms, formatted in GMT as
		// HH:mm. For example, 19:30:00 gives 70,200,000 and "19:30".
		int time = (mDate.hour*3600 + mDate.min*60+ mDate.sec)*1000;
		String hms = formatter.format(time);
		String mString="";
		// Picks the text for today, tomorrow or an explicit month and day; the tomorrow case needs
		// the same month, so a start on the 1st of the next month shows the explicit date.
		if(mDate.day == day && mDate.month == month){
			mString = "今天   "+hms+"开赛";
		}else if(mDate.day == day+1 && mDate.month == month){
			mString = "明天   "+hms+"开赛";
		}else{
			mString = mDate.month+"月"+mDate.day+"日     "+hms+"开赛";
		}
		startTime.setText(mString);
		// Timer runs its task on its own thread, so each tick posts to the UI thread and the time
		// field and views are only touched there.
		timer = new Timer();      	
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A negative time shows zeros instead of a wrapped-around clock.
						if(PririZoWaitActivity.this.time < 0){
							countdown.setText("00:00:00");
						}else{
							SimpleDateFormat formatter = null;
							// HH wraps at 24 hours, so above a day the total hours are computed
							// separately and put before mm:ss; 90,000,000 ms gives 25 + ":" +
							// "00:00", i.e. "25:00:00".
							if(PririZoWaitActivity.this.time > 1000*3600*24){
								formatter=new SimpleDateFormat("mm:ss");
							}else{
								formatter=new SimpleDateFormat("HH:mm:ss");
							}
							formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
							String hms = formatter.format(PririZoWaitActivity.this.time);
							Log.i("zhongxingqiang1", "时间是："+hms+"-------------"+PririZoWaitActivity.this.time);
							countdown.setText(PririZoWaitActivity.this.time > 1000*3600*24?
									PririZoWaitActivity.this.time/(1000*3600)+":"+hms:hms);
						}
						// Once the time reaches zero, withdrawal is disabled with the state-4
						// drawable and the timer is cancelled after this tick's display.
						if(PririZoWaitActivity.this.time <=0){										//倒计时结束后禁用退赛按钮并停止计时
							gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 4));
							gameCancle.setEnabled(false);
							timer.cancel();
						}
						PririZoWaitActivity.this.time-=1000;
					}
				});
			}
		};		
        // First tick runs at once, then every 1000 ms at a fixed rate, so the display and the time
        // field stay in step with the 1000 ms decrement.
        timer.scheduleAtFixedRate(task,0,1000);
	}
	/**
	 * Created only in initTimerWait, so it stays null for fill-to-start matches; ACT_onDestroy
	 * checks for that.
	 */
	private Timer timer;
	
	/**
	 * The confirm dialog is built once and shown again on later taps if it is not already showing.
	 */
	private void showEntrollDialog() {
		if(entrollDialog == null){
			AlertDialog.Builder build = new AlertDialog.Builder(this);					//提示退出比赛的后果
			build.setTitle("提示：");
			build.setIcon(android.R.drawable.ic_menu_info_details);
			build.setMessage("您好,如果您退出比赛,系统将返还90%的报名金豆以及部分道具,请确认是否退出!");
			build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The confirm dialog closes and the progress dialog shows; the withdrawal
					// request goes out 2 seconds later from mHandle, and HandPostOfficeMessage
					// dismisses the progress dialog when the result mail arrives.
					entrollDialog.dismiss();
					progressDialog.setMessage("正在退赛");
					progressDialog.show();
					mHandle.sendMessageDelayed(mHandle.obtainMessage(), 2*1000);
				}
			});
			build.setNeutralButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					entrollDialog.dismiss();
				}
			});
			entrollDialog = build.create();
			entrollDialog.show();
		}else if(!entrollDialog.isShowing()){
			entrollDialog.show();
		}
	}
	
	/**
	 * Created with the activity on the UI thread, so it handles messages there; every message,
	 * whatever its content, sends the withdrawal request for inner_ID.
	 */
	Handler mHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			YHControlManager.getInstance().GameEnroll_EnrollOut(inner_ID);
		}
	};

	/**
	 * Searches twice: the first pass finds the match's game zone so MatchsModel can update that
	 * zone, and the second pass points mMatchInfo at the list entry as it stands after the update.
	 * If no entry matches, the previous mMatchInfo is kept.
	 */
	private void upMatchInfo() {	
		for(MatchInfo matchInfo : MatchsModel.getInstance().getMatchList()){
			if(matchInfo.m_InnerId == inner_ID){
				mMatchInfo = matchInfo;
			}
		}
		if(mMatchInfo != null){
			MatchsModel.getInstance().update(mMatchInfo.m_nGameZoneId);
		}
		for(MatchInfo matchInfo : MatchsModel.getInstance().getMatchList()){
			if(matchInfo.m_InnerId == inner_ID){
				mMatchInfo = matchInfo;
			}
		}
	}
	
	/**
	 * Inflates a new details layout on each call and fills it from mMatchInfo: name, player range,
	 * note, entry costs and stage rewards.
	 */
	private void initPop() {
		LinearLayout pop_layout = (LinearLayout) LayoutInflater.from(this).inflate(MResource.getIdByName("layout", "reward_details"), null);
		pop_layout.setMinimumWidth(YHDeviceManager.getInstance().getScreenWidth());
		RelativeLayout title_layout = (RelativeLayout) pop_layout.findViewById(MResource.getIdByName("id", "rewardtitle_layout"));
		LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) title_layout.getLayoutParams();
		param1.height = (int) (80*YHDeviceManager.getInstance().heightScale_IMG);
		
		final ImageButton back_details = (ImageButton) pop_layout.findViewById(MResource.getIdByName("id", "back_reward"));
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) back_details.getLayoutParams();
		param.width = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		param.height = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		
		ScrollView scroll = (ScrollView) pop_layout.findViewById(MResource.getIdByName("id", "gameinfo_scroll"));
		LinearLayout.LayoutParams param11 = (LinearLayout.LayoutParams) scroll.getLayoutParams();
		param11.width = (int) (800*YHDeviceManager.getInstance().widthScale_IMG);
		param11.height = (int) (500*YHDeviceManager.getInstance().heightScale_IMG);
		param11.topMargin = (int) (30*YHDeviceManager.getInstance().heightScale_IMG);
		scroll.setPadding((int)(30*YHDeviceManager.getInstance().widthScale_IMG), 0, (int)(30*YHDeviceManager.getInstance().widthScale_IMG), (int)(15*YHDeviceManager.getInstance().heightScale_IMG));
		
		TextView matchName = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_name"));
		
		TextView matchPeople = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "matchPeople"));
		
		TextView match_cost = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_cost"));
		LinearLayout matchCost = (LinearLayout) pop_layout.findViewById(MResource.getIdByName("id", "mathCost"));
		
		TextView view = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_step"));
		LinearLayout matchStep = (LinearLayout) pop_layout.findViewById(MResource.getIdByName("id", "mathStep"));
		
		TextView matchNote = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "matchExplain"));
		back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
		try {
			matchName.setText(new String(mMatchInfo.m_strName, "GBK"));
			matchPeople.setText(mMatchInfo.m_nPeopleMin+"-"+mMatchInfo.m_nPeopleMax);
			matchNote.setText(new String(mMatchInfo.m_strNote, "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HashMap<String,ArrayList<YHMatchEnrollCostOneEnrollCostItem>> m_allEnrollCost = mMatchInfo.m_allEnrollCost;
		
		matchCost.removeAllViews();
		matchStep.removeAllViews();
		// Each entry of the cost map becomes a label line followed by one line per cost item.
		if(m_allEnrollCost != null && m_allEnrollCost.size() != 0){
			Iterator<Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>>> iter = m_allEnrollCost.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> entry = iter.next();
				TextView tv1 = new TextView(this);
				tv1.setSingleLine(true);
				tv1.setTextColor(Color.WHITE);
				
				String key = entry.getKey();
				// Pattern.quote is needed because | and * are regex symbols. Alternatives split on
				// "|||" and each on "**": the first two parts are joined and a third follows a
				// dash, so "A**B**C|||D" becomes "AB-C  或  D".
				String[] strs = key.split(Pattern.quote("|||"));
				String groupLabel = "";
				for (int i = 0; i < strs.length; i++) {
					String alternative = strs[i];
					String[] parts = alternative.split(Pattern.quote("**"));
					String str = "";
					if(parts.length > 0){
						str += parts[0];
					}
					if(parts.length > 1){
						str += parts[1];
					}
					if(parts.length > 2){
						str += "-"+parts[2]+"  ";
					}
					if(i > 0){
						str = "或  "+str;
					}
					groupLabel += str;
				}
				tv1.setText(groupLabel);
				matchCost.addView(tv1);
				ArrayList<YHMatchEnrollCostOneEnrollCostItem> value = entry.getValue();
				for (int j = 0; j < value.size(); j++) {
					StringBuffer sb = new StringBuffer();
					// Only non-zero amounts are listed; yhCoinCount is divided by 100 as a float,
					// so 250 shows as 2.5.
					if(value.get(j).goldenCoinCount > 0){
						sb.append("金豆");
						sb.append(value.get(j).goldenCoinCount+"  ");
					}
					if(value.get(j).yhCoinCount > 0){
						sb.append("远航币");
						sb.append((value.get(j).yhCoinCount/100f)+"  ");
					}
					if(value.get(j).propCount > 0){
						int[] propItemIds = value.get(j).propItemIds;
						int[] propItemCounts = value.get(j).propItemCounts;
						for (int k = 0; k < propItemIds.length; k++) {
							// Item names come from YHPropertyManager's map by id, paired with the
							// count at the same index of propItemCounts.
							PropertyInfo propertyInfo = YHPropertyManager.getYHPropertyManager().getPropertyMap().get(propItemIds[k]);
							String name = propertyInfo.getItemName();
							sb.append(name);
							sb.append(propItemCounts[k]+"  ");
						}
					}
					TextView tv2 = new TextView(this);
					tv2.setSingleLine(true);
					tv2.setTextColor(Color.WHITE);
					tv2.setText(sb.toString());
					matchCost.addView(tv2);
				}
			} 
		}else{
			// With no cost groups, the cost heading is hidden.
			match_cost.setVisibility(View.GONE);
		}
		
		ArrayList<YHMatchStepInfo> m_StepInfo = mMatchInfo.m_StepInfo;
		// parse gives one list of reward lines per stage, and the stage heading reads m_StepInfo
		// at the same index, so both lists are walked in parallel.
		ArrayList<ArrayList<String>> stringList = mMatchInfo.parse();
		for (int i = 0; i < stringList.size(); i++) {
			TextView tv3 = new TextView(this);
			tv3.setSingleLine(true);
			tv3.setTextColor(Color.WHITE);
			tv3.setText("第"+m_StepInfo.get(i).m_nIndex+"阶段奖励");
			matchStep.addView(tv3);
			ArrayList<String> step = stringList.get(i);
			for (int j = 0; j < step.size(); j++) {
				TextView tv4 = new TextView(this);
				tv4.setSingleLine(true);
				tv4.setTextColor(Color.WHITE);
				tv4.setText(step.get(j));
				matchStep.addView(tv4);
			}
		}
		
		back_details.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
					detailsPopu.dismiss();
				}
				return false;
			}
		});
		// The dialog is made once; setContentView follows show so the custom layout replaces the
		// content the AlertDialog installs when shown. If it is already showing, the newly built
		// layout is not used.
		if (detailsPopu == null) {
			detailsPopu = new AlertDialog.Builder(this).create();
			detailsPopu.show();
			detailsPopu.setContentView(pop_layout);
		}else if (!detailsPopu.isShowing()) {
			detailsPopu.show();
			detailsPopu.setContentView(pop_layout);
		}
	}
	
	/**
	 * Cancelling the timer stops countdown ticks from posting to a destroyed activity.
	 */
	@Override
	protected void ACT_onDestroy() {
		super.ACT_onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
	
	/**
	 * The base class handles the message first; this switch then reacts to withdrawal results,
	 * match updates and match cancellation.
	 */
	@Override
	protected void HandPostOfficeMessage(int msgId) {
		super.HandPostOfficeMessage(msgId);
		switch (msgId) {
		// Successful withdrawal closes the progress dialog and returns to the play room.
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_SUCCEED:
			progressDialog.dismiss();
			mUiMgr.GotoPlayRoomActivity();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_FAILED:
			progressDialog.dismiss();
			Toast.makeText(this, "退赛失败", Toast.LENGTH_LONG).show();
			break;
		// Same refresh as onResume, run when the current match's data changes.
		case PostOfficeProtocl.YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE:
			upMatchInfo();
			Log.i("zhongxingqiang", "收到比赛信息更新的消息");
			if (enlistLayout.getVisibility() == View.VISIBLE && mMatchInfo != null) {														//即时赛界面更新显示
				update();
			}else if (timerWaitLayout.getVisibility() == View.VISIBLE && mMatchInfo != null) {			//定点赛界面更新显示
				enlistNumber.setText(""+mMatchInfo.m_nRegisterPeople);
				if(!mMatchInfo.m_bEnrolled) {																										//在等待开始时间的过程中被取消
					timer.cancel();
				}
			}
			break;
		// A cancelled match shows a notice and leaves the waiting screen.
		case PostOfficeProtocl.YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE_IS_CANCEL:
			Toast.makeText(this, "您所等待的比赛取消了", Toast.LENGTH_LONG).show();
			mUiMgr.GotoPlayRoomActivity();
			break;
		default:
			break;
		}
	}
}
