/*
 * Produces a SHA-1 hash of a device identifier by trying sources in order. It first tries a value
 * read reflectively from target, with a Build field appended when there is one. Next it tries that
 * Build field alone, and last a UUID built from hash codes of several values. Reflected member
 * names are decoded at call time through StringDecoder. The helpers are created only when an
 * activity is given, so the public methods need a non-null activity.
 */
package com.wellevel.pool.device;

import android.app.Activity;

import com.wellevel.client.login.Sha1Hasher;
import com.wellevel.client.model.StringDecoder;

public class DeviceIdentifier {
    private Activity activity;
    private Object target;
    private UuidFactory uuidFactory;
    private ReflectiveCaller reflectiveCaller;
    private DeviceInfo deviceInfo;

    public DeviceIdentifier(Activity activity, Object target) {
        this.activity = activity;
        this.target = target;
        if (activity != null) {
            uuidFactory = new UuidFactory();
            reflectiveCaller = new ReflectiveCaller();
            deviceInfo = new DeviceInfo();
        }
    }

    private String readFirstTargetValue() {
        return (String)reflectiveCaller.invoke(target, StringDecoder.decode("Z2V0RGV2aWNlSWQ="));
    }

    private String readSecondTargetValue() {
        return (String)reflectiveCaller.invoke(target, StringDecoder.decode("Z2V0U2ltU2VyaWFsTnVtYmVy"));
    }

    private String readBuildField() {
        return (String)reflectiveCaller.invoke(deviceInfo.getBuildClass(), StringDecoder.decode("U0VSSUFM"));
    }

    private String readSecureSettingKey() {
        return (String)reflectiveCaller.invoke(
                deviceInfo.getSecureSettingsClass(), StringDecoder.decode("QU5EUk9JRF9JRA==")
        );
    }

    public String computeDeviceHash() {
        String identifier = getPrimaryIdentifier();
        // An empty string counts as missing, just like null, so each fallback runs only when the
        // source before it gave nothing usable.
        if (identifier == null || identifier.length() == 0) {
            identifier = getBuildValueIfSupported();
        }

        if (identifier == null || identifier.length() == 0) {
            identifier = getFallbackIdentifier();
        }

        // The UUID fallback always yields non-empty text, so in practice the returned value is a
        // hash.
        if (identifier != null && identifier.length() > 0) {
            identifier = new Sha1Hasher().sha1(identifier);
        }

        return identifier;
    }

    public String getPrimaryIdentifier() {
        String identifier = readFirstTargetValue();
        // An empty primary value is turned into null, so the Build suffix is appended only to a
        // real value.
        if (identifier != null && identifier.length() == 0) {
            identifier = null;
        }

        if (identifier != null) {
            String buildValue = getBuildValueIfSupported();
            if (buildValue != null) {
                identifier += buildValue;
            }
        }

        return identifier;
    }

    public String getBuildValueIfSupported() {
        String buildValue = null;
        // The field is read only on SDK 9 and later, and any error is swallowed and gives null, so
        // a failed lookup moves on to the next source.
        if (deviceInfo.getSdkVersion() >= 9) {
            try {
                buildValue = readBuildField();
            } catch (NoSuchFieldError|Exception e) {
            }
        }

        return buildValue;
    }

    // Builds a UUID from the hash codes of two target values and a secure setting.
    public String getFallbackIdentifier() {
        // Concatenating with "" turns a null result into the text "null", so missing values still
        // produce a stable hash code and no exception.
        String firstValue = "" + readFirstTargetValue();
        String secondValue = "" + readSecondTargetValue();
        String settingValue = "" + deviceInfo.getSecureString(activity.getContentResolver(), readSecureSettingKey());
        // The setting's hash becomes the high 64 bits. The low 64 bits hold the first value's hash
        // code shifted into the upper 32 bits, ORed with the second value's hash code.
        return uuidFactory.buildUuid(
                settingValue.hashCode(),
                ((long)firstValue.hashCode() << 32) | secondValue.hashCode()
        );
    }
}
