/*
 * Holds one enrolment cost option. parse reads only mstr, sets enrollCostIndex and builds the
 * display text, leaving the id, count and coin fields as they are.
 */
package com.pririzo.model.info;

import android.util.Log;

import com.pririzo.manager.YHPropertyManager;

public class YHMatchEnrollCostOneEnrollCostItem
{
	public int propItemIds[] = new int[0];
	public int propItemCounts[] = new int[0];
	public int enrollCostIndex = 0;
	public int goldenCoinCount = 0;
	public int yhCoinCount = 0;
	public int propCount = 0;
	public String mstr = "";

	/**
	 * The last "|||" part is the integer enrollCostIndex; the others are "name**count". Example:
	 * "金豆**100|||prop5**2|||3" sets index 3 and returns "100金豆+2个" plus the item name, if the map
	 * holds key 5.
	 */
	public String parse() {
		Log.i("YHDebug", mstr);
		String[] strs = mstr.split("\\|\\|\\|");
		StringBuffer sb = new StringBuffer("");
		// With no "|||" in mstr, the index keeps its previous value and the loop below runs zero
		// times, giving an empty string. A last part that is not an integer makes parseInt throw
		// NumberFormatException.
		if (strs.length > 1) {
			String enroll = strs[strs.length-1];
			enrollCostIndex = Integer.parseInt(enroll);
		}
		for (int i = 0; i < strs.length-1; i++) {
			
			String[] strings = strs[i].split("\\*\\*");
			if (strings.length > 1 ) {
				if (strings[0].contains("prop")) {
					// Splitting "prop5" on "prop" gives an empty first element and "5", so the id
					// is element 1. Ids missing from the property map are skipped without adding
					// text.
					String[] m_string = strings[0].split("prop");
					if (m_string.length > 1) {
						if (YHPropertyManager.getYHPropertyManager().getPropertyMap().containsKey(Integer.valueOf(m_string[1]))) {
							if(sb.length() > 0){
								sb.append("+");
							}
							sb.append(strings[1]+"个");
							PropertyInfo info = YHPropertyManager.getYHPropertyManager().getPropertyMap().get(Integer.valueOf(m_string[1]));
							sb.append(info.itemName);
						}
						
					}
					
				} else {
					if(sb.length() > 0){
						sb.append("+");
					}
					sb.append(strings[1]);
					sb.append(strings[0]);
				}
			}
		}
		return sb.toString();
	}
}
