/*
 * Shows every row of the owe table as one card in a vertical list and rebuilds the list on each
 * resume, so changes saved in other screens appear when the user returns. Rows with an empty or
 * null contact become a MyCard coloured by direction, and the others become a ContactCard that
 * opens through CardOnClickListener. Each card carries its row id. Subclasses append more cards
 * with addCard after calling super.onResume.
 */
package de.alvavo.oweapp;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.fima.cardsui.objects.Card;

import de.alvavo.oweapp.cards.CardOnClickListener;
import de.alvavo.oweapp.cards.ContactCard;
import de.alvavo.oweapp.cards.MyCard;

public class ListActivity extends Activity {

	private SQLiteDatabase connection;
	private LinearLayout list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		list = (LinearLayout) findViewById(R.id.list);

		// Datenbank-Zugriff herstellen
		connection = new DatabaseHelper(this).getWritableDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Karten aus allen Einträgen neu aufbauen
		list.removeAllViews();
		// select * relies on the column order from DatabaseHelper: 0 id, 1 contact, 2 what, 3
		// name, 4 desc, 5 direction, 6 deadline.
		Cursor cursor = connection.rawQuery("select * from owe", null);
		while (cursor.moveToNext()) {
			Card card;
			if (TextUtils.isEmpty(cursor.getString(1))) {
				// Direction "0" gives "#669900", and any other value gives "#cc0000".
				String color = cursor.getString(5).equals("0") ? "#669900" : "#cc0000";
				card = new MyCard(cursor.getString(2), cursor.getString(3), color, "#33b5e5", false, true,
						this, cursor.getString(6));
			} else {
				card = new ContactCard(cursor.getString(2), cursor.getString(1), this, cursor.getString(4));
				card.setOnClickListener(new CardOnClickListener(card, this));
			}
			// The row id as text; in the tests, tapping the second card starts EditItem with
			// itemID "2".
			card.setData(cursor.getString(0));
			addCard(card);
		}
		cursor.close();
	}

	protected void addCard(Card card) {
		list.addView(card.getView(this));
	}

	/**
	 * The same writable connection that onCreate opened, shared with whoever holds this activity.
	 */
	public SQLiteDatabase getConnection() {
		return connection;
	}
}
