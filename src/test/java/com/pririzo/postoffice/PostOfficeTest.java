/*
 * JNI_PostMail delivers mail to the receiver set on the PostOffice singleton. Setting null or
 * removing a different receiver leaves it in place, and only removing that same receiver stops
 * delivery, so 55501 and 55502 arrive but 55503 does not.
 */
package com.pririzo.postoffice;

import com.pririzo.stub.Singletons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PostOfficeTest {

	@Test
	public void mailReachesTheReceiverUntilItIsRemovedButNotByAnother() throws Exception {
		Singletons.reset();
		final List<Integer> got = new ArrayList<Integer>();
		YHMailReceiver receiver = new YHMailReceiver() {
			@Override
			public void ReceiveMaill(int nMailID) {
				got.add(nMailID);
			}
		};
		YHMailReceiver other = new YHMailReceiver() {
			@Override
			public void ReceiveMaill(int nMailID) {
			}
		};
		PostOffice.getInstance().SetReceiver(receiver);
		PostOffice.JNI_PostMail("any", 55501);
		PostOffice.getInstance().SetReceiver(null);
		PostOffice.getInstance().RemoveReceiver(other);
		PostOffice.JNI_PostMail("any", 55502);
		PostOffice.getInstance().RemoveReceiver(receiver);
		PostOffice.JNI_PostMail("any", 55503);
		assertEquals(Arrays.asList(55501, 55502), got);
	}
}
