/*
 * A recyclable list card for one owe entry, bound by applyTo with a title, description, color
 * stripe and optional date. The entry id comes from the card's data object. Tapping the card opens
 * EditItem with that id, and swiping deletes that row through the ListActivity's connection and
 * then asks the widget provider to refresh.
 */
package de.alvavo.oweapp.cards;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fima.cardsui.objects.Card;
import com.fima.cardsui.objects.RecyclableCard;

import de.alvavo.oweapp.EditItem;
import de.alvavo.oweapp.ListActivity;
import de.alvavo.oweapp.R;
import de.alvavo.oweapp.services.MyWidgetProvider;

public class MyCard extends RecyclableCard {

	private ListActivity activity;
	private String text;
	private String datum;
	private String itemID;
	
	public MyCard(String titlePlay, String description, String color,
			String titleColor, Boolean hasOverflow, Boolean isClickable, ListActivity activity, String datum) {
		super(titlePlay, description, color, titleColor, hasOverflow,
				isClickable);
		this.activity = activity;
		this.datum = datum;
	}

	@Override
	protected void applyTo(View convertView) {
		((TextView) convertView.findViewById(R.id.title))
				.setText(titlePlay);
		((TextView) convertView.findViewById(R.id.title))
				.setTextColor(Color.parseColor(titleColor));
		((TextView) convertView.findViewById(R.id.description))
				.setText(description);
		//Datum hinzufügen
		if(datum.isEmpty() || !datum.contains(".")){
			// Reached when datum is empty or has no dot, so any value not in the dotted
			// day.month.year form hides both the calendar icon and the date.
			convertView.findViewById(R.id.calicon).setVisibility(View.GONE);
			convertView.findViewById(R.id.datum).setVisibility(View.GONE);
		}
		else{
			((TextView) convertView.findViewById(R.id.datum)).setText(datum);
		}
		
		// Color.parseColor throws IllegalArgumentException for a string it can't parse, so color
		// and titleColor must be valid color strings such as #RRGGBB.
		convertView.findViewById(R.id.stripe)
				.setBackgroundColor(Color.parseColor(color));

		if (hasOverflow) {
			convertView.findViewById(R.id.overflow)
					.setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.overflow)
					.setVisibility(View.GONE);
		}
		
		// Read at each bind, so a recycled view's listeners use this card's id.
		itemID = this.getData().toString();
		
		// Add onclickListener
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity, EditItem.class);
				i.putExtra("itemID", itemID);
				activity.startActivity(i);
			}
		});

		// Add onSwipeListener
		this.setOnCardSwipedListener(new OnCardSwiped() {
			@Override
			public void onCardSwiped(Card card, View layout) {
				// Deletes the row with the id as a bound argument, using the database connection
				// the ListActivity holds.
				activity.getConnection().delete("owe", "id IN (?)", new String[] { card.getData().toString() }); 

				Toast.makeText(activity, activity.getString(R.string.deleteComplete), Toast.LENGTH_SHORT).show();

				// Es wird ein eigener Intent erstellt,
				Intent intent = new Intent(activity, MyWidgetProvider.class);

				// mit der Update-Action,
				intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

				int[] ids = { R.id.wlayout, R.id.w1, R.id.w2, R.id.w3, R.id.w4, R.id.update, R.id.update2, R.id.update3 };
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, R.id.wlayout);

				activity.sendBroadcast(intent);
			}
		});
	}

	@Override
	protected int getCardLayoutId() {
		return R.layout.card_play;
	}

}
