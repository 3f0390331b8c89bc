package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class PositionEntity implements Serializable {

    public String address;
    public String area;
    public String city;
    public String country;
    public double latitue;
    public double longitude;
    public String province;
    public String redpackDistance;
    public String redpackDistanceName;

    public String getRedpackDistanceName() {
        return redpackDistanceName;
    }
}
