// Stand-in für die Bibliothek CardsUI, die keine Registry anbietet: nur die Teile, die OweApp aufruft.
package com.fima.cardsui.objects;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class Card {

	protected String title;
	private Object data;
	private View.OnClickListener onClickListener;
	private OnCardSwiped onCardSwipedListener;

	public interface OnCardSwiped {
		void onCardSwiped(Card card, View layout);
	}

	public Card() {
	}

	/**
	 * This stub drops the desc argument, while CardsUI's Card stores it in its desc field.
	 */
	public Card(String title, String desc) {
		this.title = title;
	}

	public abstract View getCardContent(Context context);

	public abstract boolean convert(View convertCardView);

	public void setOnClickListener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	public void setOnCardSwipedListener(OnCardSwiped listener) {
		onCardSwipedListener = listener;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	// Inhalt der Karte: Tippen ruft den Klick-Listener, ein waagrechtes Wischen blendet sie aus
	public View getView(Context context) {
		final View view = getCardContent(context);
		final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
		view.setOnTouchListener(new View.OnTouchListener() {
			private float downX, downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = event.getX();
					downY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					float dx = Math.abs(event.getX() - downX);
					float dy = Math.abs(event.getY() - downY);
					if (dx > slop && dx > dy) {
						view.setVisibility(View.GONE);
						if (onCardSwipedListener != null) {
							onCardSwipedListener.onCardSwiped(Card.this, view);
						}
					} else if (dx <= slop && dy <= slop && onClickListener != null) {
						onClickListener.onClick(view);
					}
				}
				return true;
			}
		});
		return view;
	}
}
