package com.norberio.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host adjustment: the framework's TabHost, which starts each tab's intent. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
