/*
 * Shows a help screen with a back button, a row of nine category buttons and a list of
 * question/answer entries. ACT_onCreate inflates the layout, sizes the views from device scale
 * factors, and fills two parallel lists with the kehuduan entries. It then hands those lists to a
 * MyHelpAdapter and attaches the listeners. The category buttons behave as a radio group: the
 * selected flag and the btn_2 background mark the current one. Clicking a different category
 * clears and refills the shared lists, notifies the adapter and scrolls the list to the top. The
 * back button swaps its drawable while pressed and finishes the activity on release.
 */
package com.pririzo.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.util.MResource;

import java.util.ArrayList;

/**
 * Every listener reads the view fields below, so setUpView must assign them before setListener
 * runs.
 */
public class PririZoTipsActivity extends YHActivity 
{
	/**
	 * Back button whose background switches between goback state 1 (normal) and state 2 (pressed)
	 * in the touch listener; its size comes from the state-1 bitmap.
	 */
	ImageButton back_tips;
	
	/**
	 * Category buttons. After setup exactly one is selected; it carries background btn_2 and the
	 * others carry btn_1. Each click handler checks isSelected() to skip reloading the category
	 * already shown.
	 */
	Button zhuce,mibao,bisai,kehuduan;
	Button youxi,paixing,jiaofen,chupai,jiesuan;
	
	/**
	 * List that shows the current category's entries; it is found in setUpView and gets its
	 * adapter in ACT_onCreate.
	 */
	ListView tipsList;
	/**
	 * Built once from questionList and answerList; every category handler calls
	 * notifyDataSetChanged on it after refilling those lists.
	 */
	MyHelpAdapter myAdapter;
	
	/**
	 * Parallel to answerList: entry i here pairs with entry i there, and every refill leaves both
	 * lists the same length. An empty string here marks an entry that has only answer text.
	 * Handlers only clear and refill these two objects and never reassign them, because the
	 * adapter was built from them.
	 */
	ArrayList<String> questionList;
	ArrayList<String> answerList;
	
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState)
	{
		// The layout id is resolved by name through MResource rather than through a generated
		// R.layout constant.
		setContentView(MResource.getIdByName("layout", "gametips"));
		// Must run before setAdapter below, because tipsList is only assigned inside setUpView.
		setUpView();
		// Both lists must exist before initData, which appends to them.
		questionList = new ArrayList<String>();
		answerList = new ArrayList<String>();
		initData();
		// The first content is the kehuduan set from initData, which matches the kehuduan button
		// that setUpView marks as selected.
		myAdapter = new MyHelpAdapter(this,questionList,answerList);
		tipsList.setAdapter(myAdapter);
		// Listeners are attached last because the category handlers call myAdapter, which is only
		// non-null from the line above.
		setListener();
		
	}
	
	/**
	 * Finds every view and scales base pixel sizes by the device manager's width and height scale
	 * factors. Each (int) cast truncates: with a height scale of 1.333, 80 becomes 106.64 and then
	 * 106.
	 */
	private void setUpView()
	{
		RelativeLayout tipsTitleLayout = (RelativeLayout)findViewById(MResource.getIdByName("id", "tipstitle_layout"));
		// The cast assumes the title bar sits in a LinearLayout. The params are edited in place
		// without setLayoutParams, which takes effect because this runs in onCreate, before the
		// first layout pass.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tipsTitleLayout.getLayoutParams();
		// The title bar gets the same scaled 80-pixel height as the category buttons.
		params.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);
		back_tips = (ImageButton)findViewById(MResource.getIdByName("id", "back_tips"));
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)back_tips.getLayoutParams();
		// The back button takes the state-1 bitmap's own size, scaled. A 60x60 bitmap with scales
		// 1.5 and 1.25 gives 90 wide by 75 high.
		param.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		param.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		// Starts in the normal (state 1) drawable; the touch listener switches it to state 2 on
		// press.
		back_tips.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
		zhuce = (Button)findViewById(MResource.getIdByName("id", "login_tips"));
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)zhuce.getLayoutParams();
		// Most category buttons share a base size of 192x80. With a width scale of 1.5 the width
		// becomes 288.
		params1.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params1.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		mibao = (Button)findViewById(MResource.getIdByName("id", "card_tips"));
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)mibao.getLayoutParams();
		params2.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params2.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		bisai = (Button)findViewById(MResource.getIdByName("id", "game_tips"));
		LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)bisai.getLayoutParams();
		params3.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params3.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		kehuduan = (Button)findViewById(MResource.getIdByName("id", "cilent_tips"));
		LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)kehuduan.getLayoutParams();
		// kehuduan gets twice the base width, 384, so at a width scale of 1.5 it is 576 pixels
		// wide against 288 for the others.
		params4.width = (int)(384 * YHDeviceManager.getInstance().widthScale_IMG);
		params4.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		youxi = (Button)findViewById(MResource.getIdByName("id","gameinfo_tips"));
		LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)youxi.getLayoutParams();
		params5.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params5.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		paixing = (Button)findViewById(MResource.getIdByName("id","cardinfo_tips"));
		LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams)paixing.getLayoutParams();
		params6.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params6.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		jiaofen = (Button)findViewById(MResource.getIdByName("id","jiaofen_tips"));
		LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams)jiaofen.getLayoutParams();
		params7.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params7.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		chupai = (Button)findViewById(MResource.getIdByName("id","chupai_tips"));
		LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams)chupai.getLayoutParams();
		params8.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params8.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		jiesuan = (Button)findViewById(MResource.getIdByName("id","jiesuan_tips"));
		LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams)jiesuan.getLayoutParams();
		params9.width = (int)(192 * YHDeviceManager.getInstance().widthScale_IMG);
		params9.height = (int)(80 * YHDeviceManager.getInstance().heightScale_IMG);
		
		// Initial backgrounds: only kehuduan gets btn_2, consistent with its selected flag below
		// and with the entries loaded by initData.
		zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
		mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
		bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
		kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
		youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
		paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
		jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
		chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
		jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
		// Assigned here; ACT_onCreate sets its adapter right after this method returns.
		tipsList = (ListView)findViewById(MResource.getIdByName("id","tips_list"));
		
		// Marks the startup category as selected so that a kehuduan tap right after opening is
		// ignored rather than rebuilding identical content.
		kehuduan.setSelected(true);
	}
	
	/**
	 * Appends six kehuduan pairs, with q0n at the same index as a0n. It does not clear, so callers
	 * clear first: ACT_onCreate passes fresh lists and the kehuduan handler clears before calling.
	 * Two calls without a clear would leave twelve entries.
	 */
	private void initData()
	{
		
		questionList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_q01")));
		questionList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_q02")));
		questionList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_q03")));
		questionList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_q04")));
		questionList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_q05")));
		questionList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_q06")));
		answerList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_a01")));
		answerList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_a02")));
		answerList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_a03")));
		answerList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_a04")));
		answerList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_a05")));
		answerList.add(getResources().getString(MResource.getIdByName("string", "kehuduan_a06")));
		
	}
	
	private void setListener()
	{
		// The back button uses a touch listener rather than a click listener so it can show the
		// pressed drawable while the finger is down.
		back_tips.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Press: switch to the state-2 drawable.
				if (event.getAction()==MotionEvent.ACTION_DOWN) 
				{
					back_tips.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
				}else if (event.getAction()==MotionEvent.ACTION_UP)
				{
					// Release: restore the state-1 drawable, then close this screen.
					back_tips.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
					finish();
				}
				// Returning false leaves the event to ImageButton's own handling. Because the
				// button is clickable, it accepts the ACTION_DOWN, so the ACTION_UP still reaches
				// this listener. Other actions, such as ACTION_MOVE, fall through unchanged.
				return false;
			}
		});
		
		// Every category handler follows the same steps: skip if already selected, set the
		// selected flags and backgrounds so only this button is marked, clear and refill both
		// lists in step, notify the adapter, and scroll to the top.
		zhuce.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Skips the work when this category is already showing, so a repeat tap keeps the
				// current scroll position.
				if (!zhuce.isSelected()) 
				{
					// All nine flags are written explicitly so that exactly one stays selected
					// whatever the previous state was.
					zhuce.setSelected(true);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);
					
					// Backgrounds mirror the flags: btn_2 for the selected button and btn_1 for
					// the rest.
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					// Both lists are cleared before either is refilled, so the adapter never sees
					// stale entries mixed with new ones.
					questionList.clear();
					answerList.clear();
					
					// Nine entries: positions 0–2 and 6–8 have an empty question and only answer
					// text, while positions 3–5 pair zhuce_q04–q06 with their answers.
					questionList.add("");
					questionList.add("");
					questionList.add("");
					questionList.add(getResources().getString(MResource.getIdByName("string", "zhuce_q04")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "zhuce_q05")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "zhuce_q06")));
					questionList.add("");
					questionList.add("");
					questionList.add("");
					
					// Order must match the question positions: zhuce_a04 lands at index 3, beside
					// zhuce_q04.
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_01")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_02")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_03")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_a04")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_a05")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_a06")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_07")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_08")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "zhuce_09")));
					
					// Notifying redraws the list from the refilled data; setSelection(0) then
					// returns it to the first entry instead of keeping the old category's scroll
					// offset.
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		
		mibao.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				if (!mibao.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(true);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					questionList.clear();
					answerList.clear();
					
					// A single entry with an empty question and the mibao_01 answer.
					questionList.add("");
					answerList.add(getResources().getString(MResource.getIdByName("string", "mibao_01")));
					
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		
		bisai.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if (!bisai.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(true);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					questionList.clear();
					answerList.clear();
					// Five question/answer pairs, followed by a sixth entry with an empty question
					// and the bisai_06 answer, for six in each list.
					questionList.add(getResources().getString(MResource.getIdByName("string", "bisai_q01")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "bisai_q02")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "bisai_q03")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "bisai_q04")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "bisai_q05")));
					questionList.add("");
					answerList.add(getResources().getString(MResource.getIdByName("string", "bisai_a01")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "bisai_a02")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "bisai_a03")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "bisai_a04")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "bisai_a05")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "bisai_06")));
					
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		
		kehuduan.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (!kehuduan.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(true);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					questionList.clear();
					answerList.clear();
					
					// Reuses initData after the clear, which restores exactly the six entries
					// shown at startup.
					initData();
					myAdapter.notifyDataSetChanged();
					// Returns the list to the first entry, as in the other category handlers.
					tipsList.setSelection(0);
				}
				
			}
		});
		
		youxi.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (!youxi.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(true);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					questionList.clear();
					answerList.clear();
					
					// A single entry with an empty question and the youxi answer.
					questionList.add("");
					answerList.add(getResources().getString(MResource.getIdByName("string", "youxi")));
					
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		
		paixing.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (!paixing.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(true);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					questionList.clear();
					answerList.clear();
					
					// Nine pairs, with paixing_q0n at the same index as paixing_a0n.
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q01")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q02")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q03")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q04")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q05")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q06")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q07")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q08")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "paixing_q09")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a01")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a02")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a03")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a04")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a05")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a06")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a07")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a08")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "paixing_a09")));
					
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		
		jiaofen.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (!jiaofen.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(true);
					chupai.setSelected(false);
					jiesuan.setSelected(false);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					questionList.clear();
					answerList.clear();
					
					// Three entries: index 0 has an empty question with the jiaofen answer, then
					// jiaofen_q01 and q02 pair with a01 and a02 at indexes 1 and 2.
					questionList.add("");
					questionList.add(getResources().getString(MResource.getIdByName("string", "jiaofen_q01")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "jiaofen_q02")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "jiaofen")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "jiaofen_a01")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "jiaofen_a02")));
					
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
				
			}
		});
		
		chupai.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (!chupai.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(true);;
					jiesuan.setSelected(false);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					
					questionList.clear();
					answerList.clear();
					
					// Three entries, each with an empty question, paired in order with chupai_01
					// to chupai_03.
					questionList.add("");
					questionList.add("");
					questionList.add("");
					answerList.add(getResources().getString(MResource.getIdByName("string", "chupai_01")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "chupai_02")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "chupai_03")));
					
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		
		jiesuan.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (!jiesuan.isSelected()) 
				{
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(true);
					
					zhuce.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					mibao.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					bisai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					kehuduan.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					youxi.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);;
					paixing.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiaofen.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					chupai.setBackgroundResource(R.drawable.pririzo_gametips_btn_1);
					jiesuan.setBackgroundResource(R.drawable.pririzo_gametips_btn_2);
					
					questionList.clear();
					answerList.clear();
					
					// Two pairs: jiesuan_q01 with a01 and jiesuan_q02 with a02.
					questionList.add(getResources().getString(MResource.getIdByName("string", "jiesuan_q01")));
					questionList.add(getResources().getString(MResource.getIdByName("string", "jiesuan_q02")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "jiesuan_a01")));
					answerList.add(getResources().getString(MResource.getIdByName("string", "jiesuan_a02")));
					
					// As in every category handler, notify after both lists are complete, then
					// scroll to the top.
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		
	}
	
}
