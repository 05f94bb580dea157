/*
 * Adapts a ForumPacket to NetValueReader, so each readValue call decodes one PostRecord from that
 * packet and returns it as an Object.
 */
package com.wellevel.b.b.forum;

import com.wellevel.net.client.NetValueReader;

class MailboxSupplier implements NetValueReader {
	final ForumPacket packet;

	MailboxSupplier(ForumPacket packet) {
		this.packet = packet;
	}

	@Override
	public Object readValue() {
		return readPost();
	}

	public PostRecord readPost() {
		return packet.readPost();
	}
}
