/*
 * Profile fields sent when editing a user, from nickname and personal details through
 * qualification data to a five-part location running from country down to street address. Every
 * field is a String, including sex and age, so callers pass codes or numbers as text. There are
 * only setters, and a field never set stays null.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 编辑用户资料
 */
public class EditTenantRequestVo extends RequestVo {

    private String nickName;
    private String sex;
    /**
     * Age is text, for example "30", not a number; no range is checked here.
     */
    private String age;
    private String education;
    private String job;
    private String hobby;
    private String wechatId;
    private String moduleId;
    private String serviceSector;
    private String territory;
    private String qualificationName;
    private String qualificationNum;
    private String country;
    private String province;
    private String city;
    private String area;
    private String address;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setServiceSector(String serviceSector) {
        this.serviceSector = serviceSector;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public void setQualificationNum(String qualificationNum) {
        this.qualificationNum = qualificationNum;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
