/*
 * Seven registration error codes: a taken login, three LOGIN_FORMAT checks, and three gender or
 * birthdate checks.
 */
package com.wellevel.client.login;

/**
 * Ways registration can fail.
 */
public enum RegisterError {
    LOGIN_ALREADY_TAKEN, 
    LOGIN_FORMAT_CHARS,
    LOGIN_FORMAT_LENGTH,
    LOGIN_FORMAT_FIRST_CHAR_LETTER,
    GENDER_NOT_SEIZURED,
    BIRTHDATE_NOT_SEIZURED,
    BIRTHDATE_TOO_YOUNG    
}
