/*
 * Callback interface; implementers are handed a mail as an integer id through ReceiveMaill.
 */
package com.pririzo.postoffice;

/**
 * PostOffice 的消息接收者
 */
public interface YHMailReceiver {
	public void ReceiveMaill(int nMailID);
}
