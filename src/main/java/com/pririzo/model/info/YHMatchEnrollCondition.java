/*
 * Holds match enrolment condition data; parse splits the condition text into display lines joined
 * by 或 or 且.
 */
package com.pririzo.model.info;

import android.util.Log;

import java.util.ArrayList;

public class YHMatchEnrollCondition
{
	public boolean 		 m_bExist; // Cur User exists
	public byte     m_nMember;// member?
	public ArrayList<YHMatchEnrollItem> m_ConditionItemsForNormalPlayer = new ArrayList<YHMatchEnrollItem>();
	
	public String mConditionstr = "";
	
	/**
	 * Splits on "|||", then splits each part on "**" and joins up to three fields as "a  b-c".
	 * After the first part, items containing VIP get "或  " and the others get "且   ", and blank
	 * items are dropped. Example: "等级**5|||VIP**1" gives ["等级  5", "或  VIP  1"]. The prefix
	 * depends on position rather than on kept items, so a blank first part leaves the first kept
	 * line prefixed.
	 */
	public ArrayList<String> parse() {
		ArrayList<String> enlist_condition = new ArrayList<String>();
		String[] strings = mConditionstr.split("\\|\\|\\|");
		for (int j = 0; j < strings.length; j++) {
			Log.i("YHDebug", "-----===="+strings[j]);
			String conditonItem = "";
			String[] str = strings[j].split("\\*\\*");
			if (str.length > 0) {
				conditonItem += str[0]+"  ";
			} 
			if (str.length > 1) {
				conditonItem += str[1];
			} 
			if (str.length > 2) {
				conditonItem += "-"+str[2];
			}
			if (j > 0 && !conditonItem.trim().equals("")) {
				if (conditonItem.contains("VIP")){
					conditonItem = "或  "+conditonItem ;
				}else {
					conditonItem = "且   "+conditonItem ;
				}
			}
			if (!conditonItem.trim().equals("")) {
				enlist_condition.add(conditonItem );
			}
		}
		Log.i("YHDebug", "-----===="+enlist_condition.size());
		return enlist_condition;
	}
}
