/*
 * Areas covered by privacy settings: invites, private chat, mail and chat attachments.
 */
package com.wellevel.b.b.usersettings;

public enum PrivacyScope {
    INVITE,
    PRIVCHAT,
    MAIL,
    PRIVCHAT_ATTACHMENT_PICTURE,
    PRIVCHAT_ATTACHMENT_AUDIO
}
