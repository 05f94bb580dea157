/*
 * Carries one protocol message, either an ordered list of values or a bare ping/pong control code,
 * and converts it to and from a socket stream. Typed add methods append each field behind a null
 * marker (0 for null, 1 for present), and the read methods pop from the front, so sender and
 * receiver must call them in the same order. An outbound message gets its payload enum as the
 * first field, and both stream readers pop it straight after loading. PROTO_NORMAL uses Java
 * serialization of the list; PROTO_V3 and PROTO_3G use a tagged binary form whose type bytes are
 * offset by a per-message marker.
 */
package com.wellevel.net.client;

import com.wellevel.client.model.ProtocolVersion;
import com.wellevel.client.model.ServiceType;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

public class NetMessage {
	// Ping=0xFFFFFFFF, Pong=0xFFFFFFFE
	public final static Integer PING = -1;
	public final static Integer PONG = -2;
	/**
	 * At most one of the two flags is true, and only for control messages.
	 */
	private boolean pingFlag;
	private boolean pongFlag;
	private ServiceType payload;

	/**
	 * Wire values: markers 0/1 and Integer, Long, Double, Character, String or byte[] items; null
	 * for messages built from a control code.
	 */
	private Vector values;

	// Input stream:
	// --------------------------------------------------------------------------------------------
	private void readDataFields(DataInputStream input)
			throws ClosedStreamException, OversizeDataException, UnknownDataTypeException, IOException {
		DataInputStream binStream = input;

		// A negative header is a control code; otherwise it is the marker added to every type
		// byte.
		Integer m = binStream.readInt();

		// PING or PONG
		if (m < 0) {
			// Any other negative code leaves both flags false and reads nothing more.
			pingFlag = m.equals(PING);
			pongFlag = m.equals(PONG);
		}

		else {
			pingFlag = false;
			pongFlag = false;

			// Read 'n' number of elements ...
			int n = binStream.readInt();

			values = new Vector();

			for (int i = 0; i < n; i++) {
				byte bt = binStream.readByte();

				// Type bytes are marker + code with code 0..7 below the marker, so the remainder
				// gives the code; e.g. marker 40 and byte 43 give 3, an int.
				int offset = remainder(m, bt);

				Object obj = null;
				Boolean validObject = false;

				switch (offset) {
				// Codes 0 and 1 carry no data and decode to Integer 0 and 1, which is how null
				// markers and the values 0 and 1 travel.
				case 0:
					obj = 0;
					validObject = true;
					break;
				case 1:
					obj = 1;
					validObject = true;
					break;
				case 2:
					obj = binStream.readLong();
					validObject = true;
					break;
				case 3:
					obj = binStream.readInt();
					validObject = true;
					break;
				case 4:
					obj = binStream.readUTF();
					validObject = true;
					// The limit is checked after the whole string has been read from the stream.
					if (((String) obj).length() > 50 * 1000) {
						throw new OversizeDataException("string too big");
					}
					break;
				case 5:
					obj = binStream.readChar();
					validObject = true;
					break;
				case 6:
					int size = binStream.readInt();
					int bytesRead = 0;

					// Limit is 10 MiB (10,485,760 bytes), checked before the array is allocated.
					if (size <= 10 * 1024 * 1024) {
						obj = new byte[size];
					} else {
						throw new OversizeDataException("byte array too big");
					}

					// read may deliver fewer bytes than asked, so loop until full, pausing 100 ms
					// between partial reads; -1 means the stream ended.
					while (bytesRead < size) {
						int r = binStream.read((byte[]) obj, bytesRead, size - bytesRead);

						if (r < 0) {
							throw new ClosedStreamException("closed stream while reading binary data");
						}

						bytesRead += r;

						if (bytesRead < size) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
							}
						}
					}

					validObject = true;
					break;
				case 7:
					obj = binStream.readDouble();
					validObject = true;
					break;
				default:
					throw new UnknownDataTypeException("unhandled type in NetProtocolBinary: type=" + bt + " m=" + m);
				}

				if (validObject) {
					values.add(obj);
				}
			} // for

			// Pops the payload the sender placed first, leaving the remaining fields for the typed
			// readers.
			this.payload = readEnum(ServiceType.class);
		} // if
	}

	private void readObjectFields(ObjectInputStream input)
			throws UnknownDataTypeException, IOException, ClassNotFoundException {
		pingFlag = false;
		pongFlag = false;

		ObjectInputStream iStream = input;

		// A serialized Integer must be PING or PONG; a Vector becomes the value list; anything
		// else is rejected.
		Object obj = iStream.readObject();

		if (obj instanceof Integer) {
			Integer val = (Integer) obj;

			if (val.equals(PING)) {
				pingFlag = true;
			} else if (val.equals(PONG)) {
				pongFlag = true;
			} else {
				throw new UnknownDataTypeException("pingpong");
			}
		} else if (obj instanceof Vector) {
			this.values = (Vector) obj;
			payload = readEnum(ServiceType.class);
		} else {
			throw new UnknownDataTypeException("proto normal");
		}
	}

	public NetMessage(ProtocolVersion version, InputStream input)
			throws ClosedStreamException, OversizeDataException, UnknownDataTypeException, IOException,
			ClassNotFoundException {
		// Holding the stream's monitor lets concurrent constructions on one stream take whole
		// messages in turn; the stream must already be an ObjectInputStream for PROTO_NORMAL or a
		// DataInputStream otherwise, or the cast throws.
		synchronized (input) {
			switch (version) {
			case PROTO_NORMAL:
				readObjectFields((ObjectInputStream) input);
				break;

			case PROTO_V3:
				readDataFields((DataInputStream) input);
				break;

			case PROTO_3G:
				readDataFields((DataInputStream) input);
				break;
			}
		}
	}

	// Output stream:
	// -----------------------------------------------------------------------------------------
	private int randomBelow(int n) {
		// Current epoch milliseconds modulo n, so 0..n-1 for positive n.
		return (int) ((new Date().getTime()) % n);
	}

	// Time-based marker in [40, 90); each type byte is sent as marker + type code
	private int randomOffset() {
		return 40 + randomBelow(50);
	}

	private int sum(int a, int b) {
		return a + b;
	}

	private int remainder(int i, int offset) {
		// Returns offset modulo i, i.e. the type byte modulo the marker.
		return offset % i;
	}

	/**
	 * The payload goes in first, as 1, 1, ordinal, which stream readers pop before anything else.
	 */
	public NetMessage(ServiceType payload) {
		pingFlag = false;
		pongFlag = false;

		this.values = new Vector();

		this.payload = payload;

		addEnum(payload);
	}

	/**
	 * Control message only: values is null, so the field add and read methods must not be used on
	 * it.
	 */
	public NetMessage(Integer value) {
		pingFlag = value.equals(PING);
		pongFlag = value.equals(PONG);

		this.values = null;
		this.payload = null;
	}

	/**
	 * Shallow copy sharing the same Vector, so reading fields from either message consumes them
	 * from both.
	 */
	public NetMessage(NetMessage source) {
		this.pingFlag = source.pingFlag;
		this.pongFlag = source.pongFlag;
		this.payload = source.payload;
		this.values = source.values;
	}

	// message out
	private void writeControlCode(ProtocolVersion version, OutputStream output, Integer value) throws IOException {
		// A null stream is skipped; holding the stream's monitor keeps a ping or pong out of the
		// middle of a message written under the same lock.
		if (output != null) {
			synchronized (output) {
				switch (version) {
				case PROTO_NORMAL: {
					ObjectOutputStream oStream = (ObjectOutputStream) output;
					// reset clears the serialization handle table, so each object is written in
					// full rather than as a back-reference to an earlier write.
					oStream.reset();
					oStream.writeObject(value);
					oStream.flush();
				}
					break;

				case PROTO_V3: {
					DataOutputStream dataStream = (DataOutputStream) output;
					dataStream.writeInt(value);
					dataStream.flush();
				}
					break;

				case PROTO_3G: {
					DataOutputStream dataStream = (DataOutputStream) output;
					dataStream.writeInt(value);
					dataStream.flush();
				}
					break;
				}
			}
		}
	}

	public void writePing(ProtocolVersion version, OutputStream output) throws IOException {
		writeControlCode(version, output, PING);
	}

	public void writePong(ProtocolVersion version, OutputStream output) throws IOException {
		writeControlCode(version, output, PONG);
	}

	private void writeDataFields(DataOutputStream out) throws IOException {
		// With m in 40..89 and codes 0..7, every type byte lies in 40..96 and fits a signed byte.
		int m = randomOffset();

		out.writeInt(m);
		out.writeInt(values.size());

		for (Object value : values) {

			// 0 and 1 are tested first so markers travel as bare codes; equals is type-strict, so
			// Long 0 or Double 0.0 still take their own branches.
			if (value.equals(0)) {
				out.writeByte(sum(m, 0));
			} else if (value.equals(1)) {
				out.writeByte(sum(m, 1));
			}

			else if (value instanceof Integer) {
				// E.g. marker 40 and Integer 7 give type byte 43, then the four bytes of 7.
				out.writeByte(sum(m, 3));
				out.writeInt((Integer) value);
			}

			else if (value instanceof String) {
				out.writeByte(sum(m, 4));
				out.writeUTF((String) value);
			}

			else if (value instanceof Long) {
				out.writeByte(sum(m, 2));
				out.writeLong((Long) value);
			}

			else if (value instanceof Double) {
				out.writeByte(sum(m, 7));
				out.writeDouble((Double) value);
			}

			else if (value instanceof Character) {
				out.writeByte(sum(m, 5));
				out.writeChar((Character) value);
			}

			else if (value instanceof byte[]) {
				out.writeByte(sum(m, 6));

				byte[] data = (byte[]) value;
				out.writeInt(data.length);
				out.write(data);
			}

			else {
				// Booleans, enums and dates never reach here, since their add methods store them
				// as Integer or Long.
				throw new RuntimeException("unhandled type in sendMsg:" + value);
			}
		}

		out.flush();

	}

	private void writeObjectFields(ObjectOutputStream output) throws IOException {
		// Without reset, a Vector already sent would be re-sent as a back-reference and the peer
		// would keep the old contents.
		output.reset();
		output.writeObject(this.values);
		output.flush();
	}

	public void writeTo(ProtocolVersion version, OutputStream output) throws IOException {
		// PROTO_NORMAL sends the whole Vector; the binary versions send the tagged form, under the
		// same lock and casts as control codes.
		if (output != null) {
			synchronized (output) {
				switch (version) {
				case PROTO_NORMAL:
					writeObjectFields((ObjectOutputStream) output);
					break;

				case PROTO_V3:
					writeDataFields((DataOutputStream) output);
					break;

				case PROTO_3G:
					writeDataFields((DataOutputStream) output);
					break;
				}
			}
		}

	}

	// Members to read from message buffer:
	// ---------------------------------------------------------------------------
	public boolean isPing() {
		return pingFlag;
	}

	public boolean isPong() {
		return pongFlag;
	}

	public ServiceType getPayload() {
		return payload;
	}

	// Support routines:
	// ---------------------------------------------------------------------------
	public Boolean addNullMarker(Object value) {
		// Returns true for null, so callers append the real value only when it returns false.
		Boolean isNull = true;

		if (value == null) {
			values.add(0);
		} else {
			values.add(1);
			isNull = false;
		}

		return isNull;
	}

	public Boolean readNullMarker() {
		Boolean isNull = true;

		// An empty list reads as null; otherwise the front element is consumed and anything but 0
		// means present.
		if (values.size() != 0) {

			Object obj = values.get(0);

			values.remove(0);

			if (obj.equals(0)) {
				isNull = true;
			} else {
				isNull = false;
			}
		}

		return isNull;

	}

	private void addValue(Serializable value) {
		if (!addNullMarker(value)) {
			values.add(value);
		}
	}

	private Object popValue() {
		Object result = null;

		// A present value takes two elements, marker then value; null comes back for a null marker
		// or an exhausted list.
		if (!readNullMarker()) {
			if (values.size() != 0) {
				result = values.get(0);
				values.remove(0);
			}
		}

		return result;
	}

	public void addLong(Long value) {
		addValue(value);

	}

	public Long readLong() {
		Long result = null;

		// A wrong-typed element yields null but is still consumed, keeping later reads aligned;
		// readInteger, readDouble and readString do the same.
		try {
			result = (Long) popValue();
		} catch (ClassCastException exception) {
			// Can be other value ...
		}

		return result;
	}

	public void addInteger(Integer value) {
		addValue(value);
	}

	public Integer readInteger() {
		Integer result = null;

		try {
			result = (Integer) popValue();
		} catch (ClassCastException exception) {
			// Can be other value ...
		}

		return result;
	}

	public void addDouble(Double value) {
		addValue(value);
	}

	public Double readDouble() {
		Double result = null;

		try {
			result = (Double) popValue();
		} catch (ClassCastException exception) {
			// Can be other value ...
		}

		return result;
	}

	public void addString(String value) {
		addValue(value);
	}

	public String readString() {
		String result = null;

		try {
			result = (String) popValue();
		} catch (ClassCastException exception) {
			// Can be other value ...
		}

		return result;
	}

	public void addEnum(Enum value) {
		if (!addNullMarker(value)) {
			// Enums get two markers, this one and addInteger's; e.g. ordinal 2 becomes 1, 1, 2 and
			// null becomes 0.
			addInteger(value.ordinal());
		}
	}

	// Typed by the class asked for, so callers need no cast; the wire form is addEnum's
	public <E extends Enum> E readEnum(Class<E> type) {
		E result = null;

		Boolean isNull = readNullMarker();

		if (!isNull) {
			Integer value = null;

			try {
				value = readInteger();
			} catch (ClassCastException exception) {
				return null;
			}

			if (value != null) {
				// An ordinal outside 0..constants-1 yields null rather than an exception.
				if (value < 0 || value >= ((Enum[]) type.getEnumConstants()).length) {
					result = null;
				} else {
					result = type.getEnumConstants()[value];
				}
			}
		}

		return result;
	}

	public void addBytes(byte[] value) {
		addValue(value);
	}

	public byte[] readBytes() {
		// Unlike the typed readers above, a non-byte[] element throws ClassCastException here.
		return (byte[]) popValue();
	}

	public void addBoolean(Boolean value) {
		if (!addNullMarker(value)) {
			// Stored as 1, 1, then 1 or 0; readBoolean maps only 1 to true.
			addInteger(value ? 1 : 0);
		}
	}

	public Boolean readBoolean() {
		Boolean result = null;

		Boolean isNull = readNullMarker();

		if (!isNull) {
			Integer value = readInteger();

			result = value != null && value == 1;
		}

		return result;
	}

	public void addDate(Date value) {
		if (!addNullMarker(value)) {
			// Dates travel as epoch milliseconds in a Long.
			addLong(value.getTime());
		}
	}

	public Date readDate() {
		Date result = null;

		Boolean isNull = readNullMarker();

		if (!isNull) {
			Long value = this.readLong();

			if (value != null) {
				result = new Date(value.longValue());
			}
		}

		return result;
	}

	// A collection is written as a null marker, its size and then each element via the writer
	public void addCollection(Collection values, NetValueWriter writer) {
		if (!addNullMarker(values)) {
			addInteger(values.size());

			for (Object o : values) {
				// E.g. the Integer list [5, null] becomes 1, 1, 2, 1, 5, 0.
				writer.writeValue(o);
			}
		}
	}

	public Collection readCollection(NetValueReader reader) {
		Collection result = null;

		Boolean isNull = readNullMarker();

		if (!isNull) {
			result = new Vector();

			Integer size = readInteger();

			if (size != null) {
				// Stops when the list runs out, so a short message yields a shorter collection.
				for (int i = 0; i < size && values.size() != 0; i++) {
					result.add(reader.readValue());
				}
			} else {
				// A missing or non-Integer size gives null even though the marker said present.
				result = null;
			}
		}

		return result;
	}

	public Collection readStrings() {
		return readCollection(new NetStringValueReader(this));
	}

	public void addIntegers(Collection values) {
		addCollection(values, new NetIntegerValueWriter(this));
	}

	public Collection readIntegers() {
		return readCollection(new NetIntegerValueReader(this));
	}

	public void addEnums(Collection values) {
		addCollection(values, new NetEnumValueWriter(this));
	}

	@SuppressWarnings("rawtypes")
	public Collection readEnums(Class type) {
		return readCollection(new NetEnumValueReader(this, type));
	}
}
