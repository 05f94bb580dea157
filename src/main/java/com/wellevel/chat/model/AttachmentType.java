/*
 * Enumerates the two attachment kinds in the chat model: picture and audio.
 */
package com.wellevel.chat.model;

public enum AttachmentType {
	PICTURE,
	AUDIO;
}
