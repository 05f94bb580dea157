package com.wellevel.client.login;

import java.io.Serializable;

public class UserProfile implements Serializable {
    
    private Integer userId = null;        
    private String login = null;
    private String password = null;
    private String email = null;
    private String nickname = null;
    private String firstName = null;
    private String lastName = null;
    private String phone = null;
    private String address = null;
    private String city = null;
    private String country = null;
    private String zip = null;
    private String website = null;
    private String avatar = null;
    private String bio = null;
    
    /** Constructor. */
    public UserProfile() { }

    /** @return The profile's user identification number. */
    public Integer getUserId() {
        return userId;
    }

    /** @param userId The profile's user identification number. */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /** @return The profile's login. */
    public String getLogin() {
        return login;
    }

    /** @param login The profile's login. */
    public void setLogin(String login) {
        this.login = login;
    }

    /** @return The profile's password. */
    public String getPassword() {
        return password;
    }

    /** @param password The profile's password. */
    public void setPassword(String password) {
        this.password = password;
    }

    /** @return The profile's email. */
    public String getEmail() {
        return email;
    }

    /** @param email The profile's email. */
    public void setEmail(String email) {
        this.email = email;
    }

    /** @return The profile's nickname. */
    public String getNickname() {
        return nickname;
    }

    /** @param nickname The profile's nickname. */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** @return The profile's first name. */    
    public String getFirstName() {
        return firstName;
    }

    /** @param firstName The profile's first name. */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /** @return The profile's last name. */     
    public String getLastName() {
        return lastName;
    }

    /** @param lastName The profile's last name. */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** @return The profile's phone number. */ 
    public String getPhone() {
        return phone;
    }

    /** @param phone The profile's phone number. */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** @return The profile's address. */ 
    public String getAddress() {
        return address;
    }

    /** @return The profile's city. */ 
    public String getCity() {
        return city;
    }

    /** @return The profile's country. */ 
    public String getCountry() {
        return country;
    }

    /** @param country The profile's country. */
    public void setCountry(String country) {
        this.country = country;
    }

    /** @return The profile's zip code. */ 
    public String getZip() {
        return zip;
    }

    /** @param zip The profile's zip code. */
    public void setZip(String zip) {
        this.zip = zip;
    }
    
    /** @return The user profile's website. */
    public String getWebsite() {
        return website;
    }

    /** @param website The updated website (URL). */
    public void setWebsite(String website) {
        this.website = website;
    }

    /** @return The user profile's avatar. */
    public String getAvatar() {
        return avatar;
    }

    /** @param avatar The updated avatar. */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** @return The user profile's bio. */
    public String getBio() {
        return bio;
    }

    /** @param bio The updated biography. */
    public void setBio(String bio) {
        this.bio = bio;
    }

}
