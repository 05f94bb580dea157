/*
 * Holds the five account values that AccountPacket writes and reads, all set by the constructor.
 * Afterwards only the name can change, through setName; the other fields are read through getters
 * only.
 */
package com.wellevel.client.login;

import com.wellevel.client.model.Gender;

import java.util.Date;

public class AccountRecord {

    private String name;
    private String email;
    private String phone;
    private Gender role;
    private Date createdAt;

    /**
     * Parameter order matches the read order in AccountPacket.randomOffset.
     */
    public AccountRecord(String name, String email, String phone, Gender role, Date createdAt) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.role = role;
        this.createdAt = createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public Gender getRole() {
        return role;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

}
