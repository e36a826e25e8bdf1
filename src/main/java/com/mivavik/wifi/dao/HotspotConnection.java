/*
 * Plain data holder for one hotspot connection record: network identity, security level, position,
 * open and close times, sent and received traffic, connected count and a description. Every field
 * is a boxed type, so any of them may be null. The accessors store and return values without
 * checks.
 */
package com.mivavik.wifi.dao;

public class HotspotConnection {
    private String bssid;
    private Long closeAt;
    private Integer connectedNumber;
    private String desc;
    private Long id;
    private Double latitude;
    private Double longitude;
    private Long openAt;
    private Integer sec_level;
    private String ssid;
    private Long trafficRx;
    private Long trafficTx;

    /**
     * Leaves every field null.
     */
    public HotspotConnection() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public HotspotConnection(Long id) {
        this.id = id;
    }

    /**
     * Twelve arguments: id, ssid, bssid, sec_level, latitude, longitude, openAt, closeAt,
     * trafficTx, trafficRx, connectedNumber, desc. Tx comes before Rx here, while the fields list
     * Rx first, so two swapped Long arguments still compile without error.
     */
    public HotspotConnection(Long id, String ssid, String bssid, Integer sec_level, Double latitude, Double longitude, Long openAt, Long closeAt, Long trafficTx, Long trafficRx, Integer connectedNumber, String desc) {
        this.id = id;
        this.ssid = ssid;
        this.bssid = bssid;
        this.sec_level = sec_level;
        this.latitude = latitude;
        this.longitude = longitude;
        this.openAt = openAt;
        this.closeAt = closeAt;
        this.trafficTx = trafficTx;
        this.trafficRx = trafficRx;
        this.connectedNumber = connectedNumber;
        this.desc = desc;
    }

    public String getBssid() {
        return this.bssid;
    }

    public Long getCloseAt() {
        return this.closeAt;
    }

    public Integer getConnectedNumber() {
        return this.connectedNumber;
    }

    public String getDesc() {
        return this.desc;
    }

    public Long getId() {
        return this.id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Long getOpenAt() {
        return this.openAt;
    }

    public Integer getSec_level() {
        return this.sec_level;
    }

    public String getSsid() {
        return this.ssid;
    }

    public Long getTrafficRx() {
        return this.trafficRx;
    }

    public Long getTrafficTx() {
        return this.trafficTx;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCloseAt(Long closeAt) {
        this.closeAt = closeAt;
    }

    public void setConnectedNumber(Integer connectedNumber) {
        this.connectedNumber = connectedNumber;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOpenAt(Long openAt) {
        this.openAt = openAt;
    }

    public void setSec_level(Integer sec_level) {
        this.sec_level = sec_level;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTrafficRx(Long trafficRx) {
        this.trafficRx = trafficRx;
    }

    public void setTrafficTx(Long trafficTx) {
        this.trafficTx = trafficTx;
    }
}
