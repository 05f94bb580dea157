/*
 * Adapts a ForumPacket to NetValueReader, so each readValue call decodes one TopicRecord from that
 * packet and returns it as an Object.
 */
package com.wellevel.b.b.forum;

import com.wellevel.net.client.NetValueReader;

class ComposeSupplier implements NetValueReader {
	final ForumPacket packet;

	ComposeSupplier(ForumPacket packet) {
		this.packet = packet;
	}

	@Override
	public Object readValue() {
		return readTopic();
	}

	public TopicRecord readTopic() {
		return packet.readTopic();
	}
}
