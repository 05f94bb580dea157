/*
 * Keys for shared labels. AppConfig.getCommonString translates every one of them.
 */
package com.wellevel.client.model;

public enum CommonString {
    OK,
    CANCEL,
    CLOSE,
    YES,
    NO,
    SAVE,
    PLEASE_WAIT,
    DOWNLOADING,
    SEND
}
