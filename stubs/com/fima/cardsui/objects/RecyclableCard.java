// Stand-in für die Bibliothek CardsUI, die keine Registry anbietet: nur die Teile, die OweApp aufruft.
package com.fima.cardsui.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class RecyclableCard extends Card {

	protected String titlePlay;
	protected String description;
	protected String color;
	protected String titleColor;
	protected Boolean hasOverflow;

	public RecyclableCard(String titlePlay, String description, String color,
			String titleColor, Boolean hasOverflow, Boolean isClickable) {
		super(titlePlay, description);
		this.titlePlay = titlePlay;
		this.description = description;
		this.color = color;
		this.titleColor = titleColor;
		this.hasOverflow = hasOverflow;
	}

	protected abstract void applyTo(View convertView);

	protected abstract int getCardLayoutId();

	@Override
	public View getCardContent(Context context) {
		View view = LayoutInflater.from(context).inflate(getCardLayoutId(), null);
		applyTo(view);
		return view;
	}

	@Override
	public boolean convert(View convertCardView) {
		applyTo(convertCardView);
		return true;
	}
}
