package de.alvavo.oweapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Startet die App in Robolectric, ihrem Host hier, und gibt den Text jeder Karte aus (nicht Teil von mvn test)
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// This test adds no rows itself, so only cards from rows already in the database appear
		// before the survey and the ad.
		ViewGroup list = (ViewGroup) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("Karte " + (i + 1) + ":" + text(list.getChildAt(i)));
		}
	}

	private static String text(View view) {
		if (view instanceof TextView) {
			// Hidden TextViews add nothing, so the output matches what is shown. Each visible text
			// is preceded by a space.
			return view.getVisibility() == View.VISIBLE ? " " + ((TextView) view).getText() : "";
		}
		String text = "";
		// Views that are neither a TextView nor a ViewGroup, such as images, add an empty string.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}
}
