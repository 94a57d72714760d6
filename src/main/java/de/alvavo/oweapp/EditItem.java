/*
 * Shows one stored entry of the owe table for editing, found by the itemID extra of the launching
 * intent. onCreate opens a writable connection, reads the row and fills the views, and the
 * connection stays open for the save and delete menu actions. Saving updates deadline, what and
 * desc and closes the screen, while deleting removes the row and returns to MainActivity. The
 * year, month and day fields are shared by onCreate, onCreateDialog and the date listener.
 */
package de.alvavo.oweapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

public class EditItem extends Activity {

	private static final int CONTACT_PICKER_RESULT = 1001;

	private DatabaseHelper database;
	private SQLiteDatabase connection;

	private TextView beschreibung;
	// Contact
	private TextView name;

	private String itemID;

	//datepicker
	private ImageButton ibutton;
	private TextView leihRichtung;
	private TextView was;
	private TextView stichtag;

	private Spinner spinner;

	private int year;
	private int month;
	private int day;

	static final int DATE_DIALOG_ID = 999;

	/**
	 * Builds the dialog for showDialog(DATE_DIALOG_ID). Managed dialogs are created once and then
	 * reused, so the date passed here is the one held in the fields when the dialog first opens.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener 
	= new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;



			// Calendar months run from 0, so picking March arrives as selectedMonth 2 and is shown
			// as 3, giving day.month.year with a trailing space. This text is what save stores as
			// deadline.
			stichtag.setText(new StringBuilder()
			.append(day).append(".").append(month + 1).append(".").append(year).append(" "));
		}
	};


	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.edit_item);

		EasyTracker.getInstance(this).activityStart(this);

		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);

		// Datenbank-Zugriff herstellen
		database = new DatabaseHelper(this);
		connection = database.getWritableDatabase();


		// Selektierten Eintrag ermitteln
		Bundle extras = getIntent().getExtras();
		// Requires an extras bundle carrying this key, which CardOnClickListener and MyCard
		// supply.
		itemID = extras.getString("itemID");

		// Eintrag mit ausgewählter ID aufsuchen
		String query = "select * from owe WHERE id = ?";
		Cursor cursor = connection.rawQuery(query, new String[] { itemID });

		String[] columns = cursor.getColumnNames();

		for (String column : columns) {
			Log.d("RESULT", column);
		}

		// The row is expected to exist. The reads below use fixed column positions, so they depend
		// on the table's column order.
		cursor.moveToFirst();

		// Leihrichtung
		leihRichtung = (TextView) findViewById(R.id.etLR);
		// A value of "0" at index 5 selects the has-owe wording, and any other value shows the
		// owe-to wording.
		if(cursor.getString(5).equals("0")){
			leihRichtung.setText(R.string.has_owe);
		}
		else{
			leihRichtung.setText(R.string.owe_to);			
		}

		// Contact
		name = (TextView) findViewById(R.id.etContact);
		name.setText(cursor.getString(3));


		// Was-Feld
		was = (TextView) findViewById(R.id.etWhat);
		was.setText(cursor.getString(2));


		//Description
		beschreibung = (TextView)findViewById(R.id.etDesc);
		beschreibung.setText(cursor.getString(4));


		//Datepicker
		stichtag  = (TextView) findViewById(R.id.etDate);
		stichtag.setText(cursor.getString(6));
		// Disabled so the date can only be set through the picker, which keeps the dotted format.
		stichtag.setEnabled(false);


		ibutton = (ImageButton) findViewById(R.id.imageButton);

		// Getting the current date
		final Calendar c = Calendar.getInstance();
		// The picker starts at today's date, not at the stored deadline.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		
		// enabling the button
		ibutton.setClickable(true);
		// Button click listener
		ibutton.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_show, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                break;
		case R.id.menu_save:
			// Eingegebenen String in DB schreiben
			String what = was.getText().toString();
			String desc = beschreibung.getText().toString();
			String deadline = stichtag.getText().toString();
			
			// Apostrophes are removed from both texts before saving. If what is empty after that,
			// the save is blocked with a toast and the screen stays open.
			what = what.replace("'", "");
			desc = desc.replace("'", "");

			if (what.isEmpty()) {
				Toast.makeText(this, getString(R.string.empty),
						Toast.LENGTH_SHORT).show();
			} else {
				what.replace(",", ".");
				desc.replace(",", ".");
				
				String update = "UPDATE owe " +
					"\t\tSET deadline=?" +
					"\t\t, what = ?" +
					"\t\t, desc = ?" +
					"\t\tWHERE id=?"; 
				// The bound arguments fill the four placeholders in order: deadline, what, desc,
				// then the id.
				connection.execSQL(update, new Object[] { deadline, what, desc, itemID });

				Toast.makeText(this, getString(R.string.saved),
						Toast.LENGTH_SHORT).show();
				
				// Zurück
				finish();
			}
			break;
		
		case R.id.menu_delete:
			
			// Eintrag löschen
			connection.delete("owe", "id IN (?)",
					new String[] { itemID });
			
			// ZuM Home-Screen switchen
			Toast.makeText(this, getString(R.string.deleteComplete),
					Toast.LENGTH_SHORT).show();
			Intent i = new Intent(this, MainActivity.class);
			// With CLEAR_TOP, a MainActivity already in the task is brought forward and the
			// activities above it, this one included, are finished.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
	
	protected void onStop(){
		super.onStop();			
		// Paired with the activityStart call in onCreate.
		EasyTracker.getInstance(this).activityStop(this);
	}
	
}
