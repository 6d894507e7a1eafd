package com.norberio.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host adjustment: an activity that a LocalActivityManager embeds knows its group through the
 * mParent field, which Robolectric's getParent() and finish() do not read; as in the framework,
 * such a child's finish() goes to its group's finishFromChild.
 */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {

	@RealObject
	Activity embedded;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		return parent != null ? parent : group();
	}

	@Implementation
	@Override
	protected void finish() {
		if (group() != null) {
			group().finishFromChild(embedded);
		} else {
			super.finish();
		}
	}

	private Activity group() {
		return ReflectionHelpers.getField(embedded, "mParent");
	}
}
