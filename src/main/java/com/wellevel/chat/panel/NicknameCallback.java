/*
 * Receives the nickname that LoginDialog's OK button confirms, already trimmed.
 */
package com.wellevel.chat.panel;

public interface NicknameCallback
{

void onNicknameChosen (String nickname);

}
