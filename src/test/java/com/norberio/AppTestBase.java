package com.norberio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.norberio.tabhost.TabhostActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Opens the app's tabs as the splash screen does and walks its screens as a user would. */
public abstract class AppTestBase {

	protected TabhostActivity tabs;

	protected Activity openTab(int index) {
		if (tabs == null) {
			tabs = Robolectric.buildActivity(TabhostActivity.class).setup().get();
		}
		tabs.getTabHost().setCurrentTab(index);
		idle();
		return current();
	}

	protected ActivityGroup group() {
		return (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** The screen that the current tab shows. */
	protected Activity current() {
		return group().getLocalActivityManager().getCurrentActivity();
	}

	protected Activity click(int id) {
		return click(current().findViewById(id));
	}

	protected Activity click(View view) {
		view.performClick();
		idle();
		return current();
	}

	protected void pressBack() {
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Lets the main looper run until a worker thread's answer has arrived. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
