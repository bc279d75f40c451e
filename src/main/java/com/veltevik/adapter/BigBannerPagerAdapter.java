package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * The pages of the big banner: each shows its banner's image, and a tap moves to the banner's
 * target with the holder's alias as the referrer.
 */
public class BigBannerPagerAdapter<T> extends AbsSlidePagerAdapter<T> {
	private final String alias;

	public BigBannerPagerAdapter(List<T> items, String alias) {
		super(items, 0);
		this.alias = alias;
	}

	@Override
	public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
		AsyncImageView imageView = (AsyncImageView) inflater.inflate(R.layout.async_imageview, container, false);
		T item = getItem(position);
		if (item instanceof BannerData) {
			final BannerData banner = (BannerData) item;
			imageView.setUrl(banner.getImage());
			imageView.setOnClickListener(v -> MoverUtil.moveByBanner(v.getContext(), banner, MoverUtil.getReferInfo(alias)));
		}
		return imageView;
	}
}
