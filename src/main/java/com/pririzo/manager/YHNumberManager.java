/*
 * Builds number bitmaps from a ten-frame image strip loaded through YHImageManager. The
 * constructor caches frame 2, and getNumberBitamp uses it to compose two-frame entries, filling
 * one list held by the single lazily created instance.
 */
package com.pririzo.manager;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class YHNumberManager {
	
	private static YHNumberManager Manager;
	
	private ArrayList<Bitmap> allNumber;
	private Bitmap numberBitmap;
	private Bitmap twoNumberBitmap;
	private Bitmap oneNumberBitmap;
	
	private YHNumberManager(){
		this.allNumber = new ArrayList<Bitmap>();
		this.numberBitmap = null;
		this.twoNumberBitmap = null;
		// Frame 2 is kept as one half of every composed entry from 11 to 20.
		this.oneNumberBitmap = YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", 2, 10);
		
	}
	
	
	public static YHNumberManager getYHNumberManager(){
		if(Manager == null)
			Manager = new YHNumberManager();
		return Manager;

	}
	
	
	public ArrayList<Bitmap> getNumberBitamp(){
		// Entries 1-10 are single frames; for 11-20, frame i-10 is combined with the cached frame
		// 2 by potoMix(1, ...); entry 21 combines frames 3 and 1. The list is never cleared, so
		// each call appends 21 more.
		for(int i = 1 ; i <= 21 ; i++){
			if(i <= 10){
				this.numberBitmap = YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", i, 10);
				this.allNumber.add(this.numberBitmap);
			}
			else if(i > 10 && i <= 20){
				this.twoNumberBitmap = YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", i-10, 10);
				this.numberBitmap = YHImageManager.getYHImageManager().potoMix(1, this.oneNumberBitmap, this.twoNumberBitmap);
				this.allNumber.add(this.numberBitmap);
			}
			else if(i == 21){
				Bitmap tempbitmap = YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", 3, 10);
				this.twoNumberBitmap = YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", 1, 10);
				this.numberBitmap = YHImageManager.getYHImageManager().potoMix(1, tempbitmap, this.twoNumberBitmap);
				this.allNumber.add(this.numberBitmap);
			}
			this.numberBitmap = null;
		}
		return this.allNumber;
	}

}
