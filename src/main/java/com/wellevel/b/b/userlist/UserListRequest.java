/*
 * Request kinds for user lists: get, add, remove, or accept or deny pending.
 */
package com.wellevel.b.b.userlist;

public enum UserListRequest {

    GET_USERLIST,
    ADD_TO_USERLIST,
    REMOVE_FROM_USERLIST,
    ACCEPT_PENDING,
    DENY_PENDING
}
