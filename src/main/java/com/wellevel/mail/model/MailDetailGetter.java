/*
 * Lets MailRequest.readCollection decode each element as a full MailDetail by forwarding readValue
 * to the request's buildDetail.
 */
package com.wellevel.mail.model;

import com.wellevel.net.client.NetValueReader;

class MailDetailGetter implements NetValueReader {
	final MailRequest request;

	MailDetailGetter(MailRequest request) {
		this.request = request;
	}

	@Override
	public Object readValue() {
		return readDetail();
	}

	public MailDetail readDetail() {
		return request.buildDetail();
	}
}
