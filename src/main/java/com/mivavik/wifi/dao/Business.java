/*
 * Plain data holder for one row of the BUSINESS table, which BusinessDao reads and writes. The
 * getters and setters do no checking.
 */
package com.mivavik.wifi.dao;

public class Business {
    /**
     * The boxed Long fields may be null and map to nullable columns. type is an int because its
     * column is NOT NULL.
     */
    private Long endTime;
    /**
     * id stays null until an insert, when BusinessDao writes the generated row id back into it.
     */
    private Long id;
    private Long startTime;
    private String storePath;
    private int type;
    private String url;

    public Business() {
    }

    public Business(Long id) {
        this.id = id;
    }

    public Business(Long id, int type, Long startTime, Long endTime, String url, String storePath) {
        this.id = id;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.storePath = storePath;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public Long getId() {
        return this.id;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public String getStorePath() {
        return this.storePath;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStorePath(String storePath) {
        this.storePath = storePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
