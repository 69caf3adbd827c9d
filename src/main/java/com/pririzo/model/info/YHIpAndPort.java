/*
 * A server address, with both the IP and the port kept as strings.
 */
package com.pririzo.model.info;

public class YHIpAndPort {
	public String str_ip;
	public String str_port;
}
