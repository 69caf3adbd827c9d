/*
 * Plays short emote animations for the three seats at the table. showExpressionView reads one
 * expression id per seat from ThreeDiggerModel, loads the matching sheet bitmap through a
 * soft-reference cache, marks that seat active and registers the singleton on the expression
 * layer. Each onDraw draws every active seat's bitmap at that seat's fixed screen spot and counts
 * its draws. A seat goes quiet after 24 draws, and once all three are quiet the view unregisters
 * itself.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class PririZoExpressionView implements MainSurface.Drawable{ //玩家表情View
	/**
	 * Keyed by expression id; soft references let the runtime reclaim the bitmaps under memory
	 * pressure, and getBitmapsByName reloads them on a miss.
	 */
	private HashMap<Integer, SoftReference<Bitmap>> mSoftBitmapsTemp = new HashMap<Integer, SoftReference<Bitmap>>();//容器
	private static PririZoExpressionView mInstance;
	int id;//表情动画的ID
	Bitmap allbitmapForleft;//左侧用户表情的动画大图
	int width;//左侧用户表情动画的宽度
	int hieght;//左侧用户表情动画的高度
	
	Bitmap allbitmapForright;//右侧用户表情的动画大图
	Bitmap allbitmapFormyself;//自己表情的动画大图
	/**
	 * Each counter starts at 0 when its slot is started and is compared against 24 in onDraw to
	 * end the slot.
	 */
	private int picId0;//表情帧动画中的第几帧
	private int picId1;//表情帧动画中的第几帧
	private int picId2;//表情帧动画中的第几帧
	/**
	 * Set only by showExpressionView and cleared only by onDraw.
	 */
	boolean isOndraw0;//左侧用户是否正在显示表情
	boolean isOndraw1;//自己是否正在显示表情
	boolean isOndraw2;//右侧用户是否正在显示表情
	/**
	 * Lazily created single instance, reused across shows, so slot state carries over between
	 * calls.
	 */
	public static PririZoExpressionView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoExpressionView();
		}
		return mInstance;
	}
	private PririZoExpressionView() {
	}
	 /**
	  * Bitmaps sit behind soft references, so the GC may clear one and the next call reloads it. A
	  * failed load caches a null reference, which counts as a miss next time. Id 3 loads
	  * "pririzo_game_face_3/pririzo_game_face_3.png".
	  */
	 private Bitmap getBitmapsByName(int i) {//表情动画的ID就是资源的ID，返回表情帧动画的大图（帧动画的每一张图在大图中）
			Bitmap allBitmap = null;
			StringBuffer fullName = new StringBuffer();
	        if(mSoftBitmapsTemp.get(i)!=null){
	        	allBitmap = (mSoftBitmapsTemp.get(i).get());//获得该图
	        }
	        if (allBitmap == null) {
	        	try {
					fullName.delete(0, fullName.length());
					fullName.append("pririzo_game_face_");
					fullName.append(i);
					fullName.append(".png");
					allBitmap = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_"+i+"/"+fullName.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
	            mSoftBitmapsTemp.put(i, new SoftReference<Bitmap>(allBitmap));//放入容器中 
	        }
			return allBitmap;
	    }
	 public void showExpressionView(){
		
		// Only ids 1 to 15 start a slot; a 0 or out-of-range id leaves that slot untouched, so an
		// animation already running there carries on. A valid id resets the slot's counter, so a
		// repeated emote restarts its 24-draw run.
		for(int j=0;j<ThreeDiggerModel.getInstance().expressionID.length;j++){
		if(j==0&&ThreeDiggerModel.getInstance().expressionID[j]>0&&ThreeDiggerModel.getInstance().expressionID[j]<=15){//左侧用户的表情ID
			picId0=0;
			allbitmapForleft = getBitmapsByName(ThreeDiggerModel.getInstance().expressionID[j]);
			isOndraw0=true;
		}
		if(j==1&&ThreeDiggerModel.getInstance().expressionID[j]>0&&ThreeDiggerModel.getInstance().expressionID[j]<=15){//自己的表情ID
			picId1=0;
			allbitmapFormyself = getBitmapsByName(ThreeDiggerModel.getInstance().expressionID[j]);
			isOndraw1=true;
		}
		if(j==2&&ThreeDiggerModel.getInstance().expressionID[j]>0&&ThreeDiggerModel.getInstance().expressionID[j]<=15){//右侧用户的表情ID
			picId2=0;
			allbitmapForright = getBitmapsByName(ThreeDiggerModel.getInstance().expressionID[j]);
			isOndraw2=true;
		}
		}
		 // Registration happens even when no id was valid; onDraw then finds all three flags false
		 // on its first call and removes the view again.
		 YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER, this);
	}
	 public void remove(){
		 YHDrawableManager.getInstance().removeDrawable(Constant.EXPRESSION_LAYER, this);
	 }
	@Override
	public void onDraw(Canvas canvas, Paint mPaint) {
		if(isOndraw0){
		// The whole sheet bitmap is drawn, scaled by widthScale_IMG and heightScale_IMG, with its
		// top-left corner at one twelfth of the screen width and 11/160 of the screen height; on a
		// 480x320 screen that is (40, 22).
		canvas.drawBitmap(allbitmapForleft, new Rect(0, 0, allbitmapForleft.getWidth(), allbitmapForleft.getHeight()), new Rect(YHGamingInfo.getYHGamingInfo().getScreenWidth()/12, YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160, 
				YHGamingInfo.getYHGamingInfo().getScreenWidth()/12+(int)(allbitmapForleft.getWidth()*YHDeviceManager.getInstance().widthScale_IMG),
				YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160+(int)(allbitmapForleft.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), mPaint);	
		// One increment per draw, so the slot stays visible for 24 draws and then clears its flag.
		picId0++;
		if(picId0==24){
			picId0=0;
			isOndraw0=false;
		}
		}
		if(isOndraw1){
		// Same left edge as the left slot, with its top at half the screen height (160 on a
		// 320-high screen).
		canvas.drawBitmap(allbitmapFormyself, new Rect(0, 0, allbitmapFormyself.getWidth(), allbitmapFormyself.getHeight()), new Rect(YHGamingInfo.getYHGamingInfo().getScreenWidth()/12, YHGamingInfo.getYHGamingInfo().getScreenHight()/2, 
				YHGamingInfo.getYHGamingInfo().getScreenWidth()/12+(int)(allbitmapFormyself.getWidth()*YHDeviceManager.getInstance().widthScale_IMG),
				YHGamingInfo.getYHGamingInfo().getScreenHight()/2+(int)(allbitmapFormyself.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), mPaint);	
		picId1++;
		if(picId1==24){
			picId1=0;
			isOndraw1=false;
		}
		}
		if(isOndraw2){
		
		// Left edge at 383/480 of the screen width, which is exactly 383 on a 480-wide screen;
		// same top as the left slot.
		canvas.drawBitmap(allbitmapForright, new Rect(0, 0, allbitmapForright.getWidth(), allbitmapForright.getHeight()), new Rect(YHGamingInfo.getYHGamingInfo().getScreenWidth()*383/480, YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160, 
				YHGamingInfo.getYHGamingInfo().getScreenWidth()*383/480+(int)(allbitmapForright.getWidth()*YHDeviceManager.getInstance().widthScale_IMG),
				YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160+(int)(allbitmapForright.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), mPaint);	
		picId2++;
		if(picId2==24){
			picId2=0;
			isOndraw2=false;
		}
		}
		
		// Checked after all three slots have advanced, so the view detaches on the same draw in
		// which the last slot finishes.
		if(!isOndraw0&&!isOndraw1&&!isOndraw2){
     	 remove();
       }
	}
}
