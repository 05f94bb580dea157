/*
 * A user record of id, name, gender and age that is set only through its constructors and has no
 * setters. Hashing and equality depend on userId alone, so two profiles with the same id but
 * different names or ages are interchangeable in hash-based collections.
 */
package com.wellevel.client.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private Long userId;
    private String name;
    private Gender gender;
    private Integer age;

    public UserProfile(){
        this(null, null, null, null);
    }

    public UserProfile(Long userId, String name, Gender gender, Integer age) {
        this.userId = userId;
        this.name = name;
        this.gender = gender;
        this.age = age;
    }

    public Long getUserId() { return userId; }
    public String getName() { return name; }
    public Gender getGender() { return gender; }
    public Integer getAge() { return age; }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                 * result
                 + (this.userId == null ? 0 : this.userId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;

        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else {
            UserProfile other = (UserProfile) obj;
            if (this.userId == null) {
                if (other.userId != null) {
                    result = false;
                }
            } else if (!this.userId.equals(other.userId)) {
                result = false;
            }
        }

        return result;
    }
}
