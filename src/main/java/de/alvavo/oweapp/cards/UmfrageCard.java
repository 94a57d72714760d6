/*
 * A card whose content is only the inflated umfrage_card layout. It has no click or swipe handling
 * of its own, and convert always returns false.
 */
package de.alvavo.oweapp.cards;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fima.cardsui.objects.Card;

import de.alvavo.oweapp.R;

public class UmfrageCard extends Card {

	Activity ac;
	
	public UmfrageCard(Activity ac){
		super();
		this.ac = ac;

	}

	@Override
	public View getCardContent(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.umfrage_card, null);

		return view;
	}
	
	
	@Override
	public boolean convert(View convertCardView) {
		return false;
	}

	
}
