/*
 * Names the four kinds of action a chat panel's menu can offer.
 */
package com.wellevel.chat.panel;

public enum ActionType
{

TRANSLATE,
SMILEY,
PICTURE,
AUDIO

}
