/*
 * Draws the three-seat player panel for a card table: names, point labels, portraits, card backs
 * with remaining-card counts, and optional tool and auto-play icons. It also turns portrait taps
 * into info or task dialogs. A lazily created singleton loads its bitmaps and computes every
 * target rectangle once, in the constructor, from the screen size. showPlayerInfo builds the two
 * text paints and registers the view with the drawable manager at layer 10. After that, each
 * onDraw first runs Update to refresh cached seat text and portraits from
 * ThreeDiggerModel.players, then paints. The show and remove methods only flip flags that the next
 * frame reads.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.PririZoActivity;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHNumberManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.PlayerInfo;
import com.pririzo.surface.MainSurface;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Acts both as a frame drawable and as a touch receiver; both roles share the portrait rectangles
 * rect0 to rect2.
 */
public class YHGameshowPlayerInfoView implements MainSurface.Drawable,OntouchEvent {

	private Bitmap  pBoy;//正面男人头像;
	private Bitmap  pGril;//正面女生头像
	private Bitmap handCard;//黑背
	private ArrayList<Bitmap> allNumber;//图片数字

	private Bitmap iconTool;//道具图标
	private Bitmap machine;//托管图标
	/**
	 * Written by Update on every frame: false when seat 0's raw name bytes are longer than 2,
	 * otherwise true.
	 */
	private boolean isOndraw;//是否进行图形绘图
	public boolean isOndraw() {
		return isOndraw;
	}

	public void setOndraw(boolean isOndraw) {
		this.isOndraw = isOndraw;
	}

	private static YHGameshowPlayerInfoView mInstance;
	
	/**
	 * Gates drawing the remaining-card digits over the two upper card backs.
	 */
	private boolean isDrawNum ;

	String name ;
	/**
	 * Last PlayerInfo objects seen per seat; Update compares them with equals so the name is
	 * decoded and the portrait chosen only when a seat's object changes.
	 */
	PlayerInfo playInfo0,playInfo1,playInfo2;

	/**
	 * Master flag for tool icons; the per-seat flags below are chosen by showIConTool and drawn
	 * only while this is true.
	 */
	private boolean isDrawIconTool;
	private boolean isDrawIconTool0;
	private boolean isDrawIconTool1;
	private boolean isDrawIconTool2;

	/**
	 * Master flag for auto-play icons; the per-seat flags are taken from ThreeDiggerModel.robot by
	 * showMachine.
	 */
	private boolean isDrawMachine;
	private boolean isDrawMachine0;
	private boolean isDrawMachine1;
	private boolean isDrawMachine2;

	int i = 0;

	//初始化坐标
	private int playerinfo_leftX =YHGamingInfo.getYHGamingInfo().getScreenWidth()*55/960;
	/**
	 * Positions are authored for a 960x640 layout and scaled with integer math, multiplying before
	 * dividing; on a 1280-wide screen this gives 1280*907/960 = 1209, truncated from 1209.33.
	 */
	private int playerinfo_rightX =YHGamingInfo.getYHGamingInfo().getScreenWidth()*907/960;
	private int playerinfo_upY =YHGamingInfo.getYHGamingInfo().getScreenHight()*140/640;
	private int playerinfo_dowY =YHGamingInfo.getYHGamingInfo().getScreenHight()*412/640;

	//偏移量
	private int name_offersetY = YHGamingInfo.getYHGamingInfo().getScreenHight()*60/640;
	/**
	 * Names sit 60 design units above a portrait centre and point labels 60 below it, so on a
	 * 640-high screen both are 60 pixels away.
	 */
	private int coin_offersetY = YHGamingInfo.getYHGamingInfo().getScreenHight()*60/640;
	/**
	 * Card backs are centred 126 design units below an upper seat's portrait centre, and the count
	 * digits reuse this same point.
	 */
	private int handCard_offersetY = YHGamingInfo.getYHGamingInfo().getScreenHight()*126/640;
	private int iconTool_offersetX = YHGamingInfo.getYHGamingInfo().getScreenWidth()*30/960;
	private int iconTool_offersetY = YHGamingInfo.getYHGamingInfo().getScreenHight()*30/640;
	private int machine_offersetY = YHGamingInfo.getYHGamingInfo().getScreenHight()*33/640;
	
	//剩余手牌坐标
	private Rect rectHandCard0;
	/**
	 * Only the two upper seats, 0 and 2, get card-back rectangles.
	 */
	private Rect rectHandCard2;
	
	//道具矩形区域坐标
	private Rect rectIconTool0;
	private Rect rectIconTool1;
	private Rect rectIconTool2;
    
    //托管图标坐标
    private Rect rectmachine0;
    private Rect rectmachine1;
    private Rect rectmachine2;

	/**
	 * Portrait rectangles, sized from pBoy so either portrait is stretched into the same box;
	 * OnTouchEvent also uses them as hit areas.
	 */
	private Rect rect0,rect1,rect2;

    private String name0 ;
    private String name1 ;
    private String name2 ;

    private String coin0 ;
    private String coin1 ;
    private String coin2 ;

    private Bitmap pic0 ;
    private Bitmap pic1 ;
    private Bitmap pic2 ;
	
    /**
     * Builds the instance on first use, checking again inside the lock so threads racing past the
     * first null check still create only one.
     */
    public static YHGameshowPlayerInfoView getInstance(){
		if(mInstance==null){
			synchronized (lock) {
				if(mInstance==null){
					mInstance = new YHGameshowPlayerInfoView();
				}
			}
		}
		return mInstance;
	}
    /**
     * Only clears the static reference, so the next getInstance reloads bitmaps and recomputes
     * rectangles; unregistering from the drawable manager is done separately through remove.
     */
    public static void release(){
		if(mInstance!=null){
			mInstance=null;
		}
	}
    /**
     * Zero-length array used purely as a monitor; as a static field it is initialised before any
     * getInstance call can run.
     */
    private static byte[] lock = new byte[0];
	/**
	 * Loads in two separate try blocks, so an exception in the portrait group still lets the
	 * number bitmaps and icons load; setViewPos runs last because it measures these bitmaps.
	 */
	private YHGameshowPlayerInfoView(){		
		try {
			pBoy = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_boy.png");
			pGril =YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_girl.png");
			handCard = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_card_residue.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		allNumber = YHNumberManager.getYHNumberManager().getNumberBitamp();

     	try {
			iconTool = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_others_icon_tool.png");
    	    machine = YHImageManager.getYHImageManager().getBitmapByAssetsAndBig("pririzo_game_word2_have_controled.png");

		} catch (Exception e) {
			e.printStackTrace();
		}
		setViewPos();
	}	
	
	/**
	 * Reports an error when name is null or the empty string.
	 */
	public boolean isError() {
		if(name==null || name.equals(""))
		{
			return true;
		}
		else {
			return false;
		}
	}
	private Paint mPaint;
	private Paint mPaint2;
	private boolean isShowSelf;
	/**
	 * Creates fresh paints on each call, with text size scaled by the device width scale; removing
	 * before adding keeps repeated calls from registering the view twice at layer 10.
	 */
	public void showPlayerInfo(){
		mPaint = new Paint();
	     mPaint.setAntiAlias(true);
	     mPaint.setColor(Color.rgb(168, 219, 28));
	     mPaint.setTextSize(10*YHDeviceManager.getInstance().widthScale);
	     mPaint.setFakeBoldText(true);
	     
	     mPaint2 = new Paint();
	     mPaint2.setAntiAlias(true);
	     mPaint2.setColor(Color.rgb(244, 193, 68));
	     mPaint2.setTextSize(8*YHDeviceManager.getInstance().widthScale);
	     mPaint2.setFakeBoldText(true);
		YHDrawableManager.getInstance().removeDrawable(10, this);
		YHDrawableManager.getInstance().addDrawable(10, this);
	}
	
	/**
	 * Shows or removes the right bar only when match type 3 or 4 is entered or left, using
	 * isShowSelf to detect the transition, then refreshes the per-seat caches.
	 */
	private void Update(){
		if(ThreeDiggerModel.getInstance().nMatchType==3
		||ThreeDiggerModel.getInstance().nMatchType==4){
			if(!isShowSelf){				
				PririZoRightBarView.getInstance().show();
			}
			isShowSelf = true;
		}else{
			if(isShowSelf){				
				PririZoRightBarView.getInstance().remove();
			}
			isShowSelf = false;
		}
		try {

			// Names arrive as GBK bytes and are decoded here; the point label is the prefix
			// followed by m_nPoint, so 1500 points shows as 赛币:1500.
			if (playInfo0 == null || !playInfo0.equals(ThreeDiggerModel.getInstance().players[0])) {//判断左上玩家是否改变
				playInfo0 = ThreeDiggerModel.getInstance().players[0];
				name0 = new String(playInfo0.m_strName, "GBK");
				coin0 = "赛币:" + playInfo0.m_nPoint;
				if (playInfo0.m_bBoy) {
					pic0 = pBoy;
				} else {
					pic0 = pGril;
				}
			}

			if (playInfo1 == null || !playInfo1.equals(ThreeDiggerModel.getInstance().players[1])) {//判断左下玩家是否改变
				playInfo1 = ThreeDiggerModel.getInstance().players[1];
				name1 = new String(playInfo1.m_strName, "GBK");
				coin1 = "赛币:" + playInfo1.m_nPoint;
				if (playInfo1.m_bBoy) {
					pic1 = pBoy;
				} else {
					pic1 = pGril;
				}
			}

			if (playInfo2 == null || !playInfo2.equals(ThreeDiggerModel.getInstance().players[2])) {//判断右上玩家是否改变
				playInfo2 = ThreeDiggerModel.getInstance().players[2];
				name2 = new String(playInfo2.m_strName, "GBK");
				coin2 = "赛币:" + playInfo2.m_nPoint;
				if (playInfo2.m_bBoy) {
					pic2 = pBoy;
				} else {
					pic2 = pGril;
				}
			}

			// Looks only at seat 0's name length in bytes, not in decoded characters.
			if ((playInfo0.m_strName !=null)  && playInfo0.m_strName.length > 2) {
				isOndraw = false;
			} else {
				isOndraw = true;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	
	}
	
	
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		Update();
		// Each text line is limited to 100 image-scaled units wide at the given anchor.
		YHGLFontManager.getYHGLFontManager().drawlines(name0, playerinfo_leftX, playerinfo_upY-name_offersetY, (int)(100 *YHDeviceManager.getInstance().widthScale_IMG ), canvas, mPaint);
        YHGLFontManager.getYHGLFontManager().drawlines(name1, playerinfo_leftX, playerinfo_dowY-name_offersetY, (int)(100 *YHDeviceManager.getInstance().widthScale_IMG ), canvas, mPaint);
        YHGLFontManager.getYHGLFontManager().drawlines(name2, playerinfo_rightX, playerinfo_upY-name_offersetY, (int)(100 *YHDeviceManager.getInstance().widthScale_IMG ), canvas, mPaint);
        YHGLFontManager.getYHGLFontManager().drawlines(coin0, playerinfo_leftX, playerinfo_upY+coin_offersetY, (int)(100 *YHDeviceManager.getInstance().widthScale_IMG ), canvas, mPaint2);

        YHGLFontManager.getYHGLFontManager().drawlines(coin1, playerinfo_leftX, playerinfo_dowY+coin_offersetY, (int)(100 *YHDeviceManager.getInstance().widthScale_IMG ), canvas, mPaint2);
        YHGLFontManager.getYHGLFontManager().drawlines(coin2, playerinfo_rightX, playerinfo_upY+coin_offersetY, (int)(100 *YHDeviceManager.getInstance().widthScale_IMG ), canvas, mPaint2);
        //绘制头像
		canvas.drawBitmap(pic0, new Rect(0,0,pic0.getWidth(),pic0.getHeight()),rect0, paint);
		canvas.drawBitmap(pic1, new Rect(0,0,pic1.getWidth(),pic1.getHeight()),rect1, paint);
		canvas.drawBitmap(pic2, new Rect(0,0,pic2.getWidth(),pic2.getHeight()),rect2, paint);

		//绘制剩余手牌
		canvas.drawBitmap(handCard, new Rect(0,0,handCard.getWidth(),handCard.getHeight()),rectHandCard0, paint);
		canvas.drawBitmap(handCard, new Rect(0,0,handCard.getWidth(),handCard.getHeight()),rectHandCard2, paint);

		//绘制道具
		if(isDrawIconTool){
			if(isDrawIconTool0){
				canvas.drawBitmap(iconTool, new Rect(0,0,iconTool.getWidth(),iconTool.getHeight()),rectIconTool0, paint);
			}
			if(isDrawIconTool1){
				canvas.drawBitmap(iconTool, new Rect(0,0,iconTool.getWidth(),iconTool.getHeight()),rectIconTool1, paint);
			}
			if(isDrawIconTool2){
				canvas.drawBitmap(iconTool, new Rect(0,0,iconTool.getWidth(),iconTool.getHeight()),rectIconTool2, paint);
			}
		}
		if(isDrawMachine){
			if(isDrawMachine0){
				canvas.drawBitmap(machine, new Rect(0,0,machine.getWidth(),machine.getHeight()),rectmachine0, paint);
			}

			if(isDrawMachine1){
				canvas.drawBitmap(machine, new Rect(0,0,machine.getWidth(),machine.getHeight()),rectmachine1, paint);
			}

			if(isDrawMachine2){
				canvas.drawBitmap(machine, new Rect(0,0,machine.getWidth(),machine.getHeight()),rectmachine2, paint);
			}
		}
		// Each seat's card count is used directly as an index into allNumber; a count of 5 draws
		// allNumber.get(5), centred on the same point as that seat's card back.
		if(isDrawNum){
			canvas.drawBitmap(allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0]), new Rect(0,0,allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0]).getWidth(),allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0]).getHeight()),getShowPosRectByBitmap(playerinfo_leftX, playerinfo_upY+handCard_offersetY, allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0])), paint);
			canvas.drawBitmap(allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2]), new Rect(0,0,allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2]).getWidth(),allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2]).getHeight()),getShowPosRectByBitmap(playerinfo_rightX, playerinfo_upY+handCard_offersetY, allNumber.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2])), paint);
		}
	}
	/**
	 * Returns a rectangle of the bitmap's size, scaled by the image scales and centred on (x, y).
	 * For an 80x80 bitmap with a width scale of 1.5, the scaled width is 120 and half of it is 60,
	 * so x = 110 gives left 50 and right 170. The cast to int happens before halving.
	 */
	public static Rect getShowPosRectByBitmap(int x ,int y , Bitmap m) {
		return new Rect(x-(int)(m.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2,
				y-(int)(m.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)/2,
				(int)(m.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2+x,
				(int)(m.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)/2+y);
	}
	/**
	 * Rectangles are computed once here, so a later change to screen size or scale is not picked
	 * up.
	 */
	private void setViewPos(){
		rect0 = getShowPosRectByBitmap(playerinfo_leftX, playerinfo_upY, pBoy);
		rect1 = getShowPosRectByBitmap(playerinfo_leftX, playerinfo_dowY, pBoy);
		rect2 = getShowPosRectByBitmap(playerinfo_rightX, playerinfo_upY, pBoy);
		rectHandCard0=getShowPosRectByBitmap(playerinfo_leftX, playerinfo_upY+handCard_offersetY, handCard);
		rectHandCard2=getShowPosRectByBitmap(playerinfo_rightX, playerinfo_upY+handCard_offersetY, handCard);

		// Tool icons sit up and to the right of each portrait centre.
		rectIconTool0=getShowPosRectByBitmap(playerinfo_leftX+iconTool_offersetX, playerinfo_upY-iconTool_offersetY, iconTool);
		rectIconTool1=getShowPosRectByBitmap(playerinfo_leftX+iconTool_offersetX, playerinfo_dowY-iconTool_offersetY, iconTool);
		rectIconTool2=getShowPosRectByBitmap(playerinfo_rightX+iconTool_offersetX, playerinfo_upY-iconTool_offersetY, iconTool);

	    rectmachine0=getShowPosRectByBitmap(playerinfo_leftX, playerinfo_upY+machine_offersetY, machine);
	    rectmachine1=getShowPosRectByBitmap(playerinfo_leftX, playerinfo_dowY+machine_offersetY, machine);
	    rectmachine2=getShowPosRectByBitmap(playerinfo_rightX, playerinfo_upY+machine_offersetY, machine);
	}
	/**删除绘画
	 * 
	 */
	public void remove(){
		// Stops frame callbacks but keeps all flags and cached seat data for a later
		// showPlayerInfo.
		YHDrawableManager.getInstance().removeDrawable(10, this);
	}
	/**
	 * 显示道具
	 */
	public void showIConTool(){
     	// Clears all three seat flags, then sets only the one matching bCurrentDigger; a value
     	// outside 0 to 2 leaves every seat off even though the master flag is on.
     	isDrawIconTool = true;
        isDrawIconTool0=false;
        isDrawIconTool1=false;
        isDrawIconTool2=false;
		if(ThreeDiggerModel.getInstance().bCurrentDigger == 0){
			isDrawIconTool0=true;
		}
		if(ThreeDiggerModel.getInstance().bCurrentDigger == 1){
			isDrawIconTool1=true;
		}
		if(ThreeDiggerModel.getInstance().bCurrentDigger == 2){
			isDrawIconTool2=true;
		}		
	}
	
	/**
	 * Keeps the per-seat choices, so only the master flag changes.
	 */
	public void removeIconTool(){
		isDrawIconTool = false;
	}
	/**
	 * 显示托管显示
	 */
	public void showMachine(){
		// Copies the robot states at call time; they are not re-read each frame, so this must be
		// called again when auto-play changes.
		isDrawMachine = true;	
        if(ThreeDiggerModel.getInstance().robot[0]){
        	isDrawMachine0 = true;						
		}else{
			isDrawMachine0 = false;
		}
        if(ThreeDiggerModel.getInstance().robot[1]){
        	isDrawMachine1 = true;
		}else{
			isDrawMachine1 = false;
		}
        // Updates the top bar's cancel control between the seat 1 and seat 2 checks.
        PririZoTopBar.getInstance().UpdateCancelControl();
        if(ThreeDiggerModel.getInstance().robot[2]){
        	isDrawMachine2 = true;
		}else{
			isDrawMachine2 = false;
		}
	}
    /**
     * 隐藏托管显示
     */
    public void remvoeMachine(){
    	// Hides every auto-play icon while keeping the per-seat flags.
    	isDrawMachine = false;	
    }
    public void showNUM(){
    	isDrawNum = true;
    }
    public void remvoeNUM(){
    	isDrawNum = false;
    }

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		// Touch coordinates are truncated to int to match the integer hit rectangles.
		int x = (int)event.getX();
	    int y = (int)event.getY();

	    // Only a press is handled, and seats are tested in order 0, 1, 2, so the first rectangle
	    // containing the point wins and the event is consumed.
	    if(event.getAction() == MotionEvent.ACTION_DOWN){
	    	if(rect0.contains(x, y)){
	    		PririZoPlayerInfoView.getInstance().Show(0);
	    		return true;
	    	}else if(rect1.contains(x, y)){
				// In match types 3 and 4, tapping seat 1's portrait opens the player task dialog
				// instead of the player info view.
				if (ThreeDiggerModel.getInstance().nMatchType == 3
						|| ThreeDiggerModel.getInstance().nMatchType == 4) {
					YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_PlayerTask);
					return true;
				} else {
					PririZoPlayerInfoView.getInstance().Show(1);
					return true;
				}
	    	}else if(rect2.contains(x, y)){
	    		PririZoPlayerInfoView.getInstance().Show(2);
	    		return true;
	    	}
	    }
		// Moves, releases and presses outside every portrait fall through unconsumed.
		return false;
	}
}
