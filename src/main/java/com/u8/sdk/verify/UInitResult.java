/*
 * Carries the custom parameters, server timestamp and IP from an initialization result, and
 * records the local clock when it is built.
 */
package com.u8.sdk.verify;

/**
 * 初始化结果
 */
public class UInitResult {
	/** 自定义参数 */
	private String remoteParams;
	/** 服务器时间 **/
	private String timestamp;
	/** 本地时间：创建时记录 **/
	private String localTimestamp;
	/** 初始化返回的Ip地址 */
	private String ip;
	
	public UInitResult (String remoteParams, String timestamp, String ip){
		this.remoteParams = remoteParams;
		this.timestamp = timestamp;
		// Epoch milliseconds as a decimal string, taken at construction; setLocalTimestamp can
		// replace it later.
		this.localTimestamp = System.currentTimeMillis() + "";	//获取本地时间
		this.ip = ip;
	}
	
	public String getIp() {
		return ip;
	}
	public String getLocalTimestamp() {
		return localTimestamp;
	}
	
	public String getRemoteParams() {
		return remoteParams;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public void setLocalTimestamp(String localTimestamp) {
		this.localTimestamp = localTimestamp;
	}
	
	public void setRemoteParams(String remoteParams) {
		this.remoteParams = remoteParams;
	}
	
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
