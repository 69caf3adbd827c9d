/*
 * Adapter that shows a list of strings as text rows and tracks one selected row, drawn in a
 * highlight colour. It also listens to the list's scrolling. When a touch scroll starts or the
 * list settles, the row below the first visible one becomes selected, the list snaps to the first
 * visible row, and the game UI is told to update. getCurrentItem returns the selected entry as an
 * int.
 */
package com.pririzo.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHUiManager;

import java.util.ArrayList;

public class YHScrollAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
	private Context mcontext;
	// Before any scroll the first row is the first visible one, so the row below it is selected.
	private int mCurrentPos = 1;
	ArrayList<String> setcoin;
	private ListView mlist;
	public YHScrollAdapter(Context context,ListView list,ArrayList<String> setcoin){
		this.mcontext = context;
		this.mlist = list;
		this.setcoin = setcoin;
	}
	public void setSetcoin(ArrayList<String> setcoin){
		this.setcoin = setcoin;
		notifyDataSetChanged();
	}
	/**
	 * The entry at mCurrentPos must exist and be either empty, giving 0, or a decimal integer,
	 * since Integer.parseInt throws NumberFormatException on anything else.
	 */
	public int getCurrentItem(){
		Log.i("zhadan", "获取adapter数据");
		int getcoin = 0;
		if(!"".equals(setcoin.get(mCurrentPos))){
			Log.i("zhadan", "获取adapter数据"+Integer.parseInt(setcoin.get(mCurrentPos)));
			getcoin = Integer.parseInt(setcoin.get(mCurrentPos));
		}
		
		return getcoin;
	}
	@Override
	public int getCount() {
		return setcoin.size();
	}

	@Override
	public Object getItem(int position) {
		return setcoin.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			TextView tv = new TextView(mcontext);
			tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT , AbsListView.LayoutParams.MATCH_PARENT));
			tv.setTextSize(20);
			tv.setPadding((int)(50*YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
			tv.setHeight((int)(49*YHDeviceManager.getInstance().heightScale_IMG));
			tv.setTextColor(Color.rgb(144, 198, 236));
			tv.setGravity(Gravity.CENTER_VERTICAL);
			convertView = tv;
		}
		((TextView)convertView).setText(setcoin.get(position));
		// The else branch is needed because recycled views keep the colour from the row they
		// showed before.
		if(mCurrentPos == position){
			((TextView)convertView).setTextColor(Color.rgb(254, 219, 151));
		}
		else{
			((TextView)convertView).setTextColor(Color.rgb(144, 198, 236));
		}
		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.i("zhadan", "scrollState = "+scrollState);
		switch(scrollState){
		case SCROLL_STATE_FLING: break;
		case SCROLL_STATE_TOUCH_SCROLL:
		// Example: first visible position 3 makes row 4 selected, and setSelection(3) then aligns
		// row 3 to the top, dropping any partial scroll offset; the height and top values are only
		// logged.
		case SCROLL_STATE_IDLE: 
			int firstPostion = view.getFirstVisiblePosition();
			Log.i("zhadan", "firstPostion"+firstPostion);
			View firstChild = view.getChildAt(0);
			int height = firstChild.getHeight();
			int top = -firstChild.getTop();
			Log.i("zhadan", "height = "+height+"  top = "+top);
			// Calling this before mCurrentPos is updated still colours the new row, because the
			// rows are rebuilt in a later layout pass.
			notifyDataSetChanged();
			mCurrentPos = firstPostion+1;
			YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Updata_SetCoin);
			mlist.setSelection(firstPostion);
			break;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		
	}
}
