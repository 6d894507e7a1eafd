package com.norberio.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Host adjustment: the framework's ActivityGroup runs its children itself. */
@Implements(ActivityGroup.class)
public class ShadowRealActivityGroup extends ShadowEmbeddedActivity {
}
