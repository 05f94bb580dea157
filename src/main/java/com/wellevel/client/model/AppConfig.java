/*
 * Holds the client's fixed settings and a set of static helpers that other classes call without
 * creating an instance. Display text comes from Translations.translate at call time, so the game
 * table, the relationship and seeking labels, the common strings and the date patterns follow
 * whichever translations are active when called. The only shared mutable state is two cached
 * DateFormat objects, each stored with the pattern it was built from, plus one Random handed to
 * every caller. Enum conversion to and from numbers goes by ordinal in both directions, and the
 * game lookups rebuild and scan the game table on each call.
 */
package com.wellevel.client.model;

import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.client.login.Sha1Hasher;
import com.wellevel.client.login.TokenGenerator;
import com.wellevel.game.room.Point2D;
import com.wellevel.i18n.Translations;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class AppConfig {
    /**
     * Fixed to ONLINE, so getServerAddress always takes its non-local branch.
     */
    public static final ServerMode serverMode = ServerMode.ONLINE;
    public static final Integer clientVersion = 142;
    public static final Boolean chatEnabled = true;
    public static final Boolean forumEnabled = true;
    public static final Integer defaultTier = 1;
    public static final Platform defaultPlatform = Platform.ANDROID;

    public static final Integer connectionPort = 59385;
    public static final Integer secureConnectionPort = 59386;
    public static final Integer backupPort = 59387;
    public static final ProtocolVersion protocolVersion = ProtocolVersion.PROTO_V3;

    public static final Integer teenAge = 20;
    /**
     * isSenior counts any age at or above this value as senior, so 99 is senior and 98 is not.
     */
    public static final Integer maxAge = 99;
    public static final Integer pageSize = 50;
    public static final Integer maxMessageLength = 300;
    public static final Integer defaultPageSize = 50;
    public static final Integer minimumAge = 13;
    /**
     * isAdult compares a profile's age against this value, and getStatusColor builds on that
     * result.
     */
    public static final Integer adultAge = 18;

    /**
     * The system property wellevel.server.host, when set, names the host (a run or test that
     * starts its own server). In LOCAL mode the host depends on the platform, and a platform
     * without a case throws.
     */
    public static String getServerAddress(Platform platform) {
        String address = System.getProperty("wellevel.server.host");

        if(address != null) {
            return address;
        }

        if(serverMode == ServerMode.LOCAL) {
            switch(platform) {
                case JAVA_DESKTOP:
                case JAVA_APPLET:
                    address = "localhost";
                    break;
                case ANDROID:
                case BLACKBERRY:
                    address = "192.168.1.48";
                    break;
                default:
                    throw new RuntimeException("getServerAddress()");
            }
        } else {
            address = "games.example";
        }

        return address;
    }

    /**
     * Builds a new array on every call, so the translated names reflect the current language. The
     * second argument, which getGameResourceKey returns, is already translated text, not a lookup
     * key. The array order is the order the lookup methods scan in.
     */
    public static GameInfo[] getGameInfos() {
        return new GameInfo[]{
            new GameInfo(ServiceType.POOL, Translations.translate("LIB:POOL"), "pool"),
            new GameInfo(ServiceType.BOCCE, Translations.translate("LIB:BOCCE"), "bocce"),
            new GameInfo(ServiceType.CONNECT4, Translations.translate("LIB:CONNECT4"), "connect4"),
            new GameInfo(ServiceType.CHECKERS, Translations.translate("LIB:CHECKERS"), "checkers"),
            new GameInfo(ServiceType.CHESS, Translations.translate("LIB:CHESS"), "chess"),
            new GameInfo(ServiceType.OTHELLO, Translations.translate("LIB:OTHELLO"), "othello"),
            new GameInfo(ServiceType.BATTLESHIPS, Translations.translate("LIB:BATTLESHIPS"), "battleships"),
            new GameInfo(ServiceType.OXO, Translations.translate("LIB:OXO"), "oxo"),
            new GameInfo(ServiceType.MEMORY, Translations.translate("LIB:MEMORY"), "memory"),
            new GameInfo(ServiceType.BOXES, Translations.translate("LIB:BOXES"), "boxes"),
            new GameInfo(ServiceType.SUDOKU, Translations.translate("LIB:SUDOKU"), "sudoku")
        };
    }

    /**
     * The first entry has a null service type and is named ALL. CHAT2 reuses CHAT's third
     * argument, display title and app id, and differs only in its fourth argument.
     */
    public static RoomInfo[] getRoomInfos() {
        return new RoomInfo[]{
            new RoomInfo(null, "ALL", null, null, "playhub free games", "APP_ID_ALL"),
            new RoomInfo(ServiceType.CHAT, "CHAT", "chat", "chat", "Photo Chat", "APP_ID_CHAT"),
            new RoomInfo(ServiceType.FORUM, "FORUM", "forum", "forum", "Free Forums", "APP_ID_FORUM"),
            new RoomInfo(ServiceType.POOL, "POOL", "pool", "pool", "Pool Online", "APP_ID_POOL"),
            new RoomInfo(ServiceType.BOCCE, "BOCCE", "bocce", "bocce", "Bocce-Ball Online", "APP_ID_BOCCE"),
            new RoomInfo(ServiceType.CONNECT4, "CONNECT4", "connect4", "connect4", "Connect-4 Online", "APP_ID_CONNECT4"),
            new RoomInfo(ServiceType.CHECKERS, "CHECKERS", "checkers", "checkers", "Checkers Online", "APP_ID_CHECKERS"),
            new RoomInfo(ServiceType.CHESS, "CHESS", "chess", "chess", "Chess Online", "APP_ID_CHESS"),
            new RoomInfo(ServiceType.OTHELLO, "OTHELLO", "othello", "reversi2", "Reversi Online", "APP_ID_OTHELLO"),
            new RoomInfo(ServiceType.BATTLESHIPS, "SEABATTLE", "battleships", "seabattle", "Sea battle Online", "APP_ID_SEABATTLE"),
            new RoomInfo(ServiceType.OXO, "OXO", "oxo", "oxo", "Tic-tac-toe Online", "APP_ID_OXO"),
            new RoomInfo(ServiceType.MEMORY, "MEMORY", "memory", "memory", "Pair Match Online", "APP_ID_MEMORY"),
            new RoomInfo(ServiceType.BOXES, "BOXES", "boxes", "boxes", "Monkey Fruits Online", "APP_ID_BOXES"),
            new RoomInfo(ServiceType.SUDOKU, "SUDOKU", "sudoku", "sudoku", "Sudoku Online", "APP_ID_SUDOKU"),
            new RoomInfo(ServiceType.BOARDCOL, "BOARDCOL", "boardcol", "boardcol", "Board Games Collection", "xxxxxx"),
            new RoomInfo(ServiceType.CHAT2, "CHAT2", "chat", "chat2", "Photo Chat", "APP_ID_CHAT"),
        };
    }

    /**
     * Every current RelationshipStatus constant has a case, so only a constant without a case
     * would return null. A null status throws NullPointerException, because a switch on an enum
     * dereferences its argument.
     */
    public static String getRelationshipText(RelationshipStatus status) {
        String text = null;

        switch(status) {
            case SINGLE: text = Translations.translate("LIB:SINGLE"); break;
            case ALREADY_WITH_SOMEONE: text = Translations.translate("LIB:ALREADY_WITH_SOMEONE"); break;
            case MARRIED: text = Translations.translate("LIB:MARRIED"); break;
            case ITS_COMPLICATED: text = Translations.translate("LIB:ITS_COMPLICATED"); break;
        }

        return text;
    }

    /**
     * Every current SeekingType constant has a case. As in getRelationshipText, a null argument
     * throws NullPointerException at the switch.
     */
    public static String getLookingForText(SeekingType status) {
        String text = null;

        switch(status) {
            case NOTHING_IN_PARTICULAR: text = Translations.translate("LIB:NOTHING_IN_PARTICULAR"); break;
            case FRIENDSHIP: text = Translations.translate("LIB:FRIENDSHIP"); break;
            case LOVE_WITH_MALE: text = Translations.translate("LIB:LOVE_WITH_MALE"); break;
            case LOVE_WITH_FEMALE: text = Translations.translate("LIB:LOVE_WITH_FEMALE"); break;
        }

        return text;
    }

    /**
     * Uses the ordinal, so reordering or inserting constants changes the numbers that
     * already-stored values decode to.
     */
    public static Integer enumToInteger(Enum value) {
        return (value == null) ? null : value.ordinal();
    }

    /**
     * Reverses enumToInteger by indexing the constants array and returns null instead of throwing
     * when the value is out of range. With Gender, 1 gives FEMALE, while 2 or -1 gives null.
     */
    public static Enum integerToEnum(Class enumClass, Integer value) {
        Enum e;

        if(value == null)
            e = null;
        else if(value < 0 || value >= ((Enum[]) enumClass.getEnumConstants()).length)
            e = null;
        else
            e = ((Enum[]) enumClass.getEnumConstants())[value];

        return e;
    }

    private static String cachedDateTimePattern = null;
    private static DateFormat dateTimeFormat = null;

    /**
     * Reads the translated pattern on every call but builds a new SimpleDateFormat only when the
     * pattern text differs from the cached one. A language switch therefore takes effect on the
     * next call, and otherwise the same instance is reused.
     */
    private static DateFormat getDateTimeFormat() {
        // Check if pattern has been changed
        String newPattern = Translations.translate("LIB:DATETIME_FORMAT");

        if(cachedDateTimePattern == null || !cachedDateTimePattern.equals(newPattern)) {
            cachedDateTimePattern = newPattern;
            dateTimeFormat = new SimpleDateFormat(newPattern);
        }

        return dateTimeFormat;
    }

    /**
     * A null date gives an empty string, whereas formatDate gives null. The format is still
     * fetched, and possibly rebuilt, before the null check.
     */
    public static String formatDateTime(Date date) {
        DateFormat format = getDateTimeFormat();
        return (date == null) ? "" : format.format(date);
    }

    private static String cachedDatePattern = null;
    private static DateFormat dateFormat = null;

    private static DateFormat getDateFormat() {
        // Check if pattern has been changed
        String newPattern = Translations.translate("LIB:DATE_FORMAT");

        if(cachedDatePattern == null || !cachedDatePattern.equals(newPattern)) {
            cachedDatePattern = newPattern;
            dateFormat = new SimpleDateFormat(newPattern);
        }

        return dateFormat;
    }

    public static String formatDate(Date date) {
        DateFormat format = getDateFormat();
        return (date == null) ? null : format.format(date);
    }

    /**
     * Text that cannot be parsed gives null because the ParseException is discarded.
     * DateFormat.parse reads from the start of the text and may leave trailing characters unread,
     * so those do not cause a failure.
     */
    public static Date parseDate(String s) {
        DateFormat format = getDateFormat();
        Date date = null;

        try {
            date = format.parse(s);
        } catch(ParseException e) {
        }

        return date;
    }

    public static Date dateYearsAgo(Integer years) {
        Date result;

        if(years == null) {
            result = null;
        } else {
            // milliseconds in an average year
            Double millisecondsAgo = new Date().getTime() - years * 3.1556736E10;
            result = new Date(Math.round(millisecondsAgo));
        }

        return result;
    }

    public static String truncateWithSuffix(String text, Integer maxLength, String suffix) {
        // The suffix is appended only when text is cut, so the result can run to maxLength plus
        // the suffix length: ("abcdef", 3, "...") gives "abc...", while ("abc", 3, "...") gives
        // "abc" unchanged.
        return text.length() > maxLength ? text.substring(0, maxLength) + suffix : text;
    }

    public static Boolean isNotBuddy(UserListKind kind) {
        // A null kind also counts as not a buddy and returns true.
        return kind != UserListKind.BUDDY;
    }

    public static String encodeWithSecret(String value, Integer secret) {
        // The secret's decimal text is prepended to the value before token generation, so secret
        // 42 with "abc" produces the token for "42abc".
        return new TokenGenerator().generateToken(secret + value);
    }

    public static Boolean isAdult(UserProfile profile) {
        return profile.getAge() >= adultAge;
    }

    public static Boolean isSenior(Integer age) {
        // A null age returns false rather than throwing.
        return age != null && age >= maxAge;
    }

    public static PaletteColor getStatusColor(UserProfile user) {
        // Non-adults get dark green. Adults get cyan only when their gender is MALE, and any other
        // gender, including null, gets pink.
        return isAdult(user) == false ? PaletteColor.DARK_GREEN
                : user.getGender() == Gender.MALE ? PaletteColor.CYAN
                : PaletteColor.PINK;
    }

    /**
     * Linear search over a freshly built game table that returns the translated game name. A type
     * without a game entry, such as CHAT, returns null.
     */
    public static String getGameResourceKey(ServiceType gameType) {
        String gameResourceKey = null;

        for (GameInfo info : getGameInfos()) {
            if (info.gameType == gameType) {
                gameResourceKey = info.resourceKey;
                break;
            }
        }

        return gameResourceKey;
    }

    /**
     * Same scan as getGameResourceKey but returns the fixed page name, for example OTHELLO gives
     * "othello". Types without a game entry give null.
     */
    public static String getGamePageName(ServiceType gameType) {
        String gamePageName = null;

        for (GameInfo info : getGameInfos()) {
            if (info.gameType == gameType) {
                gamePageName = info.pageName;
                break;
            }
        }

        return gamePageName;
    }

    /**
     * Moves the point so the center is the origin, applies the 2D rotation matrix, then moves it
     * back. The angle is given in degrees and turns counterclockwise when y points up. Example:
     * (1,0) about (0,0) by 90 gives about (0,1), because cos yields roughly 6e-17 rather than
     * exactly 0.
     */
    public static Point2D rotatePoint(Point2D point, double degrees, Point2D center)
    {
        degrees = Math.toRadians(degrees);
        double cs = Math.cos(degrees);
        double sn = Math.sin(degrees);
        double x = (cs * (point.getX() - center.getX())) - (sn * (point.getY() - center.getY())) + center.getX();
        double y = (sn * (point.getX() - center.getX())) + (cs * (point.getY() - center.getY())) + center.getY();

        return new Point2D(x, y);
    }

    /**
     * A single instance shared by every caller of getRandom.
     */
    private static final Random random = new Random();

    public static Random getRandom() { return random; }

    /**
     * Pads only values from 0 to 9, so 7 gives "07", and 12 or 100 come back unchanged.
     */
    public static String padTwoDigits(int value) { return value < 10 ? "0" + value : "" + value; }

    public static String yesNo(Boolean value) {
        return value ? getCommonString(CommonString.YES) : getCommonString(CommonString.NO);
    }

    public static String truncate(String s, Integer maxLength) {
        // A null string or a non-positive limit gives null rather than an empty string. ("abcdef",
        // 4) gives "abcd", and ("abc", 0) gives null.
        if(s == null || maxLength <= 0)
            s = null;
        else if(s.length() > maxLength)
            s = s.substring(0, maxLength);

        return s;
    }

    /**
     * Every current CommonString constant has a case, so the default branch is reached only by a
     * constant added without one.
     */
    public static String getCommonString(CommonString value) {
        String text;

        switch (value) {
            case OK:
                text = Translations.translate("LIB:OK");
                break;
            case CANCEL:
                text = Translations.translate("LIB:CANCEL");
                break;
            case CLOSE:
                text = Translations.translate("LIB:CLOSE");
                break;
            case YES:
                text = Translations.translate("LIB:YES");
                break;
            case NO:
                text = Translations.translate("LIB:NO");
                break;
            case SAVE:
                text = Translations.translate("LIB:SAVE");
                break;
            case PLEASE_WAIT:
                text = Translations.translate("LIB:PLEASE_WAIT");
                break;
            case DOWNLOADING:
                text = Translations.translate("LIB:DOWNLOADING");
                break;
            case SEND:
                text = Translations.translate("LIB:SEND");
                break;
            default:
                throw new RuntimeException("getCommonResourceString("
                        + value.toString() + ")");
        }

        return text;
    }

    public static String hashChannelName(String channelName) {
        // The same fixed text is placed before and after the name before SHA-1 hashing. A null
        // name returns that fixed text itself, unhashed.
        return channelName == null ? "ch3" : new Sha1Hasher().sha1("ch3" + channelName + "ch3");
    }
}
