/*
 * Gathers the program's shared fixed values in one place: integer layer levels for the game's
 * views, two card-dealing speed values, the name of the settings preference file, and a set of
 * string action names for activities. The class holds only static fields, so callers read them
 * directly from the class with no instance needed.
 */
package com.pririzo.constant;

/**
 * The layer values are not declared in numeric order. For example, LOADINGGAME_LAYER is 80 while
 * NUMBER_LAYER, declared after it, is 45. Likewise DIALOG_LAYER at 70 is higher than
 * EXPRESSION_LAYER at 59, which comes later in the list. Compare the numbers themselves, not their
 * position in the list.
 */
public class Constant {

	/** @Fields 背景层(底层) */
	public static final int BACKGROUND_LAYER = 0;
	/** @Fields 不响应触摸屏层 */
	public static final int OTHERONTHOUCH_LAYER = 10;
	/** @Fields 普通牌*/
	public static final int CARD_LAYER = 20;
	/** @Fields  手牌层*/
	public static final int CARD_HAND_LAYER = 21;
	/** @Fields  计时器*/
	public static final int TIMER_LAYER = 24;
	/** @Fields  打出的牌*/
	public static final int PLAY_CARD = 25;
	/** @Fields 提示层 */
	public static final int PROMPTVIEW_LAYER = 30;
	/** @Fields 部件层 */
	public static final int COMPONET_LAYER = 40;
	/** @Fields 加载层 */
	public static final int LOADINGGAME_LAYER = 80;
	/** @Fields 数字层 */
	public static final int NUMBER_LAYER = 45;
	/** @Fields 按钮层 */
	public static final int BUTTON_LAYER = 56;
	/** @Fields 顶层工具条*/
	public static final int TOP_TOOL_LAYER = 55;
	/** @Fields 对话框,*/
	public static final int DIALOG_LAYER = 70;
	/** @Fields 表情层1 */
	public static final int EXPRESSION_LAYER = 59;
	/** @Fields 表情层2 */
	public static final int EXPRESSION_LAYER2 = 62;
	/** @Fields 文字层 */
	public static final int WORD_LAYER = 57;
	/** @Fields 显示说话 */
	public static final int SAYWORD_LAYER = 58;
	/** @Fields 触摸对话框*/
	public static final int TOUCH_DIALOG_LAYER = 60;
	
	/** @Fields 发牌速度*/
	public static final int ON_DRAW_SPEED = 40;
	/** @Fields 发牌轨迹速度*/
	public static final int CARD_SPEED = 200;
	/** @Fields 设置首选项储存文件名 */
	public static final String SETTINGS_PRE_STR = "YH_settings_preference";
	
	/**
	 * Each action string is "com.pririzo.activity." followed by the field's own name. For example,
	 * ACTION_YHLoginActivity holds "com.pririzo.activity.ACTION_YHLoginActivity". A new entry
	 * should follow the same pattern.
	 */
	public static String ACTION_YHFlashActivity = "com.pririzo.activity.ACTION_YHFlashActivity";
	public static String ACTION_YHUpdateActivity = "com.pririzo.activity.ACTION_YHUpdateActivity";
	public static String ACTION_YHLoginActivity = "com.pririzo.activity.ACTION_YHLoginActivity";
	public static String ACTION_YHRegisterActivity = "com.pririzo.activity.ACTION_YHRegisterActivity";
	public static String ACTION_YHCardValidataActivity = "com.pririzo.activity.ACTION_YHCardValidataActivity";
	public static String ACTION_YHPhoneValidataActivity = "com.pririzo.activity.ACTION_YHPhoneValidataActivity";
	public static String ACTION_YHPersonCenterActivity = "com.pririzo.activity.ACTION_YHPersonCenterActivity";
	public static String ACTION_YHWealthActivity =  "com.pririzo.activity.ACTION_YHWealthActivity";
	public static String ACTION_PririZoTipsActivity =  "com.pririzo.activity.ACTION_PririZoTipsActivity";
	public static String ACTION_YHReviseDataActivity = "com.pririzo.activity.ACTION_YHReviseDataActivity";
	public static String ACTION_YHJewelBoxActivity = "com.pririzo.activity.ACTION_YHJewelBoxActivity";
	public static String ACTION_YHSettingActivity = "com.pririzo.activity.ACTION_YHSettingActivity";
	public static String ACTION_YHPlayRoomActivirty = "com.pririzo.activity.ACTION_YHPlayRoomActivirty";
	public static String ACTION_PririZoWaitActivity = "com.pririzo.activity.ACTION_PririZoWaitActivity";
	public static String ACTION_PririZoLoadActivity = "com.pririzo.activity.ACTION_PririZoLoadActivity";
	public static String ACTION_PririZoActivity = "com.pririzo.activity.ACTION_PririZoActivity";
	/**
	 * This last entry keeps the same pattern as the others, with the field name appended after the
	 * common prefix.
	 */
	public static String ACTION_YHRechargeActivity = "com.pririzo.activity.ACTION_YHRechargeActivity";

}
