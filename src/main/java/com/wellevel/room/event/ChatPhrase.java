/*
 * Lists fixed chat phrases; RoomListener.notifyUserPhrase delivers one of them together with a
 * session, a prefix and a user profile.
 */
package com.wellevel.room.event;

public enum ChatPhrase {
    HELLO,
    GOOD_BYE,
    I_HAVE_TO_LEAVE_NOW,
    SORRY_I_AM_BUISY,
    LET_S_PLAY_NOW,
    LET_S_PLAY_AGAIN,
    CAN_I_PLAY_THE_NEXT_GAME,
    PLEASE_TAKE_A_SEAT,
    ARE_YOU_READY,
    LET_S_PLAY_TO_A_DIFFERENT_GAME,
    YES,
    NO,
    NICE_MOVE,
    BAD_MOVE,
    YOU_ARE_A_VERY_GOOD_PLAYER,
    CONGRATULATIONS,
    YOU_HAVE_BEEN_LUCKY,
    I_HAVE_BEEN_LUCKY,
    THANK_YOU,
    HURRY_UP_PLEASE,
    ARE_YOU_THERE,
    I_AM_HAPPY,
    I_AM_ANGRY,
    I_AM_SAD,
    IT_S_VERY_FUNNY,
    I_CAN_T_SPEAK_YOUR_LANGUAGE
}
