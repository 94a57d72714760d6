/*
 * Adds a survey card that opens the survey URL in the app's WebView activity, and an ad card,
 * after the entry cards.
 */
package de.alvavo.oweapp;

import android.content.Intent;
import android.view.View;

import com.fima.cardsui.objects.Card;

import de.alvavo.oweapp.cards.AdCard;
import de.alvavo.oweapp.cards.UmfrageCard;

public class MainActivity extends ListActivity {

	@Override
	protected void onResume() {
		// This clears and refills the list first, so these two cards are not added twice on later
		// resumes.
		super.onResume();

		// Nach den Einträgen: Umfrage und Werbung
		Card umfrage = new UmfrageCard(this);
		umfrage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, WebView.class);
				i.putExtra("url", getString(R.string.umfrage_url));
				startActivity(i);
			}
		});
		addCard(umfrage);
		addCard(new AdCard(this));
	}
}
