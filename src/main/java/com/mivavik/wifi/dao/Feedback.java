/*
 * Plain data holder for a feedback entry: id, email, content, category and submit date. Its
 * getters and setters do no checking.
 */
package com.mivavik.wifi.dao;

public class Feedback {
    private String category;
    private String content;
    private String email;
    private Long id;
    /**
     * The submit date is kept as a String, and no format is applied here, so whoever reads it does
     * any parsing.
     */
    private String submit_date;

    public Feedback() {
    }

    public Feedback(Long id) {
        this.id = id;
    }

    /**
     * The arguments come in the order id, email, content, category, date, which differs from the
     * order the fields are declared in.
     */
    public Feedback(Long id, String email, String content, String category, String submit_date) {
        this.id = id;
        this.email = email;
        this.content = content;
        this.category = category;
        this.submit_date = submit_date;
    }

    public String getCategory() {
        return this.category;
    }

    public String getContent() {
        return this.content;
    }

    public String getEmail() {
        return this.email;
    }

    public Long getId() {
        return this.id;
    }

    public String getSubmit_date() {
        return this.submit_date;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }
}
