/*
 * Builds a card showing a title, an optional text and a contact badge for a contact URI string.
 * When the URI is valid, the contact's _id is looked up through the content resolver and used to
 * load the contact photo. If no photo can be loaded, the badge falls back to a default image
 * linked to the contact. Swiping the card only shows a toast and leaves any data in place.
 */
package de.alvavo.oweapp.cards;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.QuickContactBadge;
import android.widget.TextView;
import android.widget.Toast;

import com.fima.cardsui.objects.Card;

import de.alvavo.oweapp.R;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class ContactCard extends Card {

	private String contact;
	private Activity activity; 
	private View v;
	private String text;
	
	public ContactCard(String title, String contact, Activity activity, String text) {
		super(title,contact);
		this.contact = contact;
		this.activity = activity;
		this.text = text;

	}

	@Override
	public View getCardContent(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);

		v = layoutInflater.inflate(R.layout.contactcard, null);

		TextView mainTitleUi = (TextView) v.findViewById(R.id.title);
		mainTitleUi.setText(title);

		// Text that is blank after trimming hides both the text view and its divider.
		if(this.text.trim().isEmpty()){
			v.findViewById(R.id.text).setVisibility(View.GONE);
			v.findViewById(R.id.divider).setVisibility(View.GONE);
		}
		else{
			((TextView) v.findViewById(R.id.text)).setText(this.text);
		}
		
		// Without a contact, the badge is left as the layout defines it.
		if (contact != null) {
			QuickContactBadge quickContactBadge = (QuickContactBadge) v.findViewById(R.id.qcb);

			Bitmap my_btmp;
			String id = null;
			Uri contactUri = Uri.parse(contact);
			
			Log.d("KONTAKT", contactUri.toString());
			// Only strings that URLUtil accepts as URLs, content: URIs among them, are queried.
			// Other strings leave the badge unchanged.
			if (URLUtil.isValidUrl(contact)) {
				Cursor cur = activity.getContentResolver().query(contactUri, new String[]{"_id"}, null, null, null);
				if (cur.moveToFirst()) {
					id = cur.getString(cur.getColumnIndex("_id"));
				}

				try {
					// If the query found no row, id stays null and Long.parseLong throws, which
					// lands in the catch and shows the default badge.
					InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id)));
					if(input!=null){
						BufferedInputStream buf = new BufferedInputStream(input);
						my_btmp = BitmapFactory.decodeStream(buf);
						if (my_btmp != null) {
							quickContactBadge.setImageBitmap(my_btmp);
						} else {
							//if no contact picture was found
							quickContactBadge.setImageResource(R.drawable.ic_default);
							// Each fallback branch also links the badge to the contact URI and
							// uses the large quick-contact window. The photo branch does neither.
							quickContactBadge.assignContactUri(contactUri);
							quickContactBadge.setMode(ContactsContract.QuickContact.MODE_LARGE);
						}
					}else{
						quickContactBadge.setImageResource(R.drawable.ic_default);
						quickContactBadge.assignContactUri(contactUri);
						quickContactBadge.setMode(ContactsContract.QuickContact.MODE_LARGE);
					}
				} catch (Exception e) {
					//if no contact picture was found
					quickContactBadge.setImageResource(R.drawable.ic_default);
					quickContactBadge.assignContactUri(contactUri);
					quickContactBadge.setMode(ContactsContract.QuickContact.MODE_LARGE);
				}
			}
		}
		// Add onSwipeListener
		setOnCardSwipedListener(new Card.OnCardSwiped() {
			@Override
			public void onCardSwiped(Card card, View layout) {
				Toast.makeText(activity, activity.getString(R.string.deleteNoData), Toast.LENGTH_SHORT).show();
			}
		});

		return v;
	}

	@Override
	public boolean convert(View convertCardView) {
		return false;
	}
}
