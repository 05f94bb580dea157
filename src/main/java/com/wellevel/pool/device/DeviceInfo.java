package com.wellevel.pool.device;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

/**
 * Thin wrapper so callers reach Build and Settings.Secure through an instance.
 */
public class DeviceInfo {
    public DeviceInfo() {
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public Class getBuildClass() {
        return Build.class;
    }

    public Class getSecureSettingsClass() {
        return Settings.Secure.class;
    }

    public String getSecureString(ContentResolver resolver, String key) {
        // The key comes from StringDecoder, which decodes nothing here, so its lookup may give null.
        return key == null ? null : Settings.Secure.getString(resolver, key);
    }
}
