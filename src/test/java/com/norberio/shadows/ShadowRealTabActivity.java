package com.norberio.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Host adjustment: the framework's TabActivity builds its own TabHost and tab content. */
@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowRealActivityGroup {
}
