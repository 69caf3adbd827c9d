/*
 * Shows short messages that float up the screen one at a time. ShowPrompt queues a message at the
 * start height and registers the view for drawing. On each frame onDraw draws only the head of the
 * queue, wrapped to PROMPT_WHITH, then moves it up by INCREASE and drops it once it reaches mEnd.
 * When the queue is empty the view unregisters itself, and the next ShowPrompt registers it again.
 */
package com.pririzo.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

/**
 * 提示信息类
 * 
 */
public class PririZoPromptView implements MainSurface.Drawable {
	private static PririZoPromptView mInstance = null;
	public static final int UI_Control_Show_NotifyMsg = 1;
	public static final int UI_Control_Show_startMsg = 2;
	public static final int UI_Control_Show_stopMsg = 3;
  private ArrayList<YHPromptItem> mPromptList = new ArrayList<YHPromptItem>();
  private String mPromptWord;
  private boolean isShow;
  private Paint mPaint = new Paint();
  private int pos_x,mStart,mEnd,INCREASE,PROMPT_WHITH;

  public static PririZoPromptView getInstance() {
      if (mInstance == null)
          mInstance = new PririZoPromptView();
      return mInstance;
  }

  private PririZoPromptView() {
	  mPaint.setAntiAlias(true);
	  mPaint.setStrokeWidth(5);
	  mPaint.setTextSize(14 * YHDeviceManager.getInstance().widthScale);
      mPaint.setFakeBoldText(true);
      mPaint.setColor(Color.rgb(249, 224, 0));
      //init
      pos_x = YHDeviceManager.getInstance().getScreenWidth()/2;
      mStart = YHDeviceManager.getInstance().getScreenHeight() - (int)(120 *YHDeviceManager.getInstance().heightScale);
      // mEnd lies above mStart. With both scales at 1, a message rises 160 pixels at 4 per frame,
      // so it stays on screen for 40 frames.
      mEnd = YHDeviceManager.getInstance().getScreenHeight() - (int)(280 *YHDeviceManager.getInstance().heightScale);
      INCREASE = (int)(4 *YHDeviceManager.getInstance().heightScale_IMG);
      PROMPT_WHITH = (int)(250 *YHDeviceManager.getInstance().widthScale);
  }

  @Override
  public void onDraw(Canvas canvas, Paint paint) {
      if (mPromptList.size()>0){
           YHPromptItem item = mPromptList.get(0);
           drawlines(item, canvas);
      } else {
          remove();
      }
  }
 
  /**
   * 画行显示，超过宽度时换行，并使提示向上移动
   * @param item
   * @param canvas
   */
  private void drawlines(YHPromptItem item, Canvas canvas){
	  float mWidths[] = new float[item.text.length()];
	  mPaint.getTextWidths(item.text, 0, item.text.length(), mWidths);
	  
	     int lineCount = 0; //行数
	     int lineWidth = 0;
	     ArrayList<Integer> lineBreaks = new ArrayList<Integer>();
	     // A break index is stored where the running width first passes PROMPT_WHITH. That
	     // character starts the next line, and the count restarts at its width.
	     for (int i = 0; i < item.text.length(); i++) {
	    	 lineWidth += mWidths[i];
	         if (lineWidth > PROMPT_WHITH){
	        	    lineWidth = (int) mWidths[i];
	        	    lineCount++;
	        	    lineBreaks.add(i);
	         }
	     }
	     lineCount++;
	     
		 if(lineBreaks.size() == 0){
			 // A single line is centred on pos_x, with its baseline half a text size above pos_y.
			 canvas.drawText(item.text, pos_x - mPaint.measureText(item.text) / 2,
		                 item.pos_y - mPaint.getTextSize() / 2, mPaint);
		 }
		 else{
			 // Wrapped lines are left-aligned at pos_x - PROMPT_WHITH/2 and spaced one text size
			 // apart around pos_y. With two breaks (three lines), the baselines fall at pos_y -
			 // 1.5, pos_y - 0.5 and pos_y + 0.5 text sizes.
			 canvas.drawText(item.text, 0, lineBreaks.get(0), pos_x - PROMPT_WHITH/2, item.pos_y - (lineBreaks.size()+1)*mPaint.getTextSize()/2, mPaint);//画第一行
			 if(lineBreaks.size() >= 2){//画中间行
				 int i;
			 	for(i = 0;i < lineBreaks.size()-1;i++){
			 		// Each middle line runs from one break index to the next.
			 		canvas.drawText(item.text, lineBreaks.get(i),lineBreaks.get(i+1),
			 				pos_x -PROMPT_WHITH/2, item.pos_y +(2*(i+1) - (lineBreaks.size()+1))*mPaint.getTextSize()/2, mPaint);
			 	}
			 }
			 canvas.drawText(item.text, lineBreaks.get(lineBreaks.size()-1),item.text.length(), pos_x -PROMPT_WHITH/2,
			 		item.pos_y +(lineBreaks.size() - 1) *mPaint.getTextSize()/2, mPaint);//画最后一行
		 }
		
         // Only the head item moves, so queued messages wait at mStart until they reach the front.
         item.pos_y -= INCREASE;
         
         if (item.pos_y <= mEnd) {
             mPromptList.remove(item);
         }
  }

  private void Show(){
      YHDrawableManager.getInstance().addDrawable(Constant.PROMPTVIEW_LAYER, this);//对应的画布
      isShow = true;
  }

  public void remove(){
      YHDrawableManager.getInstance().removeDrawable(Constant.PROMPTVIEW_LAYER, this);
      isShow=false;
  }

  public class YHPromptItem {
      String text;
      int pos_y;//提示数据框高度显示
  }
  
  /**
   * 显示提示数据框的数据内容传入
   * @param msg
   */
  public void ShowPrompt(String msg) {
      // Null or empty text is logged and not queued.
      if (msg == null || msg.length() == 0) {
          YHLog.E("error PririZoPrompt text = null");
      } else {
          YHPromptItem item = new YHPromptItem();
          item.text = msg;
          item.pos_y = mStart;
          mPromptList.add(item);
          if (!isShow) {
              Show();
          }
      }
  }
}
