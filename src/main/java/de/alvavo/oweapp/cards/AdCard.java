/*
 * A card showing the inflated ad_card layout. Its swipe listener does nothing, so swiping it
 * triggers no action such as a delete.
 */
package de.alvavo.oweapp.cards;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fima.cardsui.objects.Card;

import de.alvavo.oweapp.R;

public class AdCard extends Card {

	Activity ac;
	
	public AdCard(Activity ac){
		super();
		this.ac = ac;

	}

	@Override
	public View getCardContent(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
	
		View view = layoutInflater.inflate(R.layout.ad_card, null);
		
		setOnCardSwipedListener(new Card.OnCardSwiped() {
			@Override
			public void onCardSwiped(Card card, View layout) {
			}
		});

		return view;
	}
	
	
	@Override
	public boolean convert(View convertCardView) {
		return false;
	}

	
}
