/*
 * Shows the player's hand as an overlapping row of card bitmaps along the bottom of the screen,
 * and turns taps and drags on it into raised or lowered cards. Update rebuilds the CardModel list
 * from the ThreeDiggerModel hand data and sets which cards can be played. The touch handler greys
 * a range of cards while the finger moves and toggles that range on release. commitBackstage then
 * reports each changed card to YHControlManager and refreshes the reselect and out buttons.
 * Drawing, hit-testing and Update share the cards list through lock.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHButtonManager;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 手牌操作类
 * 
 */
public class PririZoHandCardView implements MainSurface.Drawable,OntouchEvent {
	/**
	 * Monitor used only for the first creation in getInstance; lock separately guards the cards
	 * list.
	 */
	private static Byte OneLock = Byte.valueOf((byte) 0x30);
	private static PririZoHandCardView mInstance = null;
	private ArrayList<Integer> commit_cards = new ArrayList<Integer>();
	private ArrayList<CardModel> cards = new ArrayList<CardModel>();
	private ArrayList<CardModel> cardsTemp = (ArrayList<CardModel>) cards.clone();
	/**
	 * Copy of the last hand taken from the model; Update compares against it so an unchanged hand
	 * is not rebuilt.
	 */
	private char[] c_cards;
	private char len_cards;
	private CardModel cardmodel_temp;
	private final String NAME_Prefix = "pririzo_game_card_big_normal_";
	private Rect rect_src_pic;
	private int x, y;
	 public boolean isTouch ;
	private Byte lock = Byte.valueOf((byte) 0x30);
	Bitmap greyOverlay;

	private PririZoHandCardView() {
		isTouch = true;
		//init
		x = YHDeviceManager.getInstance().getScreenWidth() / 2;
		w_card = (int) (55 * YHDeviceManager.getInstance().widthScale);
		h_card = (int) (73 * YHDeviceManager.getInstance().heightScale);
		try {
			greyOverlay =  YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_grey.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		rect_src_pic = new Rect(0, 0, greyOverlay.getWidth(), greyOverlay.getHeight());
		// Baseline y leaves a scaled 10-unit margin plus the grey overlay's scaled height above
		// the bottom of the screen; raised cards sit above this line.
		y = YHDeviceManager.getInstance().getScreenHeight()- (int) (10  * YHDeviceManager.getInstance().heightScale
						+ (greyOverlay.getHeight() * YHDeviceManager.getInstance().heightScale_IMG));
	}

	public static PririZoHandCardView getInstance() {
		if (mInstance == null) {
			synchronized (OneLock) {
				// The second test inside the lock stops a thread that waited on OneLock from
				// building a second view.
				if (mInstance == null) {
					mInstance = new PririZoHandCardView();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 显示手牌视图
	 * 
	 */
	public void Show() {
		YHDrawableManager.getInstance().removeDrawableLayer(Constant.CARD_LAYER);
		if (!isShow) {
			isShow = true;
			Update();
			YHDrawableManager.getInstance().addDrawable(Constant.CARD_HAND_LAYER, this);
		}
	}
	
	 boolean isShow,isDown;
	int pos_down,pos_up,pos_move = -1;
	/**
	 * 取消显示
	 * 
	 */
	public void Disable(){
		YHDrawableManager.getInstance().removeDrawable(Constant.CARD_HAND_LAYER, this);
		isShow = false;
		// onDraw re-clones cards on every frame, so this only empties the copy until the next
		// draw.
		cardsTemp = new ArrayList<CardModel>();
	}
	/**
	 * 发牌
	 * 
	 */
	public void ShowTokenCard(){
		Show();
		// Input stays off until Update turns it back on. When the model reports token owner 1,
		// only the card equal to pointData_bTokenCard stays playable, and every card is lowered
		// and ungreyed.
		setTouchOrNo(false);//不能点击
		if(ThreeDiggerModel.getInstance().pointData_bTokenOwner == 1)
		{
			for (CardModel card : cards) {
				if(ThreeDiggerModel.getInstance().pointData_bTokenCard ==card.card)
				{
					card.setNoOut(false);
					card.reset();
				}
				else
				{
					card.setNoOut(true);
					card.reset();
				}
			}
		}
	}
	
	/**
	 * 按理系统提示显示
	 * 
	 */
	public void prompt(){
		if (ThreeDiggerModel.getInstance().bCurrentActor == 1)
		{
			for(int i=0;i<cards.size();i++)
			{
				// m_bSelectedCardsIndexByPrompt is read by hand position, so it needs at least
				// cards.size() entries.
				cards.get(i).setUp(ThreeDiggerModel.getInstance().m_bSelectedCardsIndexByPrompt[i]);
			}
			commitBackstage();
		}
	}
	
	/**
	 * 按重选按钮或者点击出牌
	 * 
	 */
	public void reselect(){
		if (ThreeDiggerModel.getInstance().bCurrentActor == 1)
		{
			for(int i=0;i<cards.size();i++)
			{
				cards.get(i).setUp(false);
			}
			commitBackstage();
		}
	}
	
	/**
	 * 更新手牌，广播回来
	 * 
	 */
	public void UpdateHandCard()
	{
		getInstance().Update();
	}
	/**
	 * 刷新手牌列表，广播回来时用到
	 * 
	 */
	private  synchronized void Update() {
		// When the view is hidden, Show sets isShow and runs Update itself; this call then
		// continues and runs the same steps a second time.
		if (!isShow) 
				Show();
		
		//init
		commit_cards.clear();
		// commit_cards has just been emptied, so the commitBackstage at the end sends a lift again
		// for every card still raised.
		YHButtonManager.getYHButtonManager().setSelectAgainButtonForNoOnClick();
		// The hand is rebuilt only when the model's codes or count differ from the cached copy;
		// otherwise the existing CardModels keep their raised state.
		if (ThreeDiggerModel.getInstance().dealCardData_bCards[1] != null
				&& (!Arrays.equals(c_cards,ThreeDiggerModel.getInstance().dealCardData_bCards[1])
				|| cards.size() != ThreeDiggerModel.getInstance().dealCardData_bCount[1])) {
			c_cards =ThreeDiggerModel.getInstance().dealCardData_bCards[1].clone();
			len_cards =ThreeDiggerModel.getInstance().dealCardData_bCount[1];
			synchronized (lock) {
				cards.clear();
				// A count outside 0..20 leaves the hand empty. A code outside 0x11..0x4D is
				// skipped, but each kept card is still placed by its index against the full count.
				if (len_cards >= 0 && len_cards <= 20) {
					for (int i = 0; i < ThreeDiggerModel.getInstance().dealCardData_bCount[1]; i++) {
						if (c_cards[i] >= 0x11 && c_cards[i] <= 0x4D) {
							cardmodel_temp = new CardModel(c_cards[i],ThreeDiggerModel.getInstance().dealCardData_bCount[1],i);
							cards.add(cardmodel_temp);
						}
					}
				}
			}
		}
		// Actor 2 frees every card. Otherwise m_bMaskedByPrompt, read by hand position, lowers and
		// locks the masked cards and unlocks the rest without changing their raised state.
		if (ThreeDiggerModel.getInstance().bCurrentActor == 2) 
		{
			for (CardModel card : cards) {
				card.setNoOut(false);//能点击
				card.reset();
			}
		} 
		else 
		{
			for(int i=0;i<cards.size();i++)
			{
				if(ThreeDiggerModel.getInstance().m_bMaskedByPrompt[i])
				{
					cards.get(i).reset();
					cards.get(i).setNoOut(true);//不能点击
				}
				else
				{
					cards.get(i).setNoOut(false);
				}
			}
		}
		
		setTouchOrNo(true);//可以点击
		commitBackstage();
	}
	
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		   synchronized (lock) {
		   // Copies the list under lock and draws the copy, so Update can clear and refill cards
		   // while a frame is being drawn; the CardModel objects themselves are shared.
		   cardsTemp = (ArrayList<CardModel>) cards.clone();
		   }
		// Cards are drawn in list order, so each later card is painted over the one before it.
		for (CardModel card : cardsTemp) {
			card.onDraw(canvas,paint);
		}
	}
	
	
	private void clearGrayCard(){
		for(int i=0;i<cards.size();i++)
		{
			cards.get(i).setGray(false);
		}
	}
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		 if(isTouch)
		 {
			 int x = (int)event.getRawX();
				int y = (int)event.getRawY();
				int pos = calculatePos(x, y);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(pos != -1)
					{
						isDown = true;
						pos_down = pos;
						cards.get(pos).setGray(true);//设置为灰色
					}

					break;
				case MotionEvent.ACTION_UP:
					clearGrayCard(); //取消灰色
					pos_up = pos;
					// On release, the range from the pressed card to the card under the finger is
					// toggled; if the finger ended off the row, the last card passed while moving
					// ends the range.
					if(isDown)
					{
						 if(pos_up != -1)
						 {
							 setUpByStartEnd(pos_up, pos_down);
						 }
						 else if(pos_move != -1)
						 {
							 setUpByStartEnd(pos_move, pos_down);
						 }
	
					}
					// Drag state is cleared on every release so the next gesture starts fresh.
					isDown = false;
					pos_down = -1;
					pos_up = -1;
					pos_move = -1;
					break;
				case MotionEvent.ACTION_MOVE:
					if(pos != -1)
					{
						pos_move = pos;
						setGrayByStartEnd(pos_move, pos_down);
					}
					break;
				default:
					break;
			}
		 }
		
		// Always returns false, so the event is never reported as consumed.
		return false;
	}

	private int calculatePos(int x, int y) {
		synchronized (lock) {
			// Searches from the last card down because later cards overlap earlier ones, so the
			// topmost card under the point wins.
			for (int i = cards.size() - 1; i >= 0; i--) {
				if (cards.get(i).rect_show_pos.contains(x, y)) {
					return i;
				}
			}
			return -1;
		}
	}
	
	/**
	 * 设置灰色显示
	 * 
	 */
	private void setGrayByStartEnd(int start, int end) {
		// Greys every card between start and end inclusive and ungreys the rest; if either end is
		// -1 (the press missed every card), the greying is left unchanged.
		int bigger,smaller;
		
		if(start >= end)
		{
			bigger = start;
		}
		else
		{
			bigger = end;
		}
		
		if(start <= end)
		{
			smaller = start;
		}
		else
		{
			smaller = end;
		}
		
        if (smaller!=-1){
		for(int i=0;i<cards.size();i++){
			if(i >= smaller  && i <= bigger)
			{
				cards.get(i).setGray(true);
			}
			else
			{
				cards.get(i).setGray(false);
			}

		}
        }
	}
	
	/**
	 * 提起或者落下手牌
	 * 
	 */
	private void setUpByStartEnd(int start, int end) {
		// Toggles each playable card in the inclusive range, so pressing card 5 and releasing on
		// card 2 flips cards 2 to 5; cards marked isNoOut keep their state.
		int bigger,smaller;
		
		if(start >= end)
		{
			bigger = start;
		}
		else
		{
			bigger = end;
		}
		
		if(start <= end)
		{
			smaller = start;
		}
		else
		{
			smaller = end;
		}
		
        if (smaller != -1) {
            for (int i = 0; i < cards.size(); i++) {
                if (i >= smaller && i <= bigger && cards.get(i).isNoOut == false) {
                    cards.get(i).setUp(!cards.get(i).isUp());
                }
            }
        }
        commitBackstage();
    }
	/**
	 * 设置可以点击视图选择牌了
	 * 
	 */
	private void setTouchOrNo(boolean istouch)
	{
		isTouch = istouch;
	}
	private int w_card, h_card;

	/**
	 * 回调模型，提起哪些牌，最后需要告诉后台，发三定的牌
	 */
	private synchronized void commitBackstage() {
		// Compares each card's raised flag with commit_cards and sends a lift or drop for an index
		// only when it changed, so repeated calls send nothing for unchanged cards.
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isUp()) {
				if (!commit_cards.contains( i)) {
					commit_cards.add(i);
					YHControlManager.getInstance().ThreeDiggers_LiftUpOneCardByIndex((char)i);
				}
			} else {
				if (commit_cards.contains(i)) {
					// The cast to Integer makes remove drop the value i rather than the element at
					// position i.
					commit_cards.remove((Integer)i);
					YHControlManager.getInstance().ThreeDiggers_GetDownOneCardByIndex((char)i);
				}
			}
		}
		for (Integer i : commit_cards) {
			YHLog.i("YHLog~~~~~~~~","你提起的牌是"+i);
		}
		if(commit_cards.size() > 0)
		{//可点击了
			 YHButtonManager.getYHButtonManager().setSelectAgainButton();
		}
		else
		{//不可点击了，无选择的牌
			YHButtonManager.getYHButtonManager().setSelectAgainButtonForNoOnClick();
		}
		
		// The out button's enabled state and image follow the control manager's answer, read after
		// the selection changes have been sent.
		if(YHControlManager.getInstance().ThreeDiggers_IsOutCardBtnDisable()){
			YHButtonManager.getYHButtonManager().allButton.get("outBA").setEnable(false);  
			YHButtonManager.getYHButtonManager().allButton.get("outBA").setBitmap(YHButtonManager.getYHButtonManager().allButtonBitmap.get("outNoClick"));  
		}
		else{
			YHButtonManager.getYHButtonManager().allButton.get("outBA").setEnable(true);  
			YHButtonManager.getYHButtonManager().allButton.get("outBA").setBitmap(YHButtonManager.getYHButtonManager().allButtonBitmap.get("out"));  
		}

	}

	/**
	 * One card in the hand: its code, its bitmap, and the screen rectangle used both for drawing
	 * and for hit-testing. It reads x, y, w_card and h_card from the outer view.
	 */
	class CardModel implements MainSurface.Drawable {
		public int card;//自己的原始Id值
		public Bitmap src_img;//图片
		public Rect rect_src_pos;//图片源区域
		public Rect rect_show_pos;
		private boolean isUp;//提起或落下
		private boolean isGray;//设置灰色
		private boolean isNoOut;//设置能不能出
		
		/**
		 * card手牌ID
		 * lenth手牌数量
		 * pos手牌位置，从0开始
		 */
		public CardModel(int card,int lenth,int pos) {
			this.card = card;
			src_img = YHImageManager.getYHImageManager().getCardBitmap(new StringBuffer(NAME_Prefix).append(card).toString());
			if(src_img != null)
			{
				rect_src_pos = new Rect(0, 0, src_img.getWidth(), src_img.getHeight());
				// Each card sits w_card/3 to the right of the previous one, shifted so the row
				// runs around the centre x. For 17 cards and w_card 55, position 0 has offset (0 -
				// 8 - 1) * 55 / 3 = -165.
				rect_show_pos = new Rect(x + (pos - lenth/2 -1) * w_card/3, y,  x + (pos - lenth/2 -1) * w_card/3 + w_card, y
						+ h_card);
			}
		}
		
		/**
		 * 判断是否提起
		 * @return 是否提起
		 */
		public boolean isUp() {
			return isUp;
		}
		
		
		/**
		 * 设置能否出
		 */
		public void setNoOut(boolean isnoout) {
			 isNoOut = isnoout;
		}

		/**
		 * 设置是否提起 
		 */
		public void setUp(boolean isup) {
			if (isUp != isup) {
				isUp = isup;
				// Raising moves the rectangle up by h_card/5 (14 for h_card 73) and keeps its
				// height, so hit-testing follows the drawn card.
				rect_show_pos.bottom = isUp ? y + h_card - h_card/5 : y + h_card;
				rect_show_pos.top = isUp ? y - h_card/5 : y;
			}
		}

		/**
		 * 恢复初始状态
		 */
		public void reset() {
			setUp(false);
			setGray(false);
		}

		/**
		 * 设置是否显示灰色
		 */
		public void setGray(boolean isgray) {
			isGray = isgray;
		}

		@Override
		public void onDraw(Canvas canvas, Paint paint) {
			if (src_img != null) {
				canvas.drawBitmap(src_img, rect_src_pos, rect_show_pos, paint);
				// The same grey overlay marks both a card under the finger and a card that cannot
				// be played.
				if(isGray || isNoOut)
				{
					canvas.drawBitmap(greyOverlay, rect_src_pic, rect_show_pos, paint);
				}
			}

		}
	}
}
