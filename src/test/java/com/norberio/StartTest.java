/*
 * Starts the app as a user does, from SplashActivity to the three tabs and each tab's first
 * screen, and prints the tab and menu labels to the test output. A second test walks Back through
 * one tab: the first press returns to the menu through the group's stack, and the second closes
 * the tabs.
 */
package com.norberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabWidget;
import android.widget.TextView;

import com.norberio.baunch.BornDateSet;
import com.norberio.tabhost.TabhostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void splashOpensTheThreeTabs() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The sleep lets real time pass; idle then runs the main looper's pending work, after
		// which the splash must be finishing and must have started the tabs.
		Thread.sleep(2500);
		idle();
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TabhostActivity.class.getName(), next.getComponent().getClassName());

		// Building from the splash's own intent opens the tabs the way the app does.
		tabs = Robolectric.buildActivity(TabhostActivity.class, next).setup().get();
		TabWidget widget = tabs.getTabWidget();
		assertEquals(3, widget.getTabCount());
		assertEquals("Baby im Bauch", ((TextView) widget.getChildTabViewAt(0).findViewById(android.R.id.title)).getText());
		assertTrue(openTab(0) instanceof BabyinBauchActivity);
		assertEquals("Countdown zum Geburtstermin",
				((Button) current().findViewById(R.id.countdown_btn)).getText().toString());
		// What the user sees now; the README's start command shows it.
		for (int i = 0; i < widget.getTabCount(); i++) {
			System.out.println("Tab: " + ((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		ViewGroup menu = (ViewGroup) current().findViewById(R.id.countdown_btn).getParent();
		// Each child is cast to Button, so the menu's parent layout must hold buttons only.
		for (int i = 0; i < menu.getChildCount(); i++) {
			System.out.println("Button: " + ((Button) menu.getChildAt(i)).getText());
		}
		assertTrue(openTab(1) instanceof BabyistDaActivity);
		assertTrue(openTab(2) instanceof InfoActivity);
	}

	@Test
	public void backInATabShowsThePreviousScreen() {
		openTab(0);
		assertTrue(click(R.id.countdown_btn) instanceof BornDateSet);
		pressBack();
		assertTrue(current() instanceof BabyinBauchActivity);
		// The first Back is handled by the tab's group, which still held two screens, so the tabs
		// stay open.
		assertFalse(tabs.isFinishing());
		// Back on the tab's first screen is left to the system: the tabs close.
		pressBack();
		assertTrue(tabs.isFinishing());
	}
}
