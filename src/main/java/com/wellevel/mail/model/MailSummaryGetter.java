/*
 * Lets MailRequest.readCollection decode each element as a MailSummary by forwarding readValue to
 * the request's randomOffset.
 */
package com.wellevel.mail.model;

import com.wellevel.net.client.NetValueReader;

class MailSummaryGetter implements NetValueReader {
	final MailRequest request;

	MailSummaryGetter(MailRequest request) {
		this.request = request;
	}

	@Override
	public Object readValue() {
		return readSummary();
	}

	public MailSummary readSummary() {
		return request.randomOffset();
	}
}
