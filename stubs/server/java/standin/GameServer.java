/*
 * STAND-IN GAME SERVER. This is not the product's game server, which is not part of this project:
 * it is a small program of its own that lets the client's code run, in tests (started in-process)
 * and alone (main). It binds only to loopback and speaks the client's PROTO_V3 wire format with a
 * codec of its own. It keeps accounts in memory and answers login (with empty accepted user lists,
 * as it keeps none), the rooms of the lobby chat and of each game's lobby, and private chat; it
 * decides no game rules and reads and ignores every other message. It records what each client
 * sent, and a test can push any message to a logged-in user.
 * It never sends on its own what makes the client exit (REMOTEDEBUG, BOARDCOL, CHAT2, unknown events).
 */

package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameServer {
    /** The client's port for its protocol PROTO_V3 (AppConfig.backupPort). */
    public static final int DEFAULT_PORT = 59387;
    /** The client's own version (AppConfig.clientVersion). */
    public static final int CLIENT_VERSION = 142;
    public static final String TOS = "Terms of service of the stand-in game server.";

    // Ordinals of the client's enums (client/model/ServiceType, client/login/RequestType, AppEvent,
    // RegisterError, ConnectionError, room/event/RoomCommand, RoomEvent, chat/model/PrivateChat*)
    private static final int USER = 0, CHAT = 1, PRIVCHAT = 3, USERLIST = 5, REMOTEDEBUG = 14, LAST_SERVICE = 24;
    private static final List<Integer> ROOM_SERVICES = Arrays.asList(1, 2, 8, 9, 10, 13, 15, 16, 17, 18, 19, 20);
    private static final int LOGOUT = 1, REGISTER = 3, LOGIN = 4, GET_TOS = 5, ASK_START_APP = 6;
    private static final int START_APP = 0, REGISTER_OK = 1, LOGIN_OK = 2, LOGIN_ERROR = 3, LOGOUT_OK = 4,
            REGISTER_ERROR = 6, ON_TOS_RECEIVED = 7;
    private static final int LOGIN_ALREADY_TAKEN = 0, GENDER_NOT_SEIZURED = 4, BIRTHDATE_NOT_SEIZURED = 5;
    private static final int GET_ROOMS_LIST = 0, JOIN_ROOM = 1, LEAVE_ROOM = 2, SEND_ROOM_MESSAGE = 3,
            SEND_ROOM_MESSAGE_AUTO_TRANSLATED = 4;
    private static final int ON_ROOMS_LIST_RECEIVED = 0, ON_ROOM_USERS_LIST_RECEIVED = 1, ON_ROOM_USER_JOINED = 2,
            ON_ROOM_USER_LEFT = 3, ON_ROOM_JOINED = 4, ON_ROOM_NEW_HOST = 7, ON_ROOM_MSG_RECEIVED = 8;
    private static final int ON_PRIVATE_CHAT_MESSAGE_NOT_SENT = 2;
    // b/b/userlist: UserListEvent, UserListKind, UserListEntryState
    private static final int ON_USERLIST_RECEIVED = 0, BOOKY = 0, BUDDY = 1, ACCEPTED = 0;

    /** Rooms in one page of a rooms list. */
    private static final int PAGE_SIZE = 10;
    private static final int PING = -1, PONG = -2;
    /** The writer's m: each value's type byte is m + type code (net.md §2.2). */
    private static final int M = 40;

    private final Random random = new Random();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Conn> online = new HashMap<>();
    private final Map<Integer, Map<String, Room>> rooms = new HashMap<>();
    private final List<Conn> conns = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private long nextId = 1;
    private int requiredVersion = CLIENT_VERSION;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    // Test API
    // ---------------------------------------------------------------------------------------------

    /** Starts listening on 127.0.0.1 at the port (0: a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "standin-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return serverSocket.getLocalPort();
    }

    public synchronized int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Closes the listening socket and every connection. */
    public synchronized void stop() {
        close(serverSocket);
        for (Conn c : conns) {
            close(c.socket);
        }
    }

    /** Closes the user's connection, as a lost network would. */
    public synchronized void drop(String user) {
        close(online.get(user).socket);
    }

    /** The version sent in START_APP; a client older than it shows the update dialog. */
    public synchronized void setRequiredVersion(int version) {
        requiredVersion = version;
    }

    /** Every message the user (null: any connection) sent so far, as its plain values. */
    public synchronized List<List<Object>> sent(String user) {
        List<List<Object>> result = new ArrayList<>();
        for (Record r : records) {
            if (user == null || user.equals(r.user)) {
                result.add(r.values);
            }
        }
        return result;
    }

    /**
     * Waits for the first message from the user (null: any connection) that starts with the prefix
     * and that no earlier waitFor returned; returns its values, or null after the timeout.
     */
    public synchronized List<Object> waitFor(String user, List<Object> prefix, long timeoutMillis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            for (Record r : records) {
                if (!r.taken && (user == null || user.equals(r.user)) && r.values.size() >= prefix.size()
                        && r.values.subList(0, prefix.size()).equals(prefix)) {
                    r.taken = true;
                    return r.values;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /** Sends a message (built with Values, ServiceType first) to the user, who must be logged in. */
    public void push(String user, List<Object> values) throws IOException {
        Integer service = new Values(values).readEnum();
        if (service == null || service == REMOTEDEBUG || service > LAST_SERVICE) {
            throw new IllegalArgumentException("the client exits on service " + service);
        }
        Conn c;
        synchronized (this) {
            c = online.get(user);
        }
        if (c == null) {
            throw new IllegalArgumentException(user + " is not logged in");
        }
        c.write(encode(values));
    }

    /** Starts the server alone: [port (default 59387)] [required version (default 142)]. */
    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer();
        if (args.length > 1) {
            server.setRequiredVersion(Integer.parseInt(args[1]));
        }
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in game server listening on 127.0.0.1:" + port);
        server.acceptThread.join();
    }

    // Connections and codec
    // ---------------------------------------------------------------------------------------------

    private void acceptLoop() {
        try {
            while (true) {
                Conn c = new Conn(serverSocket.accept());
                synchronized (this) {
                    conns.add(c);
                }
                Thread t = new Thread(c, "standin-client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    /** One frame: int m, int n, then n values, each a type byte m + code and its data. */
    private static byte[] encode(List<Object> values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(M);
        out.writeInt(values.size());
        for (Object value : values) {
            if (value.equals(0)) {
                out.writeByte(M);
            } else if (value.equals(1)) {
                out.writeByte(M + 1);
            } else if (value instanceof Long) {
                out.writeByte(M + 2);
                out.writeLong((Long) value);
            } else if (value instanceof Integer) {
                out.writeByte(M + 3);
                out.writeInt((Integer) value);
            } else if (value instanceof String) {
                out.writeByte(M + 4);
                out.writeUTF((String) value);
            } else if (value instanceof Character) {
                out.writeByte(M + 5);
                out.writeChar((Character) value);
            } else if (value instanceof byte[]) {
                out.writeByte(M + 6);
                out.writeInt(((byte[]) value).length);
                out.write((byte[]) value);
            } else if (value instanceof Double) {
                out.writeByte(M + 7);
                out.writeDouble((Double) value);
            } else {
                throw new IllegalArgumentException("no wire type for " + value);
            }
        }
        return bytes.toByteArray();
    }

    private static List<Object> decode(DataInputStream in, int m) throws IOException {
        int n = in.readInt();
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            byte type = in.readByte();
            switch (type % m) {
            case 0:
                values.add(0);
                break;
            case 1:
                values.add(1);
                break;
            case 2:
                values.add(in.readLong());
                break;
            case 3:
                values.add(in.readInt());
                break;
            case 4:
                values.add(in.readUTF());
                break;
            case 5:
                values.add(in.readChar());
                break;
            case 6:
                int size = in.readInt();
                if (size < 0 || size > 10 * 1024 * 1024) {
                    throw new IOException("byte array of " + size);
                }
                byte[] data = new byte[size];
                in.readFully(data);
                values.add(data);
                break;
            case 7:
                values.add(in.readDouble());
                break;
            default:
                throw new IOException("unknown type " + type + " for m=" + m);
            }
        }
        return values;
    }

    private final class Conn implements Runnable {
        final Socket socket;
        final OutputStream out;
        String user;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            out = new BufferedOutputStream(socket.getOutputStream());
        }

        synchronized void write(byte[] frame) throws IOException {
            out.write(frame);
            out.flush();
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    int m = in.readInt();
                    if (m < 0) {
                        if (m == PING) {
                            write(new byte[] { -1, -1, -1, (byte) PONG });
                        }
                        continue;
                    }
                    List<Object> values = Collections.unmodifiableList(decode(in, m));
                    synchronized (GameServer.this) {
                        String before = user;
                        try {
                            handle(this, new Values(values));
                        } catch (RuntimeException e) {
                            // a message this server does not read: ignored
                        }
                        records.add(new Record(before != null ? before : user, values));
                        GameServer.this.notifyAll();
                    }
                }
            } catch (IOException e) {
                // the client closed the connection
            } finally {
                close(socket);
                synchronized (GameServer.this) {
                    signOut(this);
                    conns.remove(this);
                }
            }
        }
    }

    private static final class Record {
        final String user;
        final List<Object> values;
        boolean taken;

        Record(String user, List<Object> values) {
            this.user = user;
            this.values = values;
        }
    }

    private static final class Account {
        final Long id;
        final String name;
        final String hash;
        final Integer gender;
        final Date birthdate;
        boolean loggedOnce;

        Account(Long id, String name, String hash, Integer gender, Date birthdate) {
            this.id = id;
            this.name = name;
            this.hash = hash;
            this.gender = gender;
            this.birthdate = birthdate;
        }
    }

    private static final class Room {
        final String name;
        final Integer visibility;
        final String host;
        final Date created = new Date();
        final List<String> members = new ArrayList<>();

        Room(String name, Integer visibility, String host) {
            this.name = name;
            this.visibility = visibility;
            this.host = host;
        }
    }

    // Messages (called holding this server's lock)
    // ---------------------------------------------------------------------------------------------

    private void send(Conn c, Values message) {
        try {
            c.write(encode(message.list()));
        } catch (IOException e) {
            close(c.socket);
        }
    }

    private void send(String user, Values message) {
        Conn c = online.get(user);
        if (c != null) {
            send(c, message);
        }
    }

    private static Values message(int service, int event) {
        return new Values().addEnum(service).addEnum(event);
    }

    private static Values roomEvent(int service, int event, String room) {
        return new Values().addEnum(service).addBoolean(true).addEnum(event).addString(room);
    }

    private Values addProfile(Values message, String user) {
        Account a = accounts.get(user);
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(a.birthdate);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return message.addProfile(a.id, a.name, a.gender, Math.max(age, 0));
    }

    private void handle(Conn c, Values v) {
        Integer service = v.readEnum();
        if (service == null) {
            return;
        }
        if (service == USER) {
            user(c, v);
        } else if (c.user == null) {
            return;
        } else if (service == PRIVCHAT) {
            privateChat(c, v);
        } else if (ROOM_SERVICES.contains(service) && Boolean.TRUE.equals(v.readBoolean())) {
            room(c, service, v);
        }
    }

    private void user(Conn c, Values v) {
        Integer request = v.readEnum();
        if (request == null) {
            return;
        }
        switch (request) {
        case ASK_START_APP:
            send(c, message(USER, START_APP).addInteger(requiredVersion).addInteger(2 + random.nextInt(1 << 30)));
            break;
        case REGISTER: {
            // AccountRecord: token, nickname, password hash, gender, birthdate
            if (!v.readMarker()) {
                return;
            }
            v.readString();
            String name = v.readString();
            String hash = v.readString();
            Integer gender = v.readEnum();
            Date birthdate = v.readDate();
            Integer error = null;
            if (accounts.containsKey(name)) {
                error = LOGIN_ALREADY_TAKEN;
            } else if (gender == null) {
                error = GENDER_NOT_SEIZURED;
            } else if (birthdate == null) {
                error = BIRTHDATE_NOT_SEIZURED;
            }
            if (error != null) {
                send(c, message(USER, REGISTER_ERROR).addEnum(error).addMarker(false));
            } else {
                accounts.put(name, new Account(nextId++, name, hash, gender, birthdate));
                send(c, message(USER, REGISTER_OK));
            }
            break;
        }
        case LOGIN: {
            // LoginRecord: token, platform, login, password hash, language, moderation id
            if (!v.readMarker()) {
                return;
            }
            v.readString();
            v.readEnum();
            String name = v.readString();
            String hash = v.readString();
            Account a = accounts.get(name);
            if (a == null || hash == null || !hash.equals(a.hash)) {
                send(c, message(USER, LOGIN_ERROR).addEnum(0));
                return;
            }
            signOut(c);
            Conn other = online.get(name);
            if (other != null) {
                signOut(other);
            }
            c.user = name;
            online.put(name, c);
            send(c, addProfile(message(USER, LOGIN_OK), name).addBoolean(a.loggedOnce));
            a.loggedOnce = true;
            // the accepted buddies and bookies the client reads as sent at login: this server
            // keeps no user lists, so both are empty
            for (int kind : new int[] {BUDDY, BOOKY}) {
                send(c, message(USERLIST, ON_USERLIST_RECEIVED).addEnum(kind).addEnum(ACCEPTED).addCollection(0));
            }
            break;
        }
        case LOGOUT:
            signOut(c);
            send(c, message(USER, LOGOUT_OK));
            break;
        case GET_TOS:
            send(c, message(USER, ON_TOS_RECEIVED).addString(TOS));
            break;
        default:
            break;
        }
    }

    /** The user leaves every room, the others in it told, and is no longer online. */
    private void signOut(Conn c) {
        if (c.user == null) {
            return;
        }
        for (Map.Entry<Integer, Map<String, Room>> service : rooms.entrySet()) {
            for (Room r : new ArrayList<>(service.getValue().values())) {
                leave(service.getKey(), r, c.user);
            }
        }
        online.remove(c.user, c);
        c.user = null;
    }

    private void leave(int service, Room r, String user) {
        if (!r.members.remove(user)) {
            return;
        }
        if (r.members.isEmpty()) {
            rooms.get(service).remove(r.name);
        }
        for (String member : r.members) {
            send(member, addProfile(roomEvent(service, ON_ROOM_USER_LEFT, r.name), user));
        }
    }

    private Values addStatus(Values message, Room r, String user) {
        // RoomUserStatus: host flag, profile, count (rating in games)
        return addProfile(message.addMarker(true).addBoolean(user.equals(r.host)), user).addInteger(0);
    }

    private void room(Conn c, int service, Values v) {
        Map<String, Room> list = rooms.computeIfAbsent(service, k -> new LinkedHashMap<>());
        Integer command = v.readEnum();
        if (command == null) {
            return;
        }
        if (command == GET_ROOMS_LIST) {
            // the page asked for, then RoomUsersList: the page count and that page's rows (a game's
            // row has a TimeControl and canSit)
            Integer asked = v.readInteger();
            int page = asked == null || asked < 0 ? 0 : asked;
            List<Room> rows = new ArrayList<>(list.values());
            rows = rows.subList(Math.min(page * PAGE_SIZE, rows.size()), Math.min((page + 1) * PAGE_SIZE, rows.size()));
            Values m = new Values().addEnum(service).addBoolean(true).addEnum(ON_ROOMS_LIST_RECEIVED)
                    .addInteger(page).addMarker(true).addInteger((list.size() + PAGE_SIZE - 1) / PAGE_SIZE)
                    .addCollection(rows.size());
            for (Room r : rows) {
                addProfile(m.addMarker(true).addString(r.name), r.host).addDate(r.created)
                        .addInteger(r.members.size()).addMarker(true).addEnum(r.visibility);
                if (service != CHAT) {
                    // no rating bounds, TimeMode NONE, no time, not rated; the table can be sat at
                    m.addInteger(null).addInteger(null).addEnum(0).addInteger(null).addBoolean(false).addBoolean(true);
                }
            }
            send(c, m);
            return;
        }
        String name = v.readString();
        if (name == null) {
            return;
        }
        Room r = list.get(name);
        switch (command) {
        case JOIN_ROOM:
            boolean created = r == null;
            if (created) {
                r = new Room(name, v.readEnum(), c.user);
                list.put(name, r);
            }
            if (!r.members.contains(c.user)) {
                for (String member : r.members) {
                    send(member, addStatus(roomEvent(service, ON_ROOM_USER_JOINED, name), r, c.user));
                }
                r.members.add(c.user);
            }
            send(c, roomEvent(service, ON_ROOM_JOINED, name).addBoolean(c.user.equals(r.host)));
            Values users = roomEvent(service, ON_ROOM_USERS_LIST_RECEIVED, name).addCollection(r.members.size());
            for (String member : r.members) {
                addStatus(users, r, member);
            }
            send(c, users);
            if (created) {
                // the one who opened the room is its host
                send(c, roomEvent(service, ON_ROOM_NEW_HOST, name));
            }
            break;
        case LEAVE_ROOM:
            if (r != null) {
                leave(service, r, c.user);
            }
            break;
        case SEND_ROOM_MESSAGE:
        case SEND_ROOM_MESSAGE_AUTO_TRANSLATED: {
            // to every member, the sender too: room, sender, then the text or the ChatPhrase
            Values m = addProfile(roomEvent(service, ON_ROOM_MSG_RECEIVED + command - SEND_ROOM_MESSAGE, name), c.user);
            if (command == SEND_ROOM_MESSAGE) {
                m.addString(v.readString());
            } else {
                m.addEnum(v.readEnum());
            }
            List<String> to = new ArrayList<>(r == null ? Collections.<String>emptyList() : r.members);
            if (!to.contains(c.user)) {
                to.add(c.user);
            }
            for (String member : to) {
                send(member, m);
            }
            break;
        }
        default:
            break;
        }
    }

    private void privateChat(Conn c, Values v) {
        // SEND_PRIVATE_CHAT_MESSAGE (0) and ..._AUTO_TRANSLATED (1): contact, then the text or the
        // ChatPhrase; the events ON_PRIVATE_CHAT_MESSAGE_RECEIVED and ..._AUTO_TRANSLATED_RECEIVED
        // have the same ordinals
        Integer action = v.readEnum();
        if (action == null || action > 1) {
            return;
        }
        Values.Profile contact = v.readProfile();
        String text = action == 0 ? v.readString() : null;
        Integer phrase = action == 1 ? v.readEnum() : null;
        if (contact == null || !online.containsKey(contact.name)) {
            send(c, message(PRIVCHAT, ON_PRIVATE_CHAT_MESSAGE_NOT_SENT).addProfile(contact));
            return;
        }
        // to the recipient (contact: the sender; open the window if missing), echoed to the sender
        for (int i = 0; i < 2; i++) {
            String to = i == 0 ? contact.name : c.user;
            Values m = addProfile(addProfile(message(PRIVCHAT, action), i == 0 ? c.user : contact.name), c.user);
            if (action == 0) {
                m.addString(text);
            } else {
                m.addEnum(phrase);
            }
            send(to, m.addBoolean(i == 0));
        }
    }
}
