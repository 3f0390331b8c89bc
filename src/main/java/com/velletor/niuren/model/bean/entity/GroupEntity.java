/*
 * Holds one group's record as plain mutable fields, each with a getter and setter, so it can be
 * filled, read and passed around as a single Serializable object. Setters store exactly what they
 * are given without checks. Getters hand back the same references, including the three lists. No
 * serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * load.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes every object held in its lists, so each element must itself
 * be serializable at that moment or writing fails with NotSerializableException.
 */
public class GroupEntity implements Serializable {

    /**
     * Numeric fields are primitives, so one that was never set reads as 0 rather than null, and
     * callers cannot tell an unset value from a real zero.
     */
    private int id;

    private int groupOwner;

    private int chatRoomId;

    /**
     * String fields start as null when never set, so readers must allow for null here and in the
     * other string fields.
     */
    private String headImg;

    private String groupName;

    private String groupContent;

    private String groupPic;

    /**
     * groupMonth and groupPrice are independent ints; nothing in this class derives one from the
     * other or from groupEndTime.
     */
    private int groupMonth;

    private int groupPrice;

    private int groupUserCount;

    /**
     * joinTeamState, userJoinState, topState, privateState, groupEndState, auditState and
     * defaultInviteState are bare ints with no range enforced here; any value, including a
     * negative one, is stored as given.
     */
    private int joinTeamState;

    private int userJoinState;

    private int topState;

    /**
     * Coordinates are doubles while distance is a String, and nothing recomputes distance from
     * them, so changing longitude or latitude leaves distance as it was.
     */
    private double longitude;

    private double latitude;

    private String address;

    private String distance;

    private int privateState;

    private int groupEndState;

    private int auditState;

    private int defaultInviteState;

    /**
     * groupEndTime and createTime are longs stored as given; the class never compares them with
     * each other or with the current time.
     */
    private long groupEndTime;

    private long createTime;

    /**
     * The five tbGroupFk strings are stored and returned as given, with no link between them.
     */
    private String tbGroupFk1;
    private String tbGroupFk2;
    private String tbGroupFk3;
    private String tbGroupFk4;
    private String tbGroupFk5;

    /**
     * The lists start as null, not empty, so callers must null-check before iterating.
     */
    private List<GroupContentEntity> groupContentList;

    private List<GroupUserEntity> groupUserList;

    /**
     * groupUserList and groupEasyUserList hold the same element type but are separate references;
     * setting one does not touch the other.
     */
    private List<GroupUserEntity> groupEasyUserList;

    /**
     * Returns the stored list itself, so changes a caller makes through it show up in this object.
     */
    public List<GroupUserEntity> getGroupEasyUserList() {
        return groupEasyUserList;
    }

    public void setGroupEasyUserList(List<GroupUserEntity> groupEasyUserList) {
        this.groupEasyUserList = groupEasyUserList;
    }

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public List<GroupContentEntity> getGroupContentList() {
        return groupContentList;
    }

    public int getDefaultInviteState() {
        return defaultInviteState;
    }

    public void setDefaultInviteState(int defaultInviteState) {
        this.defaultInviteState = defaultInviteState;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes to that list are seen here
     * too.
     */
    public void setGroupContentList(List<GroupContentEntity> groupContentList) {
        this.groupContentList = groupContentList;
    }

    public int getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(int groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getGroupEndState() {
        return groupEndState;
    }

    public void setGroupEndState(int groupEndState) {
        this.groupEndState = groupEndState;
    }

    public int getGroupMonth() {
        return groupMonth;
    }

    public void setGroupMonth(int groupMonth) {
        this.groupMonth = groupMonth;
    }

    public int getGroupUserCount() {
        return groupUserCount;
    }

    /**
     * groupUserCount is kept apart from groupUserList, so setting one does not update the other
     * and the two can disagree.
     */
    public void setGroupUserCount(int groupUserCount) {
        this.groupUserCount = groupUserCount;
    }

    public int getUserJoinState() {
        return userJoinState;
    }

    public void setUserJoinState(int userJoinState) {
        this.userJoinState = userJoinState;
    }

    public List<GroupUserEntity> getGroupUserList() {
        return groupUserList;
    }

    public void setGroupUserList(List<GroupUserEntity> groupUserList) {
        this.groupUserList = groupUserList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrivateState() {
        return privateState;
    }

    public void setPrivateState(int privateState) {
        this.privateState = privateState;
    }

    public long getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(long groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getJoinTeamState() {
        return joinTeamState;
    }

    public void setJoinTeamState(int joinTeamState) {
        this.joinTeamState = joinTeamState;
    }

    public String getGroupContent() {
        return groupContent;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    public int getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(int groupOwner) {
        this.groupOwner = groupOwner;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTbGroupFk5() {
        return tbGroupFk5;
    }

    public void setTbGroupFk5(String tbGroupFk5) {
        this.tbGroupFk5 = tbGroupFk5;
    }

    public String getTbGroupFk4() {
        return tbGroupFk4;
    }

    public void setTbGroupFk4(String tbGroupFk4) {
        this.tbGroupFk4 = tbGroupFk4;
    }

    public String getTbGroupFk3() {
        return tbGroupFk3;
    }

    public void setTbGroupFk3(String tbGroupFk3) {
        this.tbGroupFk3 = tbGroupFk3;
    }

    public String getTbGroupFk2() {
        return tbGroupFk2;
    }

    public void setTbGroupFk2(String tbGroupFk2) {
        this.tbGroupFk2 = tbGroupFk2;
    }

    public String getTbGroupFk1() {
        return tbGroupFk1;
    }

    public void setTbGroupFk1(String tbGroupFk1) {
        this.tbGroupFk1 = tbGroupFk1;
    }
}
