/*
 * An item record holding only its name, also returned by getItemName.
 */
package com.pririzo.model.info;

//道具
public class PropertyInfo {
	public String itemName;

	public String getItemName() {
		return itemName;
	}
}
