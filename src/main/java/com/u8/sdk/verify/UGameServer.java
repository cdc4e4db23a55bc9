/*
 * Holds one game server's record as strings plus an integer status, and converts it to and from
 * org.json objects. buildFromJSON fills all fourteen fields using optional lookups, so a missing
 * key never makes it fail. toJSON writes the same fourteen keys back. The two are not exact
 * inverses: put drops a null field's key, and reading that object back gives the lookup default
 * for it, not null.
 */
package com.u8.sdk.verify;

import org.json.JSONException;
import org.json.JSONObject;

public class UGameServer {
	private String serverID;		//服务器ID 唯一
	private String serverName;		//服务器名
	private String internalID;		//内部对应ID
	private String serverTags;		//服务器标签
	private String serverAddr;		//服务器地址
	private String payNotifyUrl;		//支付通知
	/**
	 * Kept as a String, so any ordering done on it as-is compares text, where "10" sorts before
	 * "9".
	 */
	private String sortIndex;		//排序ID
	/**
	 * The only numeric field; it is boxed, so it stays null until set.
	 */
	private Integer status;			//服务器状态 
	private String openTime;		//开区时间
	private String autoOpenTime;		//自动开区时间
	private String autoCloseTime;	//自动关闭时间
	private String createTime;		//建区时间
	/**
	 * Stays a single comma-separated string such as "3,5,7"; nothing in this class splits it.
	 */
	private String mergeServerIDs;	//合区ID，以","隔开
	private String extra;
	
	/**
	 * Overwrites every field from the given object. Because it only uses opt* lookups, it does not
	 * throw for absent keys despite its throws clause, and optString turns a non-string value such
	 * as 12 into "12".
	 */
	public void buildFromJSON(JSONObject json) throws JSONException{
		this.setServerID(json.optString("serverID"));		//服务器ID 唯一
		this.setServerName(json.optString("serverName"));		//服务器名
		this.setInternalID(json.optString("internalID"));		//内部对应ID
		this.setServerTags(json.optString("serverTags"));		//服务器标签
		this.setServerAddr(json.optString("serverAddr"));		//服务器地址
		this.setPayNotifyUrl(json.optString("payNotifyUrl"));		//支付通知
		this.setSortIndex(json.optString("sortIndex"));		//排序ID
		// Falls back to 0 when the key is absent or its value is not numeric, so "status":"x"
		// gives 0.
		this.setStatus(json.optInt("status", 0));			//服务器状态 
		this.setOpenTime(json.optString("openTime"));		//开区时间
		this.setAutoOpenTime(json.optString("autoOpenTime"));		//自动开区时间
		this.setAutoCloseTime(json.optString("autoCloseTime"));	//自动关闭时间
		this.setCreateTime(json.optString("createTime"));		//建区时间
		this.setMergeServerIDs(json.optString("mergeServerIDs"));	//合区ID，以","隔开
		this.setExtra(json.optString("extra"));	//附加字段
	}

	public String getAutoCloseTime() {
		return autoCloseTime;
	}


	public String getAutoOpenTime() {
		return autoOpenTime;
	}


	public String getCreateTime() {
		return createTime;
	}


	public String getExtra() {
		return extra;
	}


	public String getInternalID() {
		return internalID;
	}


	public String getMergeServerIDs() {
		return mergeServerIDs;
	}


	public String getOpenTime() {
		return openTime;
	}


	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}


	public String getServerAddr() {
		return serverAddr;
	}


	public String getServerID() {
		return serverID;
	}


	public String getServerName() {
		return serverName;
	}


	public String getServerTags() {
		return serverTags;
	}


	public String getSortIndex() {
		return sortIndex;
	}


	public Integer getStatus() {
		return status;
	}


	public void setAutoCloseTime(String autoCloseTime) {
		this.autoCloseTime = autoCloseTime;
	}


	public void setAutoOpenTime(String autoOpenTime) {
		this.autoOpenTime = autoOpenTime;
	}


	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}


	public void setExtra(String extra) {
		this.extra = extra;
	}


	public void setInternalID(String internalID) {
		this.internalID = internalID;
	}


	public void setMergeServerIDs(String mergeServerIDs) {
		this.mergeServerIDs = mergeServerIDs;
	}


	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}


	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}


	public void setServerAddr(String serverAddr) {
		this.serverAddr = serverAddr;
	}


	public void setServerID(String serverID) {
		this.serverID = serverID;
	}


	public void setServerName(String serverName) {
		this.serverName = serverName;
	}


	public void setServerTags(String serverTags) {
		this.serverTags = serverTags;
	}


	public void setSortIndex(String sortIndex) {
		this.sortIndex = sortIndex;
	}


	public void setStatus(Integer status) {
		this.status = status;
	}


	/**
	 * Builds a new object on each call, so changes made to it later do not touch this instance.
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("serverID", serverID);		//服务器ID 唯一
		json.put("serverName",serverName);		//服务器名
		json.put("internalID",internalID);		//内部对应ID
		json.put("serverTags",serverTags);		//服务器标签
		json.put("serverAddr",serverAddr);		//服务器地址
		json.put("payNotifyUrl" , payNotifyUrl);		//支付通知
		json.put("sortIndex",sortIndex);		//排序ID
		// status is an Integer, so put(String, Object) is chosen and a null status drops the key
		// instead of failing on unboxing.
		json.put("status", status);			//服务器状态 
		json.put("openTime",openTime);		//开区时间
		json.put("autoOpenTime",autoOpenTime);		//自动开区时间
		json.put("autoCloseTime",autoCloseTime);	//自动关闭时间
		json.put("createTime" , createTime);		//建区时间
		json.put("mergeServerIDs" , mergeServerIDs);	//合区ID，以","隔开
		json.put("extra" , extra);	//附加字段
		return json;
	}
	
	
}
