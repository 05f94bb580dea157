package com.wellevel;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Tabs as on a device: Robolectric's own shadows keep a TabHost's tabs in a list of their own and
 * never put the indicators or the shown tab's content into the view tree. These shadows replace
 * them and implement nothing, so the real TabHost and TabSpec run.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
