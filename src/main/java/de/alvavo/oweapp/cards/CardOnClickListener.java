/*
 * Click handler that opens EditItem for a card, passing the card's data object as a string under
 * the itemID extra that EditItem reads to find its row.
 */
package de.alvavo.oweapp.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fima.cardsui.objects.Card;

import de.alvavo.oweapp.EditItem;

public class CardOnClickListener implements View.OnClickListener {

	Card card;
	Activity activity;

	public CardOnClickListener(Card card, Activity activity) {
		super();
		this.card = card;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, EditItem.class);
		i.putExtra("itemID", card.getData().toString());
		activity.startActivity(i);
	}

}
