/*
 * Holds a date and time as six int fields, which equals compares field by field.
 */
package com.pririzo.model.info;

public class YHTimeDate
{
	public int year;
	public int month;
	public int day;
	public int hour;
	public int min;
	public int sec;
	
	public void show()
	{

	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof YHTimeDate) {
			if(((YHTimeDate)o).year == this.year && ((YHTimeDate)o).year == this.year
	        		&& ((YHTimeDate)o).month== this.month	&& ((YHTimeDate)o).day== this.day
	        		&& ((YHTimeDate)o).hour == this.hour && ((YHTimeDate)o).min == this.min
	        		&& ((YHTimeDate)o).sec == this.sec)
	        {
	        	return true;
	        }
		}
		// Reached when o is not a YHTimeDate or any field differs, so here the result is true only
		// for the same instance.
		return super.equals(o);
	}
}
