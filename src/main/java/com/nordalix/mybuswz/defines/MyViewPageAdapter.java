/*
 * PagerAdapter over a fixed List of Views, where each page's view also serves as its key object.
 */
package com.nordalix.mybuswz.defines;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyViewPageAdapter extends PagerAdapter {
    List pages;

    public MyViewPageAdapter(List pages)
    {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View v, int position, Object object)
    {
        ((ViewPager)v).removeView((View)pages.get(position));
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    /**
     * Adds the page's view to the pager and returns that same view, so isViewFromObject can
     * compare by identity; every list element must be a View.
     */
    @Override
    public Object instantiateItem(View v, int position)
    {
        ((ViewPager)v).addView((View)pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj)
    {
        return v == obj;
    }



}
