/*
 * Robolectric tests of the EditItem screen against a real SQLite table created through
 * DatabaseHelper. setUp inserts two rows, which get ids 1 and 2 in the fresh table, and opens
 * EditItem for id 1. row() reads row 1 back, so each test can check what save or delete wrote. The
 * tests cover showing an entry, the date picker, saving, a title that ends up empty, deleting and
 * the home button.
 */
package de.alvavo.oweapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditItemTest {

	private SQLiteDatabase db;
	private EditItem activity;

	@Before
	public void setUp() {
		db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// The deadline keeps a trailing space, in the same "d.m.yyyy " form the date picker
		// writes.
		db.execSQL("insert into owe (contact, what, name, desc, direction, deadline) values "
				+ "('', 'Buch', 'Anna', 'Krimi', '0', '1.2.2027 '), ('', 'Geld', 'Ben', '', '1', '')");
		activity = open("1");
	}

	private EditItem open(String itemID) {
		// setup() runs the activity through create, start and resume, so its fields are filled
		// before the test reads them.
		return Robolectric.buildActivity(EditItem.class, new Intent().putExtra("itemID", itemID)).setup().get();
	}

	private TextView field(int id) {
		return (TextView) activity.findViewById(id);
	}

	private String row() {
		Cursor cursor = db.rawQuery("select what, desc, deadline from owe where id = 1", null);
		String row = cursor.moveToFirst() ? cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) : null;
		cursor.close();
		return row;
	}

	@Test
	public void showsEntryAndPicksDate() {
		// Direction "0" shows has_owe, while row 2 with direction "1" shows owe_to.
		assertEquals(activity.getString(R.string.has_owe), field(R.id.etLR).getText().toString());
		assertEquals("Anna", field(R.id.etContact).getText().toString());
		assertEquals("Buch", field(R.id.etWhat).getText().toString());
		assertEquals("Krimi", field(R.id.etDesc).getText().toString());
		assertEquals("1.2.2027 ", field(R.id.etDate).getText().toString());
		assertEquals(activity.getString(R.string.owe_to), ((TextView) open("2").findViewById(R.id.etLR)).getText().toString());

		activity.findViewById(R.id.imageButton).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so (2027, 2, 5) is 5 March and appears as "5.3.2027 ".
		dialog.updateDate(2027, 2, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets any work the click posted to the main thread run before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5.3.2027 ", field(R.id.etDate).getText().toString());
	}

	@Test
	public void saveWritesRowAndCloses() {
		field(R.id.etWhat).setText("Fahrrad");
		field(R.id.etDesc).setText("Rot's");
		shadowOf(activity).clickMenuItem(R.id.menu_save);
		// The test expects the apostrophe to be stripped before saving, so "Rot's" is stored as
		// "Rots"; the deadline stays unchanged.
		assertEquals("Fahrrad|Rots|1.2.2027 ", row());
		assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveWithEmptyWhatWritesNothing() {
		// A title made only of an apostrophe is empty after stripping, so save is refused, row 1
		// keeps "Buch" and the activity stays open.
		field(R.id.etWhat).setText("'");
		shadowOf(activity).clickMenuItem(R.id.menu_save);
		assertEquals("Buch|Krimi|1.2.2027 ", row());
		assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deleteRemovesRowAndGoesHome() {
		shadowOf(activity).clickMenuItem(R.id.menu_delete);
		assertEquals(null, row());
		assertEquals(activity.getString(R.string.deleteComplete), ShadowToast.getTextOfLatestToast());
		// Deleting must start MainActivity, not only show the toast.
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeCloses() {
		// android.R.id.home is the up button in the action bar.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
