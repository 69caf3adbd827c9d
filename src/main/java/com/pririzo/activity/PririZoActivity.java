/*
 * Runs the in-match screen of a card match. It inflates the game layout, passes touch events down
 * a fixed order of drawable layers on the MainSurface, and turns UI control codes and post-office
 * mail ids into dialogs, prompts and panel changes. Incoming messages arrive through
 * HandPostOfficeMessage, which forwards every id to handUiControl, the one switch that changes
 * most screen state. The add-coin panel, the expression and phrase panel and the dialog bitmaps
 * are built once in setUpView, so init has to run it before any message can show them. Match and
 * player figures come from the ThreeDiggerModel and PersonalModel singletons, and player choices
 * go back out through YHControlManager.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHButtonManager;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHLayoutManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.PropertyInfo;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;
import com.pririzo.view.PririZoAward;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoPromptView;
import com.pririzo.view.PririZoRightBarView;
import com.pririzo.view.PririZoTopBar;
import com.pririzo.view.PririZoWaitView;
import com.pririzo.view.YHGameshowPlayerInfoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Game-screen activity whose UI reacts to control codes and mail ids. It registers itself with the
 * UI manager while resumed and clears that registration when paused.
 */
public class PririZoActivity extends YHActivity {

	/**
	 * UI control codes are all negative, from -100 to -129. They share handUiControl's switch with
	 * the PostOfficeProtocl mail ids, so each value must differ from every mail id handled there
	 * or the switch will not compile.
	 */
	public static final int UI_Control_Auto_addCoin = -124;
	public static final int UI_Control_Close_Other = -120;
	private static final int UI_Control_Disable_AwardInfo = -110;
	public static final int UI_Control_Disable_gamenote = -105;
	public static final int UI_Control_Disable_gamestart_tip = -107;
	public static final int UI_Control_No_watiCard = -123;
	public static final int UI_Control_One_Match_That_User_Enrooled_Start = -115;
	public static final int UI_Control_Show_AwardInfo = -109;
	public static final int UI_Control_Show_EnrollOut_Dialog = -126;
	public static final int UI_Control_Show_EnrollOut_Toask = -128;
	public static final int UI_Control_Show_Fuhuo = -125;
	public static final int UI_Control_Show_GameOver_Dialog = -112;
	public static final int UI_Control_Show_Marquee = -113;
	public static final int UI_Control_Show_OtherOnGame = -114;
	public static final int UI_Control_Show_PlayerTask = -127;
	public static final int UI_Control_Show_Self_OUT_Dialog = -111;
	public static final int UI_Control_Show_addCoin = -116;
	public static final int UI_Control_Show_gameinfo = -102;
	public static final int UI_Control_Show_gamenote = -104;
	public static final int UI_Control_Show_gamestart_tip = -106;
	public static final int UI_Control_Show_quitDialog = -108;
	public static final int UI_Control_Show_removeAddCoin = -117;
	public static final int UI_Control_Show_word_expression = -100;
	public static final int UI_Control_TimeOver = -119;
	public static final int UI_Control_TimeOver_ToBuy = -121;
	public static final int UI_Control_ToUse_WaitCard = -122;
	public static final int UI_Control_Updata_SetCoin = -118;
	public static final int UI_Control_disable_gameinfo = -103;
	public static final int UI_Control_disable_word_expression = -101;
	public static final int UI_Remove_AllDialog = -129;

	/**
	 * Closed by closeProgress when the player-info success mail arrives or when a control id falls
	 * between 8000 and 8030.
	 */
	ProgressDialog mProgress = null; // 进度条

	// ////////////////////////////////////////////////////////////////
	LinearLayout layout_gameInfo;
	RelativeLayout layout_gameInfotext;
	TextView gametext;
	String text;
	List<String> gameWords = new ArrayList<String>();
	int curIndex = 0;

	/**
	 * While true, onTouchEvent swallows every touch without routing it, and showQuitDialog refuses
	 * to open.
	 */
	private boolean IsShowIU;
	/**
	 * Zero-length array used only as a monitor, so onTouchEvent can pause briefly with wait(30).
	 */
	private byte[] lock = new byte[0];
	private StringBuffer info = new StringBuffer();

	// ////////////////////////////////////////////////////////////////
	// 帮助界面
	private boolean browIsChecked = true;
	private boolean languageIsChecked = false;
	private ImageButton brow, language, gameBack;
	private ImageButton btn_close;
	private ImageView title;
	private GridView browGridView;
	private ListView listView;
	/**
	 * Fifteen expression bitmaps filled by initData. BrowAdapter reads this list, and a tapped
	 * position p is sent as expression code p + 1.
	 */
	private List<Bitmap> bitmap = new ArrayList<Bitmap>();
	/**
	 * Ten fixed chat phrases filled by initData. A tapped position p is sent as phrase code p + 1,
	 * so the codes run from 1 to 10.
	 */
	private List<String> talkList = new ArrayList<String>();

	private LinearLayout brow_layout;
	private AudioManager audio;
	/*
	 * 设置输赢赛币界面新增的对象
	 */
	private LinearLayout getcoin_layout, frist_layout, getcoinword_layout;
	private LinearLayout getcoin_bottom;
	private ImageButton getCointiLButton, getCointiRButton;
	private TextView getcoinword_1, getcoinword_2;
	/**
	 * Pieces of the panel background. getcoinbg joins left, a center stretched to 490 px at left's
	 * height, and right, and it is reused as the backdrop of every PririZoDialogFactory dialog.
	 */
	private Bitmap left, center, right, getcoinbg;
	int curview;
	/*
	 * 进入游戏新增的提示信息
	 */
	private LinearLayout getcoinbutton;
	private TextView tishiword, toptextCoin;

	private Bitmap buleButton, yellowButton;

	private Bitmap cencelword, comfirmword;

	private ImageButton cencelButton, comfrimButton;

	/**
	 * Each button image below is a pair: the plain form puts its caption on cut 1 of a blue or
	 * yellow base, and the B form puts the same caption on cut 2. Touch listeners show the B form
	 * on ACTION_DOWN and put the plain form back on ACTION_UP.
	 */
	private Bitmap cencel, comfirm;
	private Bitmap cencelB, comfirmB;
	private Bitmap coinGoback, coinReturn;
	private Bitmap coinGobackB, coinReturnB;
	private Bitmap gobackWord, returnWrod;
	private Bitmap buyCoin, buyCoinWord;
	private Bitmap buyCoinB;
	private Bitmap continueWait, continueWord;
	private Bitmap continueWaitB;
	private Bitmap goGame, goGameWord;
	private Bitmap goGameB;
	private Bitmap goToShop, goToShopB;
	private Bitmap goToshopWord;
	private Bitmap outGame, outGameWord;
	private Bitmap outGameB;

	private int postions;
	private int sY;

	/**
	 * Display list of coin amounts for the add-coin scroller. It always has a blank entry at each
	 * end, and updataList rebuilds it from the model.
	 */
	private ArrayList<String> setcoin = new ArrayList<String>();
	private ListView setCoinListview;
	/**
	 * True while the add-coin panel is in auto top-up mode. UI_Control_Updata_SetCoin reads it to
	 * choose which hint text to show.
	 */
	private boolean isAuto;

	/**
	 * Adapter behind setCoinListview, and also its scroll listener. getCurrentItem is read as the
	 * selected coin amount, where 0 means nothing is chosen yet.
	 */
	private YHScrollAdapter mScrollAdp;

	LinearLayout.LayoutParams paramsd;
	int i = 0;

	TextView toptext;
	private TextView ranktext;
	LinearLayout layout_matchinfo;
	LinearLayout layout_matchtip;
	RelativeLayout layout_gameaward;
	private TextView gameaward_text_time;
	private TextView gameaward_text1;
	private TextView gameaward_textlist;

	/**
	 * Countdown seconds shown in getcoinword_2 by the runnable below.
	 */
	private int times;
	Handler handler = new Handler();
	/**
	 * Counts down once a second. It writes times followed by "s" into getcoinword_2, hides
	 * getcoinword_layout once times goes below 0, and then posts itself again 1000 ms later. For
	 * example, times 3 shows 2s, 1s, 0s and then -1s, and the layout is hidden on that last tick.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			times--;
			Log.i("zhadan", "times" + times);
			getcoinword_2.setText(times + "s");
			if (times < 0) {
				getcoinword_layout.setVisibility(View.INVISIBLE);
			}
			handler.postDelayed(runnable, 1000);
		}
	};

	/**
	 * Last message passed to showQuitDialog. It is kept even when the dialog is suppressed, so the
	 * no-argument showQuitDialog can show it again later.
	 */
	private String quitMsg;
	/**
	 * Set once a quit dialog has opened. After that, showQuitDialog ignores further requests.
	 */
	private boolean isShowQuitDialog;
	private AlertDialog mQuitDialog;
	private AlertDialog otherbeginDialog;
	private AlertDialog taskDialog;
	/**
	 * Clickable purchase link that UI_Control_Updata_SetCoin appends to the hint text when the
	 * player has too little gold.
	 */
	private ClickableSpan clickSpan;
	private SpannableString spStr;

	/**
	 * Offers the event to the drawables of five layers in a fixed order: layer 80,
	 * TOUCH_DIALOG_LAYER, TOP_TOOL_LAYER, layer 10, then CARD_HAND_LAYER. The first drawable that
	 * consumes it ends the search; a hit on layer 80 returns false and hits on the other layers
	 * return true. If no drawable takes the event, down and up events go to the button manager.
	 * Every drawable in these layers must implement OntouchEvent, because each one is cast without
	 * a check.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (IsShowIU == false) {
			// Blocks the UI thread for up to 30 ms on the shared monitor before routing each
			// event.
			synchronized (lock) {
				try {
					lock.wait(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// 依次交给各层处理，某层处理了就不再往下传
			ArrayList<MainSurface.Drawable> drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(80);
			if (drawalbes != null) {
				for (MainSurface.Drawable draw : drawalbes) {
					boolean isTouchd = ((OntouchEvent) draw).OnTouchEvent(event);
					if (isTouchd) {
						return false;
					}
				}
			}

			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(Constant.TOUCH_DIALOG_LAYER);
			if (drawalbes != null) {
				for (MainSurface.Drawable draw : drawalbes) {
					boolean isTouchd = ((OntouchEvent) draw).OnTouchEvent(event);
					if (isTouchd) {
						return true;
					}
				}
			}

			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(Constant.TOP_TOOL_LAYER);
			if (drawalbes != null) {
				for (MainSurface.Drawable draw : drawalbes) {
					boolean isTouchd = ((OntouchEvent) draw).OnTouchEvent(event);
					if (isTouchd) {
						return true;
					}
				}
			}
			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(10);
			if (drawalbes != null) {
				for (MainSurface.Drawable draw : drawalbes) {
					boolean isTouchd = ((OntouchEvent) draw).OnTouchEvent(event);
					if (isTouchd) {
						return true;
					}
				}
			}
			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(Constant.CARD_HAND_LAYER);
			if (drawalbes != null) {
				for (MainSurface.Drawable draw : drawalbes) {
					boolean isTouchd = ((OntouchEvent) draw).OnTouchEvent(event);
					if (isTouchd) {
						return true;
					}
				}
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are passed because the button manager works in
				// whole-screen positions, not view-relative ones.
				YHButtonManager.getYHButtonManager().onDown(event.getRawX(), event.getRawY());

				break;
			case MotionEvent.ACTION_UP:
				YHButtonManager.getYHButtonManager().onUp();
				break;
			default:
				break;
			}
			return true;
		}
		return true;
	}

	@Override
	public void ACT_onCreate(Bundle savedInstanceState) {
		// The top bar's control is cancelled before init, and init then re-registers this activity
		// with the bar at its end.
		PririZoTopBar.getInstance().CancelControl();
		init();
	}

	@Override
	protected void onResume() {
		// Pairs with onPause: the UI manager gets this activity as its game activity only while it
		// is in the foreground.
		super.onResume();
		YHSoundManager.getInstance().OnResume();
		mUiMgr.SetGameAct(PririZoActivity.this);
		YHControlManager.getInstance().GameNetHandle_Start();
		// If the connection already dropped while the screen was away, a quit dialog shows at
		// once.
		if (!YHLayoutManager.getLayoutManager().isConnect()) {
			dialogForDisconnected();
		}
	}

	/**
	 * Order matters here. setContentView has to come before every findViewById. setUpView finds
	 * browGridView and listView and builds the bitmaps. initData then fills the expression and
	 * phrase lists before the two adapters are created over them.
	 */
	private void init() {
		setContentView(MResource.getIdByName("layout", "pririzo_game"));
		MainSurface surface = (MainSurface) findViewById(MResource.getIdByName("id", "mainsurface"));
		// A transparent surface format lets the ordinary views under and around the game surface
		// show through it.
		surface.getHolder().setFormat(PixelFormat.TRANSPARENT);
		YHControlManager.getInstance().ThreeDiggers_GotoGame_Setupreally();
		YHGamingInfo.getYHGamingInfo().setGaming(true);
		YHGameshowPlayerInfoView.getInstance().showPlayerInfo();

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		layout_matchinfo = (LinearLayout) findViewById(MResource.getIdByName("id", "testlayout1"));
		layout_matchtip = (LinearLayout) findViewById(MResource.getIdByName("id", "layout_matchtip"));
		// Sizes are given in design pixels and multiplied by the device scale factors. For
		// example, 310 × widthScale 1.5 gives a 465 px minimum width.
		layout_matchinfo.setMinimumHeight((int) (30 * YHDeviceManager.getInstance().heightScale));
		layout_matchinfo.setMinimumWidth((int) (310 * YHDeviceManager.getInstance().widthScale));

		toptext = (TextView) findViewById(MResource.getIdByName("id", "pririzo_game_topinfo_toptext"));

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) toptext.getLayoutParams();
		linearParams.width = (int) (270 * YHDeviceManager.getInstance().heightScale);
		linearParams.setMargins(0, 0, (int) (20 * YHDeviceManager.getInstance().widthScale_IMG), 0);
		toptext.setLayoutParams(linearParams);

		ranktext = (TextView) findViewById(MResource.getIdByName("id", "pririzo_game_topinfo_ranking"));

		setUpView();
		initData();
		BrowAdapter browAdapter = new BrowAdapter(bitmap, this);
		browGridView.setAdapter(browAdapter);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, MResource.getIdByName("layout",
			"textview"), MResource.getIdByName("id", "tv"), talkList);
		listView.setAdapter(arrayAdapter);
		listView.setDivider(null);

		PririZoTopBar.getInstance().setGameActivity(this);

	}

	// /////////////////////////////////////////////////////////////

	protected void quitDialog() {
		if (mQuitDialog == null || mQuitDialog.isShowing() == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认要退出游戏吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					YHUiManager.getInstance().GotoPlayRoomActivity();
				}
			});
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mQuitDialog = builder.create();
			mQuitDialog.show();
			AddDialog(mQuitDialog);
		}

	}

	protected void dialogForGameOver() {
		showQuitDialog("比赛已结束，请继续参与其他比赛！", false);
	}

	protected void dialogForDisconnected() {
		showQuitDialog("网络已经中断,请点击确定！", false);
	}

	protected void dialogForLoginGameServiceFail() {
		showQuitDialog("登陆游戏服务器失败,请点击确定！", false);
	}

	protected void dialogForOutGame() {
		quitMsg = "比赛已结束，请继续参与其他比赛！";
		showQuitDialog("比赛已结束，请继续参与其他比赛！", false);

	}

	/**
	 * Offers to jump into another match the player enrolled in that has just started. Both buttons
	 * call cancel, which fires the cancel listener; that drops the last started match from the
	 * model and calls this method again. The result is one dialog after another until
	 * isEmptyStartedMatchs reports none left.
	 */
	protected void showOtherBegin() {
		if ((otherbeginDialog == null || otherbeginDialog.isShowing() == false)
			&& !ThreeDiggerModel.getInstance().isEmptyStartedMatchs()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			ArrayList<MatchInfo> mlist = MatchsModel.getInstance().getMatchList();
			String matchname = null;
			// Scans the whole match list without stopping, so if several entries share the id, the
			// last one supplies the name. The name bytes are decoded as GBK.
			for (MatchInfo info : mlist) {
				if (info.m_matchId == ThreeDiggerModel.getInstance().getLastStartedMatch()) {
					try {
						matchname = new String(info.m_strName, "GBK");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			// If no match matched or decoding failed, an empty name keeps the message from reading
			// "null".
			if (matchname == null) {
				matchname = "";
			}
			String msg = "您报名的另外一场比赛" + matchname + "已经开始，是否进入该比赛！";

			builder.setMessage(msg);
			builder.setTitle("提示");
			builder.setIcon(android.R.drawable.ic_menu_info_details);
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The positive button enters the match before cancelling, and the cancel
					// listener then removes that same match from the started list.
					YHControlManager.getInstance().GameView_GoToLastInviteMatch(
						ThreeDiggerModel.getInstance().getLastStartedMatch());
					dialog.cancel();
				}
			});
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					ThreeDiggerModel.getInstance().removeLastStartMatch();
					showOtherBegin();
				}
			});

			otherbeginDialog = builder.create();
			otherbeginDialog.show();
			AddDialog(otherbeginDialog);
		}
	}

	protected void showDialogForOnOtherGame() {
		showQuitDialog("您已经在其他地方登陆了！", false);
	}

	/**
	 * Shows again whatever message the last showQuitDialog call stored. It does nothing if none
	 * was ever stored.
	 */
	private void showQuitDialog() {
		if (quitMsg != null) {
			showQuitDialog(quitMsg, false);
		}
	}

	/**
	 * Shows at most one non-cancelable notice with a single confirm button. When isOutGame is
	 * true, confirm enrolls the player out. Otherwise confirm clears the PLAY_CARD drawable layer,
	 * disables the game-over view and returns to the play room. Every call shown here passes
	 * false.
	 */
	private void showQuitDialog(String message, final boolean isOutGame) {
		quitMsg = message;
		if (isShowQuitDialog == true || IsShowIU == true) {
			return;
		}
		isShowQuitDialog = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (isOutGame) {
					mControlMgr.ThreeDiggers_EnrollOut();
				} else {
					YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
					PririZoGameOverWinView.getInstance().Disable();
					YHUiManager.getInstance().GotoPlayRoomActivity();
				}
			}
		});
		// Not cancelable, so the back key cannot close it; only the confirm button can, and that
		// leaves the screen.
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * The back key, on its first press and not on auto-repeat, opens the quit confirmation. Only
	 * the two volume keys return true. Every other key, back included, returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			quitDialog();
		}
		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP:
			// Volume keys change the music stream and show the system volume UI with its click
			// sound.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		default:
			ret = false;
			break;
		}
		return ret;

	}

	@Override
	protected void onPause() {
		super.onPause();
		YHSoundManager.getInstance().OnPause();
		mUiMgr.SetGameAct(null);

	}

	@Override
	protected void ACT_onDestroy() {
	}

	/**
	 * Lets the base class handle the mail first, then runs the same id through handUiControl. The
	 * player-info success id also closes the progress dialog.
	 */
	@Override
	protected void HandPostOfficeMessage(int msgId) {
		super.HandPostOfficeMessage(msgId);
		handUiControl(msgId);
		switch (msgId) {
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED:
			YHLog.i("zhadan", "关闭进度款");
			closeProgress();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds every bitmap the panels and dialogs use, then sizes and wires the add-coin panel and
	 * the expression/phrase panel. If loading fails inside the first try block, the fields after
	 * the failure stay null, and layout setup goes on anyway.
	 */
	private void setUpView() {
		try {
			left = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_getCoin_left.png");
			center = YHImageManager.getYHImageManager().createBitmapBySize(
				YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_getCoin_center.png"), 490,
				left.getHeight());
			right = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_getCoin_right.png");
			// potoMix(1, ...) is applied twice: first left is joined with center, then that result
			// is joined with right, giving a 3-part background.
			getcoinbg = YHImageManager.getYHImageManager().potoMix(1,
				YHImageManager.getYHImageManager().potoMix(1, left, center), right);

			buleButton = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_blue_button.png");
			yellowButton = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_yellow_button.png");
			cencelword = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_cencel_word_01.png");
			comfirmword = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_comfrim_word_01.png");
			gobackWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_GetCoin_GoBack_01.png");
			returnWrod = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_GetCoin_Return_01.png");
			buyCoinWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_getCoin_tobuy_01.png");
			continueWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_getcoin_continue_01.png");
			goGameWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_getCoin_goGame_01.png");
			goToshopWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_GetCoin_GoToShop_01.png");
			outGameWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_GetCoin_OutGame.png");

			cencel = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 1), cencelword);
			comfirm = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1), comfirmword);
			cencelB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 2), cencelword);
			comfirmB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2), comfirmword);
			coinGoback = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 1), gobackWord);
			coinReturn = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1), returnWrod);
			coinGobackB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 2), gobackWord);
			coinReturnB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2), returnWrod);

			buyCoin = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1), buyCoinWord);
			buyCoinB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2), buyCoinWord);

			continueWait = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 1), continueWord);
			continueWaitB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 2), continueWord);

			goGame = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1), goGameWord);
			goGameB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2), goGameWord);
			goToShop = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1), goToshopWord);
			goToShopB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2), goToshopWord);
			outGame = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 1), outGameWord);
			outGameB = YHImageManager.getYHImageManager().createBitmapForOn(
				YHImageManager.getYHImageManager().getCutBitmap(buleButton, 2), outGameWord);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 设置输赢赛币
		getcoin_layout = (LinearLayout) findViewById(MResource.getIdByName("id", "getcoin_layout"));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getcoin_layout.getLayoutParams();
		// Scaled to a 574x335 design size with the image scale factors, which differ from the
		// plain widthScale and heightScale used for the match-info bar.
		params.width = (int) (574 * YHDeviceManager.getInstance().widthScale_IMG);// 574x335
		params.height = (int) (335 * YHDeviceManager.getInstance().heightScale_IMG);
		getcoin_layout.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(getcoinbg));
		getcoin_layout.setLayoutParams(params);
		toptextCoin = (TextView) findViewById(MResource.getIdByName("id", "toptextCoin"));

		frist_layout = (LinearLayout) findViewById(MResource.getIdByName("id", "getcoinfristlayout"));
		frist_layout.setPadding((int) (64 * YHDeviceManager.getInstance().widthScale_IMG),
			(int) (32 * YHDeviceManager.getInstance().heightScale_IMG),
			(int) (132 * YHDeviceManager.getInstance().widthScale_IMG), 0);
		tishiword = (TextView) findViewById(MResource.getIdByName("id", "tishiword"));
		LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) tishiword.getLayoutParams();
		param2.leftMargin = (int) (28 * YHDeviceManager.getInstance().widthScale_IMG);
		param2.rightMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);
		param2.topMargin = (int) (5 * YHDeviceManager.getInstance().widthScale_IMG);
		tishiword.setLayoutParams(param2);
		tishiword.setHeight((int) (70 * YHDeviceManager.getInstance().heightScale_IMG));

		getcoinbutton = (LinearLayout) findViewById(MResource.getIdByName("id", "getcoinbutton"));
		getcoinbutton.setPadding((int) (59 * YHDeviceManager.getInstance().widthScale_IMG), 0,
			(int) (59 * YHDeviceManager.getInstance().widthScale_IMG),
			(int) (14 * YHDeviceManager.getInstance().heightScale_IMG));

		getcoinword_layout = (LinearLayout) findViewById(MResource.getIdByName("id", "getcoinword_layout"));
		getcoinword_1 = (TextView) findViewById(MResource.getIdByName("id", "getcoinword_1"));
		getcoinword_2 = (TextView) findViewById(MResource.getIdByName("id", "getcoinword_2"));
		getCointiLButton = (ImageButton) findViewById(MResource.getIdByName("id", "getcointil"));
		getCointiRButton = (ImageButton) findViewById(MResource.getIdByName("id", "getcointir"));
		cencelButton = (ImageButton) findViewById(MResource.getIdByName("id", "cencel"));
		comfrimButton = (ImageButton) findViewById(MResource.getIdByName("id", "comfirm"));
		cencelButton.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(cencel));
		comfrimButton.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(comfirm));
		LinearLayout.LayoutParams param21 = (LinearLayout.LayoutParams) cencelButton.getLayoutParams();
		param21.width = (int) (162 * YHDeviceManager.getInstance().widthScale_IMG);// 162x60
		param21.height = (int) (60 * YHDeviceManager.getInstance().heightScale_IMG);
		cencelButton.setLayoutParams(param21);
		LinearLayout.LayoutParams param22 = (LinearLayout.LayoutParams) comfrimButton.getLayoutParams();
		param22.width = (int) (162 * YHDeviceManager.getInstance().widthScale_IMG);// 162x60
		param22.height = (int) (60 * YHDeviceManager.getInstance().heightScale_IMG);
		param22.leftMargin = (int) (134 * YHDeviceManager.getInstance().widthScale_IMG);
		comfrimButton.setLayoutParams(param22);

		// *************************************************
		// 设置输赢赛币信息
		setCoinListview = (ListView) findViewById(MResource.getIdByName("id", "coinlistview"));// 180x152
		// Placeholder list in the shape updataList produces. updataList, called a few lines below
		// once mScrollAdp exists, replaces it with the model's amounts.
		setcoin.add("");
		setcoin.add("1000");
		setcoin.add("2000");
		setcoin.add("3000");
		setcoin.add("4000");
		setcoin.add("");

		setCoinListview.setCacheColorHint(0);
		setCoinListview.setDivider(null);
		setCoinListview.setVerticalScrollBarEnabled(true);
		setCoinListview.setPadding(0, (int) (5 * YHDeviceManager.getInstance().heightScale_IMG), 0,
			(int) (5 * YHDeviceManager.getInstance().heightScale_IMG));
		LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) setCoinListview.getLayoutParams();
		param1.width = (int) (180 * YHDeviceManager.getInstance().widthScale_IMG);// 180x152
		param1.height = (int) (152 * YHDeviceManager.getInstance().heightScale_IMG);
		setCoinListview.setLayoutParams(param1);

		// The adapter also listens to scrolling, which lets it track the selected amount that
		// getCurrentItem returns.
		mScrollAdp = new YHScrollAdapter(this, setCoinListview, setcoin);
		setCoinListview.setAdapter(mScrollAdp);
		setCoinListview.setOnScrollListener(mScrollAdp);

		tishiword.setText("提示：请选择您要补充至的赛币数。");
		// Has to run after mScrollAdp is created, because updataList hands the rebuilt list to the
		// adapter.
		updataList();

		/*
		 * 帮助界面事件的映射
		 */

		brow_layout = (LinearLayout) findViewById(MResource.getIdByName("id", "brow_layout"));// 322x261
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) brow_layout.getLayoutParams();
		params1.width = (int) (322 * YHDeviceManager.getInstance().widthScale);
		params1.height = (int) (261 * YHDeviceManager.getInstance().heightScale);
		brow_layout.setLayoutParams(params1);

		browGridView = (GridView) findViewById(MResource.getIdByName("id", "brow_gridview"));
		title = (ImageView) findViewById(MResource.getIdByName("id", "brow_title"));
		// The title image size comes from the asset's own pixel size times the image scale, so the
		// asset is decoded once here for size and again below as the background.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) title.getLayoutParams();
		try {
			param.width = (int) (YHImageManager.getYHImageManager()
				.getBitmapByAssets("pririzo_game_face_word_wakeng_face.png").getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
			param.height = (int) (YHImageManager.getYHImageManager()
				.getBitmapByAssets("pririzo_game_face_word_wakeng_face.png").getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		} catch (Exception e) {
			e.printStackTrace();
		}
		brow = (ImageButton) findViewById(MResource.getIdByName("id", "browBtn"));
		LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) brow.getLayoutParams();
		mParam.width = (int) (128 * YHDeviceManager.getInstance().widthScale);
		mParam.height = (int) (23 * YHDeviceManager.getInstance().heightScale);

		language = (ImageButton) findViewById(MResource.getIdByName("id", "languageBtn"));
		LinearLayout.LayoutParams mParam1 = (LinearLayout.LayoutParams) language.getLayoutParams();
		mParam1.width = (int) (128 * YHDeviceManager.getInstance().widthScale);
		mParam1.height = (int) (23 * YHDeviceManager.getInstance().heightScale);

		listView = (ListView) findViewById(MResource.getIdByName("id", "language_list"));
		gameBack = (ImageButton) findViewById(MResource.getIdByName("id", "backgame"));
		RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) gameBack.getLayoutParams();
		// getButtonBitmap index 1 is the normal image, which is applied below; the touch listener
		// swaps in index 2 while the button is pressed.
		param3.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap(
			"pririzo_game_buttons_go_back_game", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		param3.height = (int) (YHImageManager.getYHImageManager()
			.getButtonBitmap("pririzo_game_buttons_go_back_game", 1).getHeight() * YHDeviceManager
			.getInstance().heightScale_IMG);

		try {
			title.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(
				YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_wakeng_face.png")));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		brow.setBackgroundResource(MResource.getIdByName("drawable", "brow02"));
		language.setBackgroundResource(MResource.getIdByName("drawable", "language01"));
		gameBack.setBackgroundDrawable(new BitmapDrawable(YHImageManager.getYHImageManager().getButtonBitmap(
			"pririzo_game_buttons_go_back_game", 1)));

		// 表情标签的点击
		brow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!browIsChecked) {
					brow.setBackgroundResource(MResource.getIdByName("drawable", "brow02"));
					language.setBackgroundResource(MResource.getIdByName("drawable", "language01"));
					browIsChecked = true;
					languageIsChecked = false;
					browGridView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) title.getLayoutParams();
					try {
						param.width = (int) (YHImageManager.getYHImageManager().getBitmapByAssets(
							"pririzo_game_face_word_wakeng_face.png").getWidth() * YHDeviceManager
							.getInstance().widthScale_IMG);
						param.height = (int) (YHImageManager.getYHImageManager()
							.getBitmapByAssets("pririzo_game_face_word_wakeng_face.png").getHeight() * YHDeviceManager
							.getInstance().heightScale_IMG);
						title.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(
							YHImageManager.getYHImageManager().getBitmapByAssets(
								"pririzo_game_face_word_wakeng_face.png")));

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});

		// 给listview设置监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YHControlManager.getInstance().ThreeDiggers_CommonUsedWords((char) (position + 1));// 发送常用语
				brow_layout.setVisibility(View.INVISIBLE);
			}
		});

		// Sends the expression as a 1-based char code, so the first of the 15 faces is 1 and the
		// last is 15, then hides the panel.
		browGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YHLog.i("liuyang", "玩家点击了第" + position + "个头像");
				YHControlManager.getInstance().ThreeDiggers_PlayerExpression((char) (position + 1));
				brow_layout.setVisibility(View.INVISIBLE);

			}

		});
		// Mirror of the expression tab: switches to the phrase list and its larger title asset
		// only when that tab is not already active.
		language.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!languageIsChecked) {
					brow.setBackgroundResource(MResource.getIdByName("drawable", "brow01"));
					language.setBackgroundResource(MResource.getIdByName("drawable", "language02"));
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) title.getLayoutParams();
					try {

						param.width = (int) (YHImageManager.getYHImageManager().getBitmapByAssets(
							"pririzo_game_face_word_normal_word_big.png").getWidth() * YHDeviceManager
							.getInstance().widthScale_IMG);
						param.height = (int) (YHImageManager.getYHImageManager()
							.getBitmapByAssets("pririzo_game_face_word_normal_word_big.png").getHeight() * YHDeviceManager
							.getInstance().heightScale_IMG);
						title.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(
							YHImageManager.getYHImageManager().getBitmapByAssets(
								"pririzo_game_face_word_normal_word_big.png")));

					} catch (Exception e) {
						e.printStackTrace();
					}
					browIsChecked = false;
					languageIsChecked = true;
					browGridView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

				}
			}

		});

		// Returning false leaves the event to the button's normal handling after the image swap.
		// brow_layout becomes GONE on release.
		gameBack.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					gameBack.setBackgroundDrawable(new BitmapDrawable(YHImageManager.getYHImageManager()
						.getButtonBitmap("pririzo_game_buttons_go_back_game", 2)));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					gameBack.setBackgroundDrawable(new BitmapDrawable(YHImageManager.getYHImageManager()
						.getButtonBitmap("pririzo_game_buttons_go_back_game", 1)));
					brow_layout.setVisibility(View.GONE);
				}
				return false;
			}
		});

		/*
		 * 输赢赛币的事件
		 */
		cencelButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					cencelButton.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(cencelB));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					cencelButton.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(cencel));
					// Cancel only hides the panel.
					handUiControl(UI_Control_Show_removeAddCoin);

				}
				return false;
			}
		});
		comfrimButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					comfrimButton.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(comfirmB));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					comfrimButton.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(comfirm));
					// The tag is the Integer set by the add-coin cases in handUiControl.
					// UI_Control_Show_addCoin leads to a manual top-up unless auto top-up
					// is already on. Anything else goes to the auto call. The panel must have been
					// opened through one of those cases, because unboxing a missing tag throws.
					if ((Integer) getcoin_layout.getTag() == UI_Control_Show_addCoin
						&& !YHControlManager.getInstance().ThreeDiggers_IsAutoGetCoins()) {
						YHControlManager.getInstance().ThreeDiggers_GetCoins(mScrollAdp.getCurrentItem());// 设置赛币
					} else {
						YHControlManager.getInstance().ThreeDiggers_GetCoins_Auto(mScrollAdp.getCurrentItem());// 设置自动赛币
					}
					// The panel is hidden after either call.
					handUiControl(UI_Control_Show_removeAddCoin);
				}
				return false;
			}
		});

	}

	// /////////////////////////////////////////////////////////////
	// 初始化表情和常用语
	private void initData() {
		for (int i = 1; i < 16; i++) {

			Bitmap bmp = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_face_" + i, 1);
			bitmap.add(bmp);

		}

		talkList.add("大家好，很高兴和大家一桌打牌！");
		talkList.add("快点吧，我等的黄花菜都凉了！");
		talkList.add("你的牌打的真棒！");
		talkList.add("美女，交个朋友吧~");
		talkList.add("帅哥，交个朋友吧~");
		talkList.add("又断线了，网络太不给力了！");
		talkList.add("淡定，淡定，不要吵！");
		talkList.add("下次再玩儿，我要走了，88！");
		talkList.add("跟你合作太默契了！");
		talkList.add("不要走，决战到底！");

	}

	private void updateToptext() {
		toptext.setText("这个是跑马灯啦！跑的是三人挖坑啦啦啦啦啦啦啦啦啦啦啦啦啦！");
	}

	/**
	 * Builds "rank/total" from players[1]'s ranking and the match player count. For example,
	 * ranking 3 with 120 players shows 3/120.
	 */
	private void UpdateRanking() {
		String text = "当前排名： ";

		text += Integer.toString(ThreeDiggerModel.getInstance().players[1].m_nRanking) + "/"
			+ Integer.toString(ThreeDiggerModel.getInstance().MatchPlayerCount);
		ranktext.setText(text);

	}

	/**
	 * Entry point for other code to push a control id into this screen. It goes through
	 * ReceiveMaill, not straight to handUiControl.
	 */
	public void UpdateUI(int controlId) {
		ReceiveMaill(controlId);
	}

	/**
	 * Safe to call repeatedly: the field is set to null after dismissing, and a second call finds
	 * nothing to close.
	 */
	private void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 动态添加输赢赛币的数据
	private void updataList() {
		setcoin.clear();
		setcoin.add("");
		for (int i = 0; i < 10; i++) {
			if (ThreeDiggerModel.getInstance().m_supplyCoins[i] == 0) {
				break;
			}
			setcoin.add(ThreeDiggerModel.getInstance().m_supplyCoins[i] + "");
		}
		setcoin.add("");
		mScrollAdp.setSetcoin(setcoin);
	}

	/**
	 * Passes the id to the base class, then lets the sound manager switch its state for the same
	 * id.
	 */
	@Override
	public void ReceiveMaill(int nMailID) {
		super.ReceiveMaill(nMailID);
		YHSoundManager.getInstance().toggleState(nMailID);
		YHLog.i("zhaolei", "controlId1=" + nMailID);
	}

	public void showBorw() {
		brow_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Single dispatcher for local control codes and post-office mail ids. Any id strictly between
	 * 8000 and 8030 (8001 to 8029) first closes the progress dialog, whether or not a case below
	 * handles it.
	 */
	private void handUiControl(int controlId) {
		YHLog.i("sunpeng", "handUiControl id for gameActivity =" + controlId);

		if (controlId > 8000 && controlId < 8030) {
			closeProgress();
		}

		switch (controlId) {
		case UI_Control_Show_Self_OUT_Dialog: // 显示退赛对话框
			dialogForOutGame();
			break;
		case UI_Remove_AllDialog:
			RemoveDialog();
			break;
		case UI_Control_Show_EnrollOut_Toask:
			Toast.makeText(this, "您已经退赛，请继续参加其他比赛！", Toast.LENGTH_LONG).show();
			break;
		case UI_Control_Show_quitDialog:// 显示退出游戏对话框
			quitDialog();
			break;
		// Builds the elimination notice. When m_depositCount is non-zero, the remaining points are
		// converted to gold with integer steps from left to right: point × m_nGoldTrans /
		// m_nPointTrans × m_nOutTax / 1000. For example, 500 × 1 / 10 × 900 / 1000 = 45 gold, and
		// a result under 1 switches to the too-low wording. Confirming enrolls the player out.
		case UI_Control_Show_EnrollOut_Dialog:
			text = "很遗憾，您已被淘汰出局，请继续参与其他比赛！";
			if (ThreeDiggerModel.getInstance().m_depositCount != 0) {
				if ((ThreeDiggerModel.getInstance().players[1].m_nPoint
					* ThreeDiggerModel.getInstance().m_nGoldTrans
					/ ThreeDiggerModel.getInstance().m_nPointTrans * ThreeDiggerModel.getInstance().m_nOutTax / 1000) < 1) {
					text = "很遗憾，您已被淘汰出局，您目前所剩赛币值过低，无法兑换金豆。请继续参与其他比赛！";
				} else {
					text += "\n提示：很遗憾，您已被淘汰出局，您目前所剩赛币"
						+ ThreeDiggerModel.getInstance().players[1].m_nPoint
						+ "已兑换为"
						+ (ThreeDiggerModel.getInstance().players[1].m_nPoint
							* ThreeDiggerModel.getInstance().m_nGoldTrans
							/ ThreeDiggerModel.getInstance().m_nPointTrans * ThreeDiggerModel.getInstance().m_nOutTax / 1000)
						+ "金豆。请继续参与其他比赛！";
				}
			}
			Runnable commit = new Runnable() {
				@Override
				public void run() {
					YHControlManager.getInstance().ThreeDiggers_EnrollOut();
				}
			};
			PririZoDialogFactory.MakeAlerDialog(this, text, commit, null, getcoinbg, comfirm, comfirmB, null, null, 60);
			break;
		// Returns at once if players[1] still has at least the current step's lowest out point. If
		// no relive item is listed, it falls back to the elimination dialog. Otherwise it offers
		// either a trip to the mall or a relive, depending on whether the chosen relive item is
		// owned in the needed count.
		case UI_Control_Show_Fuhuo:
			String propitemname;
			YHLog.i("zhadan", "又来了一次");
			if (ThreeDiggerModel.getInstance().players[1].m_nPoint >= mControlMgr
				.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) {
				YHLog.i("YHLog", "你的筹码数大于等于最低淘汰分");
				return;
			}
			propitemname = "神秘道具";
			if (ThreeDiggerModel.getInstance().m_ReliveItemList[0] != null) {
				PropertyInfo infoitem = YHPropertyManager.getYHPropertyManager().getPropertyMap()
					.get(ThreeDiggerModel.getInstance().m_ReliveItemList[0].m_nPropID);
				if (infoitem != null) {
					propitemname = infoitem.getItemName();
				}
				// Picks the first relive entry, up to six and stopping at the first null, that the
				// player owns enough of. If none qualifies, index stays 0. Example: entries A
				// needing 2 and B needing 1, with 1 A and 3 B owned, give index 1 (B).
				int index = 0;
				for (int i = 0; i < 6; i++) {
					if (ThreeDiggerModel.getInstance().m_ReliveItemList[i] == null) {
						break;
					}
					if (PersonalModel.getInstance().getPropNum( // 数量足够的复活道具
						ThreeDiggerModel.getInstance().m_ReliveItemList[i].m_nPropID) >= ThreeDiggerModel
						.getInstance().m_ReliveItemList[i].m_nPropCount) {
						index = i;
						break;
					}
				}
				final int propindex = index;
				final int propcount = PersonalModel.getInstance().getPropNum(
					ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropID);
				// Short of the chosen item (only possible when index fell back to 0): the negative
				// button enrolls the player out and the positive button opens the mall. The text
				// includes the gold conversion only when m_depositCount is non-zero.
				if (propcount < ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount) {
					if (ThreeDiggerModel.getInstance().m_depositCount != 0) {
						if ((ThreeDiggerModel.getInstance().players[1].m_nPoint
							* ThreeDiggerModel.getInstance().m_nGoldTrans
							/ ThreeDiggerModel.getInstance().m_nPointTrans * ThreeDiggerModel.getInstance().m_nOutTax / 1000) < 1) {
							text = "您的赛币值已低于淘汰分，若退赛，当前赛币值"
								+ ThreeDiggerModel.getInstance().players[1].m_nPoint + "过低，无法兑换金豆，"
								+ "若继续比赛，需要"
								+ ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount
								+ propitemname + "张复活卡复活。您当前复活卡数量不足，需前往商城购买。";
						} else {
							text = "您的赛币值已低于淘汰分，若退赛，当前赛币值" + ThreeDiggerModel.getInstance().players[1].m_nPoint
								+ "可兑换为"
								+ (ThreeDiggerModel.getInstance().players[1].m_nPoint
									* ThreeDiggerModel.getInstance().m_nGoldTrans
									/ ThreeDiggerModel.getInstance().m_nPointTrans * ThreeDiggerModel.getInstance().m_nOutTax / 1000)
								+ "金豆，若继续比赛，需要"
								+ ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount
								+ propitemname + "张复活卡复活。您当前复活卡数量不足，需前往商城购买。";
						}
					} else {
						text = "您的赛币值已低于淘汰分," + "需使用"
							+ ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount
							+ propitemname + "进行复活,请前往商城购买\n"
							+ "提示：您目前拥有" + propcount + propitemname;
					}
					Runnable fuhuo = new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent();
							// 打开商城
							intent.setClass(PririZoActivity.this, YHMallActivity.class);
							startActivity(intent);
						}
					};
					Runnable quxiao = new Runnable() {
						@Override
						public void run() {
							mControlMgr.ThreeDiggers_EnrollOut();
						}
					};
					PririZoDialogFactory.MakeAlerDialog(this, text, quxiao, fuhuo, getcoinbg, outGame, outGameB,
						goToShop, goToShopB, 60);
				} else {
					// Enough items owned: the negative button enrolls the player out and the
					// positive button asks the control manager to relive, using that entry's prop
					// id and count.
					if (ThreeDiggerModel.getInstance().m_depositCount != 0) {
						if ((ThreeDiggerModel.getInstance().players[1].m_nPoint
							* ThreeDiggerModel.getInstance().m_nGoldTrans
							/ ThreeDiggerModel.getInstance().m_nPointTrans * ThreeDiggerModel.getInstance().m_nOutTax / 1000) < 1) {
							text = "您的赛币值已低于淘汰分，若退赛，当前赛币值"
								+ ThreeDiggerModel.getInstance().players[1].m_nPoint + "过低，无法兑换金豆，"
								+ "若继续比赛，需要"
								+ ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount
								+ propitemname + "张复活卡复活。您目前拥有" + propcount + "张" + propitemname;
						} else {
							text = "您的赛币值已低于淘汰分，若退赛，当前赛币值"
								+ ThreeDiggerModel.getInstance().players[1].m_nPoint
								+ "可兑换为"
								+ (ThreeDiggerModel.getInstance().players[1].m_nPoint
									* ThreeDiggerModel.getInstance().m_nGoldTrans
									/ ThreeDiggerModel.getInstance().m_nPointTrans * ThreeDiggerModel.getInstance().m_nOutTax / 1000)
								+ "金豆，若继续比赛，需要"
								+ ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount
								+ propitemname + "张复活卡复活。您目前拥有" + propcount + "张" + propitemname;
						}
					} else {
						text = "您的赛币值已低于淘汰分\n"
							+ "提示：您目前拥有" + propcount + "张" + propitemname + "\n"
							+ "请问是否使用" + ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount
							+ "张进行复活。";
					}
					Runnable quxiao = new Runnable() {
						@Override
						public void run() {
							mControlMgr.ThreeDiggers_EnrollOut();
						}
					};
					Runnable fuhuo = new Runnable() {
						@Override
						public void run() {
							mControlMgr.ThreeDiggers_Relive(
								ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropID,
								ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount);

						}
					};
					PririZoDialogFactory.MakeAlerDialog(this, text, quxiao, fuhuo, getcoinbg, outGame, outGameB,
						coinReturn, coinReturnB, 60);
				}
			} else {
				handUiControl(UI_Control_Show_EnrollOut_Dialog);
			}
			break;
		case UI_Control_Show_PlayerTask:
			// The first request builds the task dialog through PririZoTaskDialog. Later requests
			// show the stored one again.
			if (taskDialog == null) {
				taskDialog = PririZoTaskDialog.MakeAlerDialog(this);
			} else {
				taskDialog.show();
			}
			break;
		case UI_Control_Show_addCoin:
			// Manual top-up: isAuto is false and the tag is UI_Control_Show_addCoin, which the
			// confirm button and the cost hint read.
			isAuto = false;
			updataList();
			toptextCoin.setText("补充赛币至：");
			getcoin_layout.setVisibility(View.VISIBLE);
			getcoin_layout.setTag(UI_Control_Show_addCoin);
			tishiword.setText("提示：请选择您要补充至的赛币数。");
			break;
		// Refreshes the add-coin hint after the selection changes. In auto mode it only explains
		// auto top-up. In manual mode the gold needed is (selected − players[1] points) ×
		// m_nGoldTrans / m_nPointTrans in integer math. For example, 3000 selected with 1200 owned
		// at 1/10 needs 180 gold. If that amount is 0 or less, the player is asked to choose
		// again; if it is more than the game money, the purchase link is appended.
		case UI_Control_Updata_SetCoin:
			if (!isAuto) {
				Log.i("zhadan", "更新补充赛币数据了了…………");
				if (mScrollAdp.getCurrentItem() != 0) {
					String URlText = "请购买！";
					spStr = new SpannableString(URlText);
					clickSpan = new CustomizedClickableSpan(URlText);
					spStr.setSpan(clickSpan, 0, URlText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					int ndCoin = (mScrollAdp.getCurrentItem() - ThreeDiggerModel.getInstance().players[1].m_nPoint)
						* ThreeDiggerModel.getInstance().m_nGoldTrans
						/ ThreeDiggerModel.getInstance().m_nPointTrans;
					Log.i("zhadan", "ndCoin=" + ndCoin + mScrollAdp.getCurrentItem() + "，"
						+ ThreeDiggerModel.getInstance().players[1].m_nPoint + ","
						+ ThreeDiggerModel.getInstance().m_nGoldTrans + "，"
						+ ThreeDiggerModel.getInstance().m_nPointTrans + ","
						+ (int) (PersonalModel.getInstance().getM_nGameMoney()));
					if (ndCoin <= 0) {
						tishiword.setText("您所选的赛币小于或等于您拥有的赛币，请重新选择！");
						return;
					}
					if (ndCoin > (int) (PersonalModel.getInstance().getM_nGameMoney())) {
						tishiword.setText("提示：您有" + ThreeDiggerModel.getInstance().players[1].m_nPoint
							+ "赛币，补充至" + mScrollAdp.getCurrentItem() + "赛币需要" + ndCoin + "金豆，您的金豆不足，");
						tishiword.append(spStr);
						// LinkMovementMethod is what lets taps on the appended ClickableSpan reach
						// it; plain TextView text would not respond.
						tishiword.setMovementMethod(LinkMovementMethod.getInstance());
						return;
					} else {
						tishiword.setText("提示：您有" + ThreeDiggerModel.getInstance().players[1].m_nPoint
							+ "赛币，补充至" + mScrollAdp.getCurrentItem() + "赛币需要" + ndCoin + "金豆。");
					}
				} else {
					Log.i("zhadan", "setcoin.get(mScrollAdp.getCurrentItem()))"
						+ mScrollAdp.getCurrentItem());
					tishiword.setText("提示：请选择您要补充的赛币数。");
				}
			} else {
				tishiword.setText("提示：如果您的赛币低于设定值，系统将自动为您购买至设定值。");
			}
			break;
		case UI_Control_Show_gameinfo:
			layout_matchinfo.setVisibility(View.VISIBLE);

			break;
		case UI_Control_disable_gameinfo:
			layout_matchinfo.setVisibility(View.GONE);
			break;
		case UI_Control_Show_gamenote:// 显示游戏说明
			layout_matchtip.setVisibility(View.VISIBLE);
			break;
		case UI_Control_Disable_gamenote:
			layout_matchtip.setVisibility(View.GONE);
			break;
		case UI_Control_Show_Marquee:
			updateToptext();
			break;
		case UI_Control_Show_removeAddCoin:
			getcoin_layout.setVisibility(View.INVISIBLE);
			break;
		case UI_Control_Show_GameOver_Dialog:
			dialogForGameOver();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_FAILED:
			dialogForLoginGameServiceFail();
			break;

		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_FAILED:
			Toast.makeText(this, "获取玩家信息失败，回到大厅", Toast.LENGTH_SHORT).show();
			mUiMgr.GotoPlayRoomActivity();
			break;

		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_FAILED:
			Toast.makeText(this, "加入房间失败，回到大厅", Toast.LENGTH_SHORT).show();
			mUiMgr.GotoPlayRoomActivity();
			break;
		// Rest time has run out. The first button checks whether any card with m_nPropID is owned
		// and routes to UI_Control_ToUse_WaitCard or UI_Control_No_watiCard through the UI
		// manager. The second opens the manual add-coin panel through ReceiveMaill.
		case UI_Control_TimeOver_ToBuy:
			Runnable runWaitAgain = new Runnable() {

				@Override
				public void run() {
					if (PersonalModel.getInstance().getPropNum(ThreeDiggerModel.getInstance().m_nPropID) > 0) {
						YHUiManager.getInstance().UpdateGameUI(UI_Control_ToUse_WaitCard);
					} else {
						YHUiManager.getInstance().UpdateGameUI(UI_Control_No_watiCard);
					}
				}
			};

			Runnable runToBuy = new Runnable() {

				@Override
				public void run() {
					ReceiveMaill(UI_Control_Show_addCoin);
				}
			};
			PririZoDialogFactory.MakeAlerDialog(this, "您的休息时间已用完，请购买赛币后再游戏！", runWaitAgain, runToBuy, getcoinbg,
				continueWait, continueWaitB, goGame, goGameB, 60);
			break;
		// Acts only while the wait view is showing, and sorts players[1]'s points into three
		// tiers. At or above both the step's lowest out point and the low game points, the player
		// chooses between resting again and returning to play. At or above the out point only, the
		// second choice rests again and opens the auto add-coin panel. Below the out point, the
		// UI_Control_Show_Fuhuo flow takes over.
		case UI_Control_TimeOver:
			if (PririZoWaitView.getInstance().getIsShow()) {
				if (ThreeDiggerModel.getInstance().players[1].m_nPoint >= mControlMgr
					.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) {
					if (ThreeDiggerModel.getInstance().players[1].m_nPoint >= mControlMgr
						.ThreeDiggers_getLowGamePoints()) {
						Runnable runWait1 = new Runnable() {

							@Override
							public void run() {
								YHControlManager.getInstance().ThreeDiggers_JoinSleep();
							}
						};

						Runnable runGoGame1 = new Runnable() {

							@Override
							public void run() {
								mControlMgr.ThreeDiggers_GobackContinue();
							}
						};
						PririZoDialogFactory.MakeAlerDialog(this, "您的休息时间已用完，请问您是否进入比赛？", runWait1, runGoGame1,
							getcoinbg, continueWait, continueWaitB, goGame, goGameB, 60);
					} else {
						Runnable runWait1 = new Runnable() {

							@Override
							public void run() {
								YHControlManager.getInstance().ThreeDiggers_JoinSleep();
							}
						};
						Runnable runGoGame1 = new Runnable() {

							@Override
							public void run() {
								YHControlManager.getInstance().ThreeDiggers_JoinSleep();
								handUiControl(UI_Control_Auto_addCoin);
							}
						};
						PririZoDialogFactory.MakeAlerDialog(this, "您的休息时间已用完，请问您是否进入比赛？", runWait1, runGoGame1,
							getcoinbg, continueWait, continueWaitB, buyCoin, buyCoinB, 60);
					}
				} else {
					handUiControl(UI_Control_Show_Fuhuo);
				}
			}
			break;
		// Tells the player no rest card is owned; the text states how many minutes one card adds,
		// from m_nSleepContinueTime. The single button only closes the dialog.
		case UI_Control_No_watiCard:
			text = "您没有休息卡，手机商城暂未开放，请前往星帆商城网站购买！\n\n提示：一张休息卡可以" + "延长"
				+ ThreeDiggerModel.getInstance().m_nSleepContinueTime + "分钟休息时间！";
			PririZoDialogFactory.MakeAlerDialog(this, text, null, null, getcoinbg, coinGoback, coinGobackB, null, null);
			break;
		// Asks to spend one rest card. Confirming sends JoinSleep(1) and restarts the wait view's
		// countdown. The prop name falls back to a generic label when the property map has no
		// entry for m_nPropID.
		case UI_Control_ToUse_WaitCard:
			Runnable useWaitCardConfirm = new Runnable() {

				@Override
				public void run() {
					YHControlManager.getInstance().ThreeDiggers_JoinSleep(1);
					PririZoWaitView.getInstance().restartSleepCountdown();
				}
			};

			String propname = "神秘道具";
			PropertyInfo info = YHPropertyManager.getYHPropertyManager().getPropertyMap()
				.get(ThreeDiggerModel.getInstance().m_nPropID);
			if (info != null) {
				propname = info.getItemName();
			}
			text = "是否使用1张" + propname + "卡，延长" + ThreeDiggerModel.getInstance().m_nSleepContinueTime
				+ "分钟休息时间？\n\n您拥有" + PersonalModel.getInstance().getPropNum(ThreeDiggerModel.getInstance().m_nPropID)
				+ "张" + propname;
			PririZoDialogFactory.MakeAlerDialog(this, text, null, useWaitCardConfirm, getcoinbg, cencel, cencelB, comfirm,
				comfirmB);
			break;
		case UI_Control_Auto_addCoin:
			tishiword.setText("提示：请选择您要补充至的赛币数。");
			// Auto top-up: isAuto is true and the tag is UI_Control_Auto_addCoin, so the confirm
			// button and the hint text take the auto path.
			isAuto = true;
			getcoin_layout.setVisibility(View.VISIBLE);
			getcoin_layout.setTag(UI_Control_Auto_addCoin);
			updataList();
			toptextCoin.setText("自动补充赛币至：");
			break;
		// Restores the default panel layout: the right button moves back to a 136 design-pixel
		// margin, the left button reappears, and the countdown text row is hidden.
		case UI_Control_Close_Other:
			getcoinword_2.setPadding(0, 0, 0, 0);
			paramsd = (LinearLayout.LayoutParams) getCointiRButton.getLayoutParams();
			paramsd.leftMargin = (int) (136 * YHDeviceManager.getInstance().widthScale_IMG);
			getCointiRButton.setLayoutParams(paramsd);

			getCointiLButton.setVisibility(View.VISIBLE);
			getcoinword_layout.setVisibility(View.INVISIBLE);
			break;

		case UI_Control_Show_OtherOnGame: // 显示在其他地点登陆了
			showDialogForOnOtherGame();
			break;
		case UI_Control_One_Match_That_User_Enrooled_Start:
			showOtherBegin();
			break;

		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_ARRIVED:
			PririZoPromptView.getInstance().ShowPrompt(
				YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Notify_Msg_IND_EX());
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_RANKING_REWARD_IS_DONE:
			PririZoAward.getInstance().show();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_YOU_ARE_OUT:
			PririZoAward.getInstance().show();
			break;

		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_SLEEP_SUCCESS:
			PririZoRightBarView.getInstance().Update();
			PririZoPromptView.getInstance().ShowPrompt(
				YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Sleep_CNF());
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_SLEEP_FAIL:
			PririZoRightBarView.getInstance().Update();
			if (YHControlManager.getInstance().ThreeDiggers_GetSleepFailCode() == 1)
				Toast.makeText(this, "筹码不足,我要休息设置失败", Toast.LENGTH_SHORT).show();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_SUCCESS:
			PririZoRightBarView.getInstance().Update();
			break;
		// Continue-game failure. In the wait view, a player still above the out point is offered
		// the manual add-coin panel, and one below it goes to the UI_Control_Show_Fuhuo flow.
		// Outside the wait view, only fail code 1 shows a prompt.
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_FAIL:
			PririZoRightBarView.getInstance().Update();
			if (PririZoWaitView.getInstance().getIsShow()) {
				if (ThreeDiggerModel.getInstance().players[1].m_nPoint >= mControlMgr
					.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) {
					Runnable run = new Runnable() {

						@Override
						public void run() {
							ReceiveMaill(UI_Control_Show_addCoin);
						}
					};
					PririZoDialogFactory.MakeAlerDialog(this, "筹码不足,继续游戏失败,请补充赛币", null, run, getcoinbg, cencel,
						cencelB, comfirm, comfirmB);
				} else {
					handUiControl(UI_Control_Show_Fuhuo);
				}
			} else {
				if (YHControlManager.getInstance().ThreeDiggers_GetContinueFailCode() == 1)
					PririZoPromptView.getInstance().ShowPrompt("筹码不足,继续游戏失败");
			}
			break;
		// Outside the wait view the result is a transient prompt; inside it, a dialog is used,
		// since the wait view covers the prompt area. Either way, the wait view refreshes its
		// figures afterwards.
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SUCCESS:
			if (!PririZoWaitView.getInstance().getIsShow()) {
				PririZoRightBarView.getInstance().Update();

				PririZoPromptView.getInstance().ShowPrompt(
					YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF());
			} else {
				PririZoDialogFactory.MakeAlerDialog(this,
					YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF(), null,
					null, getcoinbg, comfirm, comfirmB, null, null);
			}
			PririZoWaitView.getInstance().updata();
			break;
		// Coin-supply failure. Inside the wait view, a player above the out point sees the
		// recharge offer only for fail code 1; other codes show nothing. A player below the out
		// point goes to the UI_Control_Show_Fuhuo flow. Outside the wait view, the server's supply
		// message is shown as a prompt.
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_FAIL:
			if (PririZoWaitView.getInstance().getIsShow()) {
				if (ThreeDiggerModel.getInstance().players[1].m_nPoint >= mControlMgr
					.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) {
					if (YHControlManager.getInstance().ThreeDiggers_GetAutoGetCoinsFailCode() == 1) {
						Runnable run = new Runnable() {
							@Override
							public void run() {
								YHUiManager.getInstance().GotoRechargeActivity();

							}
						};
						PririZoDialogFactory.MakeAlerDialog(this, "金豆不足,补充赛币游戏失败,请充值金豆。", null, run, getcoinbg,
							cencel, cencelB, comfirm, comfirmB);

					}
				} else {
					handUiControl(UI_Control_Show_Fuhuo);
				}
			} else {
				PririZoRightBarView.getInstance().Update();
				PririZoPromptView.getInstance().ShowPrompt(
					YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF());
			}

			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTART:
			PririZoPromptView.getInstance().ShowPrompt(
				YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Start_IND());
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTOP:
			PririZoPromptView.getInstance().ShowPrompt(
				YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Stop_IND());
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTART:
			PririZoPromptView.getInstance().ShowPrompt(
				YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_Start_IND());
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTOP:
			PririZoAward.getInstance().show();

			PririZoPromptView.getInstance().ShowPrompt(
				YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_Stop_IND());
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_RANKANDREWARD:
			PririZoPromptView.getInstance().ShowPrompt(
				YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Game_Ranking_Award_IND());
			break;
		// Every enroll-out result, success or any failure, ends by returning to the play room;
		// only the toast text differs.
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_SUCCESS:
			Toast.makeText(this, "退赛成功", Toast.LENGTH_SHORT).show();
			mUiMgr.GotoPlayRoomActivity();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_NO_ENROLL:
			Toast.makeText(this, "退赛失败，没有报名该比赛", Toast.LENGTH_SHORT).show();
			mUiMgr.GotoPlayRoomActivity();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_OUT:
			Toast.makeText(this, "退赛失败，提示你已经被淘汰了", Toast.LENGTH_SHORT).show();
			mUiMgr.GotoPlayRoomActivity();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_ANYTHING:
			mUiMgr.GotoPlayRoomActivity();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SETUP_SUCCESS:
			PririZoRightBarView.getInstance().Update();
			if (PririZoWaitView.getInstance().getIsShow()) {
				PririZoDialogFactory.MakeAlerDialog(this, "自动补充赛币设置成功", null, null, getcoinbg, comfirm, comfirmB,
					null, null);
			} else {
				PririZoPromptView.getInstance().ShowPrompt("自动补充赛币设置成功");
			}
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_SUCCESS:
			if (PririZoWaitView.getInstance().getIsShow()) {
				PririZoDialogFactory.MakeAlerDialog(this, "复活成功，赛币已经补充到账", null, null, getcoinbg, comfirm, comfirmB,
					null, null);
			}
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_FAIL:
			if (PririZoWaitView.getInstance().getIsShow()) {
				PririZoDialogFactory.MakeAlerDialog(this, "复活失败", null, null, getcoinbg, comfirm, comfirmB, null,
					null);
			}
			break;
		// A successful rest extension restarts the countdown, but only while the wait view is
		// visible.
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUE_SLEEP_SUCCESS:
			if (PririZoWaitView.getInstance().getIsShow()) {
				PririZoWaitView.getInstance().restartSleepCountdown();
			}
		}

	}

	/**
	 * Grid adapter for the expression images. Each cell is a new ImageView whose size is the
	 * bitmap's own pixel size times the image scale factors. For example, a 60x60 bitmap at a
	 * scale of 1.5 gives a 90x90 cell.
	 */
	class BrowAdapter extends BaseAdapter {
		private List<Bitmap> bitmapList;
		private Context context;

		public BrowAdapter(List<Bitmap> bitmapList, Context context) {

			this.bitmapList = bitmapList;
			this.context = context;

		}

		@Override
		public int getCount() {
			return bitmapList.size();
		}

		@Override
		public Object getItem(int position) {
			return bitmapList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is built for every position, and the passed convertView is not used.
			ImageView imageView = new ImageView(context);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				(int) (bitmapList.get(position).getWidth() * YHDeviceManager.getInstance().widthScale_IMG),
				(int) (bitmapList.get(position).getHeight() * YHDeviceManager.getInstance().heightScale_IMG));
			imageView.setLayoutParams(param);
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmapList.get(position)));// 传入背景图片
			// Minimum sizes repeat the layout size, so the grid cannot shrink a cell below the
			// scaled bitmap.
			imageView.setMinimumHeight((int) (bitmapList.get(position).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG));
			imageView.setMinimumWidth((int) (bitmapList.get(position).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG));
			return imageView;
		}

	}

}
