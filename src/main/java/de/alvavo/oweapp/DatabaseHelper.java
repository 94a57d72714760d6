package de.alvavo.oweapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Every helper here opens the same file "oweapp.db" at version 1, so the activities, the
		// widget and the tests share one owe table.
		super(context, "oweapp.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Spalten in der Reihenfolge, in der EditItem sie liest; direction "0": der Kontakt schuldet mir
		db.execSQL("CREATE TABLE owe (id INTEGER PRIMARY KEY AUTOINCREMENT, contact TEXT, what TEXT,"
				+ " name TEXT, desc TEXT, direction TEXT, deadline TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
