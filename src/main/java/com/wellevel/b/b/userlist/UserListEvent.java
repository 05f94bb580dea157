/*
 * Event kinds for user lists: list received, add denied and window opened.
 */
package com.wellevel.b.b.userlist;

public enum UserListEvent {

    ON_USERLIST_RECEIVED,
    ON_USERLIST_ADD_DENIED,
    ON_OPEN_WINDOW
        
}
