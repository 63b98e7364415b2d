package com.garsavo.apps.andhradams;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Builds the tab fragment for each pager position. The state adapter can destroy off-screen
 * fragments and rebuild them through getItem.
 */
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
                Tab2Details tab1 = new Tab2Details();
                return tab1;
            case 1:
                Tab3History tab2 = new Tab3History();
                return tab2;
            case 2:
                Tab4Chart tab3 = new Tab4Chart();
                return tab3;
            default:
                // Positions past 2 get no fragment, so tabCount must not exceed 3.
                return null;
        }
    }
    @Override
    public int getCount() {
        return tabCount;
    }
}
