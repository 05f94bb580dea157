/*
 * Collects lowercase keyword fragments from every ad request config and scans the device's
 * /etc/hosts file for a line containing any of them. On a match it sends a message to the host,
 * sets the client status, waits five seconds on the calling thread and exits the client. If the
 * hosts file is missing or cannot be read, the scan ends without any action.
 */
package com.wellevel.pool.ads;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.ads2.AdRequestConfig;
import com.wellevel.ads2.AdsSettingsBundle;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

public class AdBlockDetector {

	private ClientBase client;
	private String[] keywords;

	/**
	 * Null and blank keywords are dropped, and the rest are trimmed and lowercased in config
	 * order.
	 */
	public AdBlockDetector(ClientBase client, AdsSettingsBundle settingsBundle) {
		this.client = client;

		Vector frags = new Vector();
		for (AdRequestConfig request : (Collection<AdRequestConfig>) settingsBundle.getSettings()) {
			String keywords = request.getKeywords();
			if (keywords != null) {
				keywords = keywords.trim().toLowerCase(Locale.US);
				if (keywords.length() > 0) {
					frags.add(keywords);
				}
			}
		}

		this.keywords = new String[frags.size()];
		int idx = 0;
		for (Object frag : frags) {
			this.keywords[idx] = (String) frag;
			idx++;
		}
	}

	/**
	 * With no keywords, found stays false and nothing happens. The break leaves only the keyword
	 * loop, so every line is still read after a match.
	 */
	public void detectAdBlocker() {
		final int BUFFER_SIZE = 1000;
		Boolean found = false;

		String str;

		try {
			BufferedReader in = new BufferedReader(
					new InputStreamReader(new FileInputStream("/etc/hosts")), BUFFER_SIZE);

			while ((str = in.readLine()) != null) {
				str = str.toLowerCase(Locale.US);
				for (String keyword : keywords) {
					if (str.contains(keyword.toLowerCase(Locale.US))) {
						found = true;
						break;
					}
				}
			}

			in.close();

			if (found) {
				client.sendToHost("Ad blocker detected.");
				client.setStatus("ERROR SYSTEM 124");
				try {
					// An interrupt cuts the five-second wait short, but exit still follows.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
				}
				client.exit();
			}

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
}
