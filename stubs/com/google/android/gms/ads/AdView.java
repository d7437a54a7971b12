// Stand-in for the ad SDK's banner (the ad network is not rebuilt): a solid placeholder with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
		setBackgroundColor(Color.DKGRAY);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(getResources().getDisplayMetrics().density * 24);
	}

	/**
	 * Loads nothing, unlike the SDK, which fetches a banner.
	 */
	public void loadAd(final AdRequest pAdRequest) {
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		pCanvas.drawText("Ad", getWidth() / 2f, (getHeight() + mPaint.getTextSize()) / 2f, mPaint);
	}
}
