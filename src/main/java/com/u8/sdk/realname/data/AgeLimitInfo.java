/*
 * Holds one server answer about a minor's play limits: whether play is blocked now, the seconds
 * still playable, whether it is a holiday and the month's paid total. OnlineApi.query fills it and
 * AgeLimitManager reads it.
 */
package com.u8.sdk.realname.data;

/**
 * 年龄限制信息类
 */
public class AgeLimitInfo {

	private boolean limitState;// 是否处于限制状态
	private long limitLeftTimeSecs;// 还剩余多少秒可游戏（本小时内）
	private boolean holiday;// 是否节假日
	/**
	 * Boxed, but OnlineApi.query stores optLong with default 0, so it is not null when set there.
	 */
	private Long monthTotalPay;// 本月累计充值额度

	public boolean isLimitState() {
		return limitState;
	}

	public void setLimitState(boolean limitState) {
		this.limitState = limitState;
	}

	public long getLimitLeftTimeSecs() {
		return limitLeftTimeSecs;
	}

	public void setLimitLeftTimeSecs(long limitLeftTimeSecs) {
		this.limitLeftTimeSecs = limitLeftTimeSecs;
	}

	public boolean isHoliday() {
		return holiday;
	}

	public void setHoliday(boolean holiday) {
		this.holiday = holiday;
	}

	public Long getMonthTotalPay() {
		return monthTotalPay;
	}

	public void setMonthTotalPay(Long monthTotalPay) {
		this.monthTotalPay = monthTotalPay;
	}
}
