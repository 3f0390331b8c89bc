/*
 * Collects a full dating profile for one edit request. It holds head image, name and basic data,
 * body measurements, star sign and zodiac, education and work, family, property and religion
 * status, hobbies, hometown, contact details, three free-text sections, a long-distance choice and
 * an album. Every value is a string except the album, which is an ArrayList of strings. Each field
 * is set through its own setter.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.ArrayList;

/**
 * 编辑交友资料
 */
public class EditKaiXinMapInfoRequestVo extends RequestVo {

    private String headImg;//头像
    private String nickname;//昵称
    private String sex;
    /**
     * Age and birth date are separate strings, and nothing here checks that they agree.
     */
    private String age;
    private String birthDate;//出生年月
    /**
     * Height and weight are strings; this class does not parse them, check them or fix their
     * units.
     */
    private String height;//身高
    private String weight;//体重
    private String chestCircle;//胸围
    private String waistCircle;//腰围
    private String buttockCircle;//臀围
    private String constellation;//星座
    private String zodiac;//属相
    private String education;//学历
    private String school;//毕业院校
    private String job;//职业
    private String yearPay;//年薪
    /**
     * This status field and the ones after it are strings, not booleans or enums, and they stay
     * null until set.
     */
    private String marryState;//婚姻状况
    private String childrenState;//子女状况
    private String onlyState;//是否独生
    private String buyHouseState;//购房状况
    private String buyCarState;//购车状况
    private String religion;//宗教信仰
    private String hobby;//爱好
    private String homeAddress;//家乡
    /**
     * Phone and WeChat id are stored as given, with no format check here.
     */
    private String phone;
    private String wechatId;
    /**
     * Three free-text fields follow: about me, ideal partner and dating declaration.
     */
    private String meContent;//自我介绍
    private String idealContent;//理想对象
    private String makeContent;//交友宣言
    /**
     * Long-distance acceptance is held as a string, like the other state fields.
     */
    private String deviationState;//是否接受异地
    /**
     * The album setter stores the caller's ArrayList reference, so later edits to that list show
     * here.
     */
    private ArrayList<String> friendImgList;//相册

    /**
     * This is the only getter in the class, so the head image is the one field readable from
     * outside.
     */
    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setChestCircle(String chestCircle) {
        this.chestCircle = chestCircle;
    }

    public void setWaistCircle(String waistCircle) {
        this.waistCircle = waistCircle;
    }

    public void setButtockCircle(String buttockCircle) {
        this.buttockCircle = buttockCircle;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setYearPay(String yearPay) {
        this.yearPay = yearPay;
    }

    public void setMarryState(String marryState) {
        this.marryState = marryState;
    }

    public void setChildrenState(String childrenState) {
        this.childrenState = childrenState;
    }

    public void setOnlyState(String onlyState) {
        this.onlyState = onlyState;
    }

    public void setBuyHouseState(String buyHouseState) {
        this.buyHouseState = buyHouseState;
    }

    public void setBuyCarState(String buyCarState) {
        this.buyCarState = buyCarState;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setMeContent(String meContent) {
        this.meContent = meContent;
    }

    public void setIdealContent(String idealContent) {
        this.idealContent = idealContent;
    }

    public void setMakeContent(String makeContent) {
        this.makeContent = makeContent;
    }

    public void setDeviationState(String deviationState) {
        this.deviationState = deviationState;
    }

    public void setFriendImgList(ArrayList<String> friendImgList) {
        this.friendImgList = friendImgList;
    }
}
