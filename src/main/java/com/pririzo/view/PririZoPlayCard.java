/*
 * Animates the deal. playCard spreads the hand evenly across the screen width and starts one
 * CardDealThread per card, passing the card's slot and a point past the right screen edge.
 * oneCardMove counts the moves it is told about, plays a deal sound on every third, and shows the
 * hand view from the sixteenth move on.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;
import com.pririzo.thread.CardDealThread;

import java.util.ArrayList;

public class PririZoPlayCard { //发牌类
    private static PririZoPlayCard mInstance = null;
    private final String NAME_Prefix = "pririzo_game_card_big_normal_";
	private int w_card, h_card , movedCardCount = 0;
	private float cardLen,cardHight,cardSpan;
    
    public static PririZoPlayCard getInstance(){
        if (mInstance == null){
            mInstance = new PririZoPlayCard();
        }
        return mInstance;
    }

	private PririZoPlayCard() {
			//init
			w_card = (int) (55 * YHDeviceManager.getInstance().widthScale);
			h_card = (int) (73 * YHDeviceManager.getInstance().heightScale);
			cardLen = w_card;
			cardHight = h_card;
	}
  
    public void playCard(char[] cardName){//发牌时需要用到的卡牌
    	movedCardCount = 0;
    	int cardX = (int) (40  * YHDeviceManager.getInstance().widthScale);
    	int bottomMargin = (int) (10  * YHDeviceManager.getInstance().heightScale);
          //计算每张显示的长度
          cardSpan = (YHGamingInfo.getYHGamingInfo().getScreenWidth() - cardX * 2 - cardLen)/ (ThreeDiggerModel.getInstance().dealCardData_bCount[1] -1);
        ArrayList<CardDealThread> playcards = new ArrayList<CardDealThread>();
        //分别设置每张牌的位置
        for(int i=0;i<ThreeDiggerModel .getInstance().dealCardData_bCount[1];i++){
        	if(i != 0)
        	{
        		 // Each card is placed from the left margin, so the fractions do not add up.
        		 cardX=(int) ((int) (40  * YHDeviceManager.getInstance().widthScale) + i * cardSpan);
        	}
        	int x= cardX;
        	
            CardModel card=new CardModel(cardName[i]);
            int y=(int) (YHGamingInfo.getYHGamingInfo().getScreenHight()-cardHight-bottomMargin);//y坐标
            // Same height as the slot, one card width beyond the right edge of the screen.
            int x_end = (int) (YHGamingInfo.getYHGamingInfo().getScreenWidth()+cardLen); //x坐标
            
			card.setX(x);
            card.setY(y);
			playcards.add(new CardDealThread(card,x,y,x_end,y));
		}
		
		for(int j=0;j<playcards.size();j++){
			playcards.get(j).start();
		}
		// Clearing the list only drops the references; the started threads keep running.
		playcards.clear();
	}
    
    public void oneCardMove(){
    	movedCardCount += 1;
    	if(movedCardCount % 3 == 0){
    		YHSoundManager.getInstance().playOhterSound("dealCard.ogg");	
    	}
    	
    	// From the sixteenth move on, each further call shows the token card view again.
    	if(movedCardCount >= (  17-1  )){
    		PririZoHandCardView.getInstance().ShowTokenCard();
    	}
    }
    
    /**
     * 
     * 牌的模型
     * 
     */
    public class CardModel implements MainSurface.Drawable {
        public Bitmap src_img;//图片
        public char card;//自己的原始Id值
        private int x,y;
        
        public CardModel( int cardId) {
            src_img = YHImageManager.getYHImageManager().getCardBitmap(new StringBuffer(NAME_Prefix).append(cardId).toString());
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x=x;
        }

        public int getY() {
            return y;
        }
        
        public void setY(int y) {
            this.y=y;
        }


		@Override
		public void onDraw(Canvas canvas, Paint paint) {
			// Draws the whole bitmap scaled into a w_card by h_card box at x, y.
			canvas.drawBitmap(src_img, new Rect(0, 0, src_img.getWidth(), src_img.getHeight()), new Rect(x, y, x + w_card, y + h_card), paint);
		}
    }
}
