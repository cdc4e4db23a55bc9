/*
 * Models one notice message with a popup position code, and converts it to and from org.json
 * objects. buildFromJSON needs id, title, content, createTime and popupPos, and throws
 * JSONException if any of them is missing; customInfo and sortIndex are optional. toJSON writes
 * all seven keys, and leaves out any whose value is null.
 */
package com.u8.sdk.verify;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage{
	
	/**
	 * Codes for popupPos. buildFromJSON stores whatever integer arrives and does not check it
	 * against these five.
	 */
	public static final int POPUP_POS_NONE = 0;
	public static final int POPUP_POS_INIT = 1;
	public static final int POPUP_POS_LOGIN = 2;
	public static final int POPUP_POS_ENTER_GAME = 3;
	public static final int POPUP_POS_PAY = 4;
	
	private Integer id;
	private String title;
	private String content;
	private String createTime;
	private Integer popupPos;	//公告弹出位置（见 POPUP_POS_* 常量）
	private String customInfo;	//自定义参数
	/**
	 * Starts at 0, which matches optInt's default for an absent key, so a new message and one
	 * parsed without sortIndex agree.
	 */
	private Integer sortIndex = 0;
	
	/**
	 * Setters run in order, so a missing required key throws after earlier fields were
	 * overwritten; with no "content", id and title are already updated.
	 */
	public void buildFromJSON(JSONObject json) throws JSONException{
		this.setId(json.getInt("id"));
		this.setTitle(json.getString("title"));
		this.setContent(json.getString("content"));
		this.setCreateTime(json.getString("createTime"));
		this.setPopupPos(json.getInt("popupPos"));
		this.setCustomInfo(json.optString("customInfo"));
		this.setSortIndex(json.optInt("sortIndex"));
	}
	
	
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCustomInfo() {
		return customInfo;
	}
	public Integer getId() {
		return id;
	}
	public Integer getPopupPos() {
		return popupPos;
	}
	public Integer getSortIndex() {
		return sortIndex;
	}
	public String getTitle() {
		return title;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPopupPos(Integer popupPos) {
		this.popupPos = popupPos;
	}
	public void setSortIndex(Integer sortIndex) {
		this.sortIndex = sortIndex;
	}
	public void setTitle(String title) {
		this.title = title;
	} 
	
	public JSONObject toJSON() throws JSONException{
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("title", title);
		json.put("content", content);
		json.put("createTime", createTime);
		json.put("popupPos", popupPos);
		json.put("customInfo", customInfo);
		json.put("sortIndex", sortIndex);
		return json;
	}
}
