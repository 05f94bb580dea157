/*
 * Names one user list limit, MAX_USERLIST_LIST_LENGTH, as an enum constant.
 */
package com.wellevel.b.b.userlist;

public enum UserListLimit {

    MAX_USERLIST_LIST_LENGTH

}
