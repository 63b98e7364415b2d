/*
 * Supplies the pages for DamsTabView's ViewPager: position 0 is Tab2Details, 1 is Tab3History and
 * 2 is Tab4Chart. A new fragment is created for each request, and the page count is the tab count
 * passed in.
 */
package com.garsavo.apps.andhradams;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class PageAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public PageAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Tab2Details();
            case 1:
                return new Tab3History();
            case 2:
                return new Tab4Chart();
            // Any position past 2 gets no fragment, so tabCount must be 3 or less.
            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return tabCount;
    }
}
