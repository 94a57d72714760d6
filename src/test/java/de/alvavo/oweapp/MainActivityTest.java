/*
 * Robolectric tests of the main card list, the cards' touch handling and the home-screen widget.
 * Four rows are inserted before MainActivity is set up: ids 1 and 2 have no contact, and ids 3 and
 * 4 point to contact 7. The list therefore holds six cards: four entries, then the survey card at
 * index 4 and the ad card at index 5. touch() sends a down/up pair, where dx 0 is a tap and dx 300
 * is a swipe in the stub Card's handler.
 */
package de.alvavo.oweapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import de.alvavo.oweapp.services.MyWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Used both as the contact column value and as the URI the faked resolver answers.
	 */
	private static final String KONTAKT = "content://com.android.contacts/contacts/7";

	private SQLiteDatabase db;
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("insert into owe (contact, what, name, desc, direction, deadline) values "
				+ "('', 'Buch', 'Anna', '', '0', '1.2.2027 '), ('', 'Geld', 'Ben', '', '1', ''),"
				+ "('" + KONTAKT + "', 'Auto', 'Carl', 'Kombi', '0', ''), ('" + KONTAKT + "', 'Zelt', 'Carl', ' ', '1', '')");
		// Der Kontakte-Provider gehört dem Gerät: er kennt hier nur den Kontakt 7, ohne Bild
		RoboCursor kontakt = new RoboCursor();
		// One row with only an _id column of "7", so a query for this contact finds it but gets no
		// photo data.
		kontakt.setColumnNames(Arrays.asList("_id"));
		kontakt.setResults(new Object[][] { { "7" } });
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Uri.parse(KONTAKT), kontakt);
		// setup() reaches onResume, so the list is already built when the tests start.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	private View card(int index) {
		return ((LinearLayout) main.findViewById(R.id.list)).getChildAt(index);
	}

	private static TextView text(View card, int id) {
		return (TextView) card.findViewById(id);
	}

	// Neben dem Kontaktbild aufsetzen und um dx waagrecht ziehen
	private static void touch(View card, float dx) {
		// y is 0 on both events, so dy is 0 and only dx decides between a tap and a swipe.
		card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100 + dx, 0, 0));
	}

	private Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void entriesShowAsCards() {
		// Six children: the four rows plus the survey and ad cards.
		assertEquals(6, ((LinearLayout) main.findViewById(R.id.list)).getChildCount());
		assertEquals("Buch", text(card(0), R.id.title).getText().toString());
		assertEquals("Anna", text(card(0), R.id.description).getText().toString());
		assertEquals("1.2.2027 ", text(card(0), R.id.datum).getText().toString());
		assertEquals(View.VISIBLE, card(0).findViewById(R.id.calicon).getVisibility());
		// Row 2 has an empty deadline, so both the calendar icon and the date are hidden.
		assertEquals(View.GONE, card(1).findViewById(R.id.calicon).getVisibility());
		assertEquals(View.GONE, card(1).findViewById(R.id.datum).getVisibility());
	}

	@Test
	public void tapOpensEditItemAndListShowsSavedChange() {
		// Card 1 shows row id 2, which is why the started intent carries "2".
		touch(card(1), 0);
		Intent intent = started();
		assertEquals("2", intent.getStringExtra("itemID"));

		EditItem edit = Robolectric.buildActivity(EditItem.class, intent).setup().get();
		((TextView) edit.findViewById(R.id.etWhat)).setText("Bargeld");
		shadowOf(edit).clickMenuItem(R.id.menu_save);
		// A second onResume rebuilds the cards from the table, so the title saved by EditItem
		// shows up.
		controller.pause().resume();
		assertEquals("Bargeld", text(card(1), R.id.title).getText().toString());
	}

	@Test
	public void swipeDeletesEntryAndUpdatesWidget() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
		// createWidget triggers the provider's update, so w1 already shows the first row, "Buch -
		// Anna".
		View widget = widgets.getViewFor(widgets.createWidget(MyWidgetProvider.class, R.layout.widget));
		assertEquals("Buch - Anna", text(widget, R.id.w1).getText().toString());

		// Swiping card 0 is expected to delete row 1 and refresh the widget.
		touch(card(0), 300);
		// Lets queued main-thread work run before the widget is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, card(0).getVisibility());
		assertEquals(3, DatabaseUtils.queryNumEntries(db, "owe"));
		assertEquals(main.getString(R.string.deleteComplete), ShadowToast.getTextOfLatestToast());
		// Three rows remain, so w1 moves on to "Geld - Ben" and w4 is left empty.
		assertEquals("Geld - Ben", text(widget, R.id.w1).getText().toString());
		assertEquals("", text(widget, R.id.w4).getText().toString());
	}

	@Test
	public void contactCardShowsOpensAndKeepsRow() {
		assertEquals("Auto", text(card(2), R.id.title).getText().toString());
		assertEquals("Kombi", text(card(2), R.id.text).getText().toString());
		// Row 4's description is a single space, yet the text and the divider are hidden, so blank
		// counts as empty.
		assertEquals(View.GONE, card(3).findViewById(R.id.text).getVisibility());
		assertEquals(View.GONE, card(3).findViewById(R.id.divider).getVisibility());
		// The faked contact has no photo, so the card falls back to ic_default.
		assertEquals(R.drawable.ic_default,
				shadowOf(((ImageView) card(2).findViewById(R.id.qcb)).getDrawable()).getCreatedFromResId());

		touch(card(2), 0);
		assertEquals("3", started().getStringExtra("itemID"));

		// Swiping a contact card only hides it and shows deleteNoData; the row count stays at 4.
		touch(card(2), 300);
		assertEquals(View.GONE, card(2).getVisibility());
		assertEquals(main.getString(R.string.deleteNoData), ShadowToast.getTextOfLatestToast());
		assertEquals(4, DatabaseUtils.queryNumEntries(db, "owe"));
	}

	@Test
	public void surveyOpensWebViewAndAdSwipesAway() {
		touch(card(4), 0);
		Intent intent = started();
		assertEquals(WebView.class.getName(), intent.getComponent().getClassName());
		assertEquals(main.getString(R.string.umfrage_url), intent.getStringExtra("url"));

		touch(card(5), 300);
		assertEquals(View.GONE, card(5).getVisibility());
	}
}
