/*
 * Holds device and app details as plain strings that callers set and read back one field at a
 * time, with toString rendering them as one quoted line. No method checks or transforms a value;
 * each setter simply replaces the field, so a caller can overwrite a default with null or any
 * text.
 */
package com.sollemex.sixsix.model.Entity;

public class PhoneInfo {

    /**
     * productName：6666_android
     * androidNo：Android 设备码
     * channelNo：渠道号
     * uid：用户ID
     * versionNo：当前版本号
     */
    private String productName = "6666_android";
    /**
     * This field and the wifi, device, model and memory fields below start as empty strings, so an
     * unset one reads back as "" rather than null.
     */
    private String action = "";
    private String versionNo = "";
    private String channelNo = "";
    private String androidNo = "";

    private String wifiMac = "";
    private String wifiName = "";
    /**
     * osVersion has no initializer, so it reads as null until setOsVersion is called, unlike the
     * empty-string defaults around it.
     */
    private String osVersion;
    private String deviceId = "";
    private String phoneModel = "";
    private String memorySize = "";
    /**
     * uid also starts as null and changes only through setUid.
     */
    private String uid;

    public String getAction() {
        return action;
    }

    public String getAndroidNo() {
        return androidNo;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMemorySize() {
        return memorySize;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getProductName() {
        return productName;
    }

    public String getUid() {
        return uid;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAndroidNo(String androidNo) {
        this.androidNo = androidNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMemorySize(String memorySize) {
        this.memorySize = memorySize;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    /**
     * Calling this replaces the fixed default given at the declaration, and passing null leaves
     * productName null.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Builds the text by concatenation and wraps each value in single quotes; a null field prints
     * as the word null, so an instance whose uid was never set ends with uid='null'}.
     */
    @Override
    public String toString() {
        return "PhoneInfo{" +
                "productName='" + productName + '\'' +
                ", action='" + action + '\'' +
                ", versionNo='" + versionNo + '\'' +
                ", channelNo='" + channelNo + '\'' +
                ", androidNo='" + androidNo + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", wifiName='" + wifiName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", memorySize='" + memorySize + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
