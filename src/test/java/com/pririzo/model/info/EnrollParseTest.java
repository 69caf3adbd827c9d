/*
 * Checks how the two enrollment classes split "|||"-separated items and "**"-separated fields into
 * display text. setUp resets the singletons and sets the application so each test starts from the
 * same state.
 */
package com.pririzo.model.info;

import com.pririzo.YHGamingInfo;
import com.pririzo.stub.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EnrollParseTest {

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		YHGamingInfo.getYHGamingInfo().setApplication(RuntimeEnvironment.getApplication());
	}

	@Test
	public void conditionJoinsFieldsAndMarksLaterItemsOrForVipAndForOthers() {
		YHMatchEnrollCondition c = new YHMatchEnrollCondition();
		// The first item joins its numbers with a dash; VIP is marked with one connective and
		// later items with another; "| | |" is not a separator and stays in the text.
		c.mConditionstr = "等级**5**10|||VIP**2|||金豆**100| | |";
		assertEquals(Arrays.asList("等级  5-10", "或  VIP  2", "且   金豆  100| | |"), c.parse());
		// An empty first item yields no line, and B, though the only line, is marked as a later
		// item.
		c.mConditionstr = "|||B**1";
		assertEquals(Arrays.asList("且   B  1"), c.parse());
	}

	@Test
	public void costItemReadsTheIndexAndNamesPropsFromTheMap() {
		YHMatchEnrollCostOneEnrollCostItem item = new YHMatchEnrollCostOneEnrollCostItem();
		item.mstr = "金豆**100|||prop1**2|||3";
		// The third part is read as the cost index, and prop1 is shown by the name its map gives.
		assertEquals("100金豆+2个" + PROP1, item.parse());
		assertEquals(3, item.enrollCostIndex);
		item.mstr = "金豆**100";
		// Without an index part the result is empty and the earlier index stays.
		assertEquals("", item.parse());
		assertEquals(3, item.enrollCostIndex);
	}

	private static final String PROP1 = "道具1";
}
