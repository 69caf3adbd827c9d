/*
 * A PagerAdapter over a fixed list of views. Each page is the view at its position, added to the
 * ViewPager when created and removed when destroyed, with the view itself used as the page key.
 */
package com.pririzo.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的适配器: 每页就是列表里的一个View
 */
public class YHMyPageAdapter extends PagerAdapter {

	private List<View> views;

	public YHMyPageAdapter(List<View> views) {
		this.views = views;
	}

	public List<View> getViews() {
		return views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is removed by position rather than by the given object. Both are the same view
		// as long as the list is not changed while the pager shows it.
		container.removeView(views.get(position));
	}
}
