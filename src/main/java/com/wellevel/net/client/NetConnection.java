/*
 * Runs one socket as three threads: a writer draining the outgoing queue, a pinger sending a PING
 * every 20 seconds, and a reader that answers pings, drops pongs and forwards everything else to
 * the sink. The writer and pinger are created in the constructor, and all three start in start().
 * PROTO_NORMAL uses object streams; other versions use buffered data streams. Every loop checks
 * the volatile closed flag, which close() sets once.
 */
package com.wellevel.net.client;

import com.wellevel.client.model.ProtocolVersion;
import com.wellevel.common.session.Session;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One socket with a reader, a writer and a ping thread. Sends are queued, so they may come before
 * start(); PINGs are answered here and never reach the sink. The first failure closes the socket
 * and hands one disconnect to the sink; disconnect() closes it without one.
 */
public class NetConnection {
	private static final long pingIntervalMs = 20000;
	/**
	 * Allow-list for deserialization: a class outside it makes resolveClass throw, which ends the
	 * read loop.
	 */
	private static final List<String> MESSAGE_CLASSES = Arrays.asList("java.util.Vector", "[Ljava.lang.Object;",
			"java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Double", "java.lang.Character", "[B");

	private ProtocolVersion version;
	private Socket socket;
	private NetEventSink sink;
	private Long sessionId = null;
	private Session session = null;
	private InputStream input;
	private OutputStream output;
	/**
	 * The queue is unbounded, so send() never blocks, and messages queued before start() wait here
	 * for the writer.
	 */
	private BlockingQueue<NetMessage> outgoing = new LinkedBlockingQueue<NetMessage>();
	private Thread writer;
	private Thread pinger;
	private volatile boolean closed = false;

	public NetConnection(ProtocolVersion version, Socket socket, NetEventSink sink, boolean serverSide) {
		this.version = version;
		this.socket = socket;
		this.sink = sink;
		writer = new Thread(new ConnectionWriterTask(this), "ANetThreadWriter");
		pinger = new Thread(new ConnectionPingTask(this), "ANetThreadPing");
	}

	public void start() throws IOException {
		if (version == ProtocolVersion.PROTO_NORMAL) {
			// The peer's ObjectInputStream waits for this header.
			ObjectOutputStream objectOutput = new ObjectOutputStream(socket.getOutputStream());
			objectOutput.flush();
			output = objectOutput;
			// The input is built after the header is flushed because this constructor blocks until
			// the peer's header arrives; if both ends built their input first, each would wait on
			// the other.
			input = new ObjectInputStream(socket.getInputStream()) {
				// Only the classes a NetMessage is made of: a Vector of numbers, chars, strings and bytes.
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!MESSAGE_CLASSES.contains(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "not a message class");
					}
					return super.resolveClass(desc);
				}
			};
		} else {
			output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		}

		// The threads start only after both streams exist, since every loop uses them.
		writer.start();
		pinger.start();
		new Thread(new ConnectionReaderTask(this), "ANetThreadReader").start();
	}

	public void send(NetMessage message) {
		outgoing.add(message);
	}

	public void attachSession(Session session) {
		this.session = session;
	}

	public void disconnect(Session session) {
		close(false);
	}

	void readLoop() {
		try {
			while (!closed) {
				// Each iteration blocks until a whole message is parsed; any exception, including
				// one from a closed socket, ends the loop.
				NetMessage message = new NetMessage(version, input);

				if (message.isPing()) {
					message.writePong(version, output);
				} else if (!message.isPong()) {
					sink.enqueueMessage(sessionId, message);
				}
			}
		} catch (Exception e) {
		}

		close(true);
	}

	void writeLoop() {
		try {
			while (!closed) {
				// take() blocks while the queue is empty; the interrupt from close() wakes it with
				// an exception, which ends the loop.
				outgoing.take().writeTo(version, output);
			}
		} catch (Exception e) {
		}

		close(true);
	}

	void pingLoop() {
		try {
			while (!closed) {
				// The sleep comes first, so the first ping goes out 20 s after start; an interrupt
				// during the sleep ends the loop.
				Thread.sleep(pingIntervalMs);
				new NetMessage(NetMessage.PING).writePing(version, output);
			}
		} catch (Exception e) {
		}

		close(true);
	}

	/**
	 * Synchronized together with the closed check, so loops that fail at the same time run the
	 * shutdown body only once.
	 */
	private synchronized void close(boolean lost) {
		if (!closed) {
			closed = true;

			try {
				// Closing the socket unblocks the reader, which is never interrupted.
				socket.close();
			} catch (IOException e) {
			}

			writer.interrupt();
			pinger.interrupt();

			if (lost) {
				sink.enqueueDisconnect(this);
			}
		}
	}
}
