/*
 * Holds one city record with two prices, a begin and end time, an area id and name, and a status.
 * It links to a user and a partner both as ids and as nested objects. Every accessor just stores
 * or returns its field, and serializing an instance also writes the nested UserDataBean and
 * RedpackPartnerEntity, so both must be serializable.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing fields changes the derived one and breaks loading
 * of older serialized records.
 */
public class RedpackCityEntity implements Serializable {

	private int redpackCityId;

	/**
	 * citySumPrice and redpackCityPrice are separate ints, and neither is derived from the other
	 * here.
	 */
	private int citySumPrice;

	/**
	 * cityBeginTime and cityEndTime are stored without being compared, so an end before the begin
	 * is accepted.
	 */
	private long cityBeginTime;

	private long cityEndTime;

	private int redpackCityPrice;

	/**
	 * redpackPartnerId and the redpackPartner object are set separately, and nothing keeps the two
	 * in step.
	 */
	private int redpackPartnerId;

	public UserDataBean getUser() {
		return user;
	}

	public void setUser(UserDataBean user) {
		this.user = user;
	}

	private UserDataBean user;


	/**
	 * userId and the user object are likewise independent; setting one does not update the other.
	 */
	private int userId;

	private int areaId;

	private String areaName;

	private long createTime;

	private int status;

	public int getRedpackCityId() {
		return redpackCityId;
	}

	public void setRedpackCityId(int redpackCityId) {
		this.redpackCityId = redpackCityId;
	}

	public int getCitySumPrice() {
		return citySumPrice;
	}

	public void setCitySumPrice(int citySumPrice) {
		this.citySumPrice = citySumPrice;
	}

	public long getCityBeginTime() {
		return cityBeginTime;
	}

	public void setCityBeginTime(long cityBeginTime) {
		this.cityBeginTime = cityBeginTime;
	}

	public long getCityEndTime() {
		return cityEndTime;
	}

	public void setCityEndTime(long cityEndTime) {
		this.cityEndTime = cityEndTime;
	}

	public int getRedpackCityPrice() {
		return redpackCityPrice;
	}

	public void setRedpackCityPrice(int redpackCityPrice) {
		this.redpackCityPrice = redpackCityPrice;
	}

	public int getRedpackPartnerId() {
		return redpackPartnerId;
	}

	public void setRedpackPartnerId(int redpackPartnerId) {
		this.redpackPartnerId = redpackPartnerId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public RedpackPartnerEntity getRedpackPartner() {
		return redpackPartner;
	}

	public void setRedpackPartner(RedpackPartnerEntity redpackPartner) {
		this.redpackPartner = redpackPartner;
	}

	private RedpackPartnerEntity redpackPartner;
}
