package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The values of one message in the client's wire format, for the stand-in game server (see
 * GameServer). The add methods write the same logical values as the client's NetMessage: a value is
 * [0] when null, else [1, value]; an enum is [1, 1, ordinal], a Boolean [1, 1, 0|1], a Date
 * [1, 1, millis], a collection [1, 1, size] followed by its elements, a user profile
 * [1, Long id, String name, gender enum, Integer age]. A message starts with its ServiceType enum.
 * The read methods take a received message apart in the same order.
 */
public class Values {
    private final List<Object> list;
    private int next;

    public Values() {
        list = new ArrayList<>();
    }

    public Values(List<Object> values) {
        list = values;
    }

    /** The plain values, as they go on the wire. */
    public List<Object> list() {
        return list;
    }

    // Writing
    // ---------------------------------------------------------------------------------------------

    /** The null marker alone: [0] for null, [1] before the fields of a present record. */
    public Values addMarker(boolean present) {
        list.add(present ? 1 : 0);
        return this;
    }

    private Values add(Object value) {
        addMarker(value != null);
        if (value != null) {
            list.add(value);
        }
        return this;
    }

    public Values addInteger(Integer value) {
        return add(value);
    }

    public Values addLong(Long value) {
        return add(value);
    }

    public Values addDouble(Double value) {
        return add(value);
    }

    public Values addString(String value) {
        return add(value);
    }

    public Values addBytes(byte[] value) {
        return add(value);
    }

    public Values addEnum(Integer ordinal) {
        addMarker(ordinal != null);
        return ordinal == null ? this : addInteger(ordinal);
    }

    public Values addEnum(Enum<?> value) {
        return addEnum(value == null ? null : value.ordinal());
    }

    public Values addBoolean(Boolean value) {
        return addEnum(value == null ? null : value ? 1 : 0);
    }

    public Values addDate(Date value) {
        addMarker(value != null);
        return value == null ? this : addLong(value.getTime());
    }

    /** The head of a collection of the given size (null: a null collection); add the elements next. */
    public Values addCollection(Integer size) {
        return addEnum(size);
    }

    public Values addProfile(Long id, String name, Integer gender, Integer age) {
        return addMarker(true).addLong(id).addString(name).addEnum(gender).addInteger(age);
    }

    public Values addProfile(Profile profile) {
        return profile == null ? addMarker(false) : addProfile(profile.id, profile.name, profile.gender, profile.age);
    }

    // Reading, in the order written
    // ---------------------------------------------------------------------------------------------

    /** False for the null marker [0] (and at the end of the message), true for [1]. */
    public boolean readMarker() {
        return next < list.size() && !list.get(next++).equals(0);
    }

    /** The next value if present and of the type, else null. */
    private <T> T read(Class<T> type) {
        Object value = readMarker() && next < list.size() ? list.get(next++) : null;
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public Integer readInteger() {
        return read(Integer.class);
    }

    public Long readLong() {
        return read(Long.class);
    }

    public Double readDouble() {
        return read(Double.class);
    }

    public String readString() {
        return read(String.class);
    }

    public byte[] readBytes() {
        return read(byte[].class);
    }

    /** The ordinal, or null. */
    public Integer readEnum() {
        return readMarker() ? readInteger() : null;
    }

    public Boolean readBoolean() {
        if (!readMarker()) {
            return null;
        }
        Integer value = readInteger();
        return value != null && value == 1;
    }

    public Date readDate() {
        Long millis = readMarker() ? readLong() : null;
        return millis == null ? null : new Date(millis);
    }

    /** The size of the collection that follows, or null. */
    public Integer readCollection() {
        return readEnum();
    }

    public Profile readProfile() {
        return readMarker() ? new Profile(readLong(), readString(), readEnum(), readInteger()) : null;
    }

    /** A user profile as the client writes it; gender is the Gender ordinal (MALE 0, FEMALE 1). */
    public static final class Profile {
        public final Long id;
        public final String name;
        public final Integer gender;
        public final Integer age;

        public Profile(Long id, String name, Integer gender, Integer age) {
            this.id = id;
            this.name = name;
            this.gender = gender;
            this.age = age;
        }
    }
}
