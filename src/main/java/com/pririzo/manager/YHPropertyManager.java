/*
 * Builds a map from item id to PropertyInfo once, when the shared instance is first requested, by
 * reading a UTF-8 text asset of id=name lines. Only the itemName of each PropertyInfo is filled,
 * and getPropertyMap returns the live map, not a copy.
 */
package com.pririzo.manager;

import com.pririzo.YHGamingInfo;
import com.pririzo.model.info.PropertyInfo;
import com.pririzo.util.YHLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 道具管理: 道具id到道具信息的表, 从 assets 的 props.txt 读出 (每行 "id=名字", # 开头为注释)
 */
public class YHPropertyManager {

	private static YHPropertyManager Manager;

	private HashMap<Integer, PropertyInfo> propertyMap;

	private YHPropertyManager() {
		propertyMap = new HashMap<Integer, PropertyInfo>();
		load("props.txt");
	}

	public static YHPropertyManager getYHPropertyManager() {
		if (Manager == null)
			Manager = new YHPropertyManager();
		return Manager;
	}

	public HashMap<Integer, PropertyInfo> getPropertyMap() {
		return propertyMap;
	}

	private void load(String fileName) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(YHGamingInfo.getYHGamingInfo()
					.getApplication().getAssets().open(fileName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int index = line.indexOf('=');
				// This skips blank lines, # comments, lines with no '=' (index -1) and lines with
				// an empty id (index 0). The line "12 = Rest card" gives id 12 and name "Rest
				// card". A repeated id overwrites the earlier entry.
				if (line.length() == 0 || line.startsWith("#") || index <= 0) {
					continue;
				}
				PropertyInfo info = new PropertyInfo();
				info.itemName = line.substring(index + 1).trim();
				// A non-numeric id throws NumberFormatException, which the IOException handler
				// does not catch, so it leaves the constructor after the finally closes the
				// reader.
				propertyMap.put(Integer.valueOf(line.substring(0, index).trim()), info);
			}
		} catch (IOException e) {
			// A missing or unreadable file leaves the map holding only the lines read so far,
			// which may be none.
			YHLog.e("YHPropertyManager", "cannot read " + fileName);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
