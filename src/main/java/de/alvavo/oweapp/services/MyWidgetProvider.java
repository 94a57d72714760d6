/*
 * Fills every home-screen widget of this provider with up to four entries, each shown as "what -
 * name" and read straight from the owe table. An update broadcast is handled in onReceive, which
 * looks up all widget ids of this provider itself, so the sender need not supply any. Other
 * broadcasts go to the base class.
 */
package de.alvavo.oweapp.services;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RemoteViews;

import de.alvavo.oweapp.DatabaseHelper;
import de.alvavo.oweapp.R;

public class MyWidgetProvider extends AppWidgetProvider {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
			// Alle Widgets dieses Providers aktualisieren: MyCard schickt keine Widget-IDs mit
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, MyWidgetProvider.class)));
		} else {
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);

		// Die ersten vier Einträge, übrige Zeilen leer
		DatabaseHelper database = new DatabaseHelper(context);
		// There is no ORDER BY, so the four rows come in whatever order SQLite scans them.
		Cursor cursor = database.getReadableDatabase().rawQuery("select * from owe limit 4", null);
		for (int zeile : new int[] { R.id.w1, R.id.w2, R.id.w3, R.id.w4 }) {
			// Each slot advances the cursor once. With only two rows, w1 and w2 get text and w3
			// and w4 are set to "", which clears their old text.
			views.setTextViewText(zeile, cursor.moveToNext() ? cursor.getString(2) + " - " + cursor.getString(3) : "");
		}
		cursor.close();
		database.close();

		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
