/*
 * Checks that the app's WebView activity loads the URL passed in the "url" extra, which the survey
 * card in MainActivity also sets, and that the home item finishes it.
 */
package de.alvavo.oweapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

	@Test
	public void loadsUrlAndHomeCloses() {
		WebView activity = Robolectric.buildActivity(WebView.class,
				new Intent().putExtra("url", "https://example.org/seite")).setup().get();
		// The name is fully qualified because this package's own activity is also called WebView.
		android.webkit.WebView web = (android.webkit.WebView) activity.findViewById(R.id.webview);
		assertEquals("https://example.org/seite", shadowOf(web).getLastLoadedUrl());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
