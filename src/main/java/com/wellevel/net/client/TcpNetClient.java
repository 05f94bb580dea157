/*
 * Opens a TCP connection, choosing port and Nagle setting from the protocol version, wraps the
 * socket in a NetConnection given this client, queues a CONNECT event and starts it; send forwards
 * messages to the latest connection.
 */
package com.wellevel.net.client;

import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.ProtocolVersion;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public abstract class TcpNetClient extends BaseNetClient {
	private static final Integer connectTimeoutMs = 5000;

	private NetConnection connection = null;

	public Boolean connect(ProtocolVersion version, String host) {
		Boolean r = null;
		Integer port = null;

		Boolean niagleEnabled = null;

		switch (version) {
		case PROTO_NORMAL:
			port = AppConfig.secureConnectionPort;
			niagleEnabled = true;
			break;
		case PROTO_V3:
			// A run or test that starts its own server names its port here
			port = Integer.getInteger("wellevel.server.port", AppConfig.backupPort);
			niagleEnabled = true;
			break;
		case PROTO_3G:
			port = AppConfig.connectionPort;
			niagleEnabled = false;
			break;
		}

		try {
			InetSocketAddress netAddress = new InetSocketAddress(host, port);
			Socket socket = new Socket();
			// niagleEnabled false (PROTO_3G) sets TCP_NODELAY, so small writes go out at once
			// instead of being coalesced.
			socket.setTcpNoDelay(niagleEnabled ? false : true);
			// connection time, latency, bandwidth
			socket.setPerformancePreferences(0, 2, 1);

			socket.connect(netAddress, connectTimeoutMs);

			connection = new NetConnection(version, socket, this, false);

			// CONNECT is queued before start(), so it is ahead in the FIFO queue of any event
			// enqueued afterwards.
			enqueueConnect(connection);

			connection.start();
			r = true;
		}

		catch (SocketTimeoutException ste) {
			r = false;
		}

		catch (IOException e) {
			r = false;

		}

		catch (Exception e) {
			// Any failure, including a timeout after 5000 ms, reports false.
			r = false;
		}

		return r;
	}

	public NetConnection getConnection() {
		return connection;
	}

	public void send(NetMessage message) {
		// Checked only when assertions are enabled; otherwise sending before a successful connect
		// throws NullPointerException.
		assert connection != null;
		connection.send(message);
	}
}
