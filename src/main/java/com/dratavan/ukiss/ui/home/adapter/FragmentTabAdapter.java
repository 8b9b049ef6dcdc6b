/*
 * Pages a fixed list of fragments in a view pager, each with a tab title at the same index. The
 * fragment manager state pager adapter creates and saves pages from getItem, and getPageTitle
 * reads the matching title.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * The lists are kept by reference, so later changes to them are seen by the pager; a null list
     * becomes empty.
     */
    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fmgs, List<String> titles) {
        super(fm);
        this.fragments = fmgs;
        this.titles = titles;

        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }

        if (this.titles == null) {
            this.titles = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects the titles list to have an entry at each fragment index; a shorter list throws
        // for the missing positions.
        return titles.get(position);
    }
}
