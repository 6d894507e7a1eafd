package com.norberio.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host adjustment: the framework's TabSpec, so that a tab's indicator and content are real. */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
