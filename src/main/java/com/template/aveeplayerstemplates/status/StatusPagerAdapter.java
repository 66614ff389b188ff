/*
 * Supplies the two fragments of the status pager: position 0 builds a new TabImages and position 1
 * a new TabVideos, with the page count fixed by the caller at construction.
 */
package com.template.aveeplayerstemplates.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class StatusPagerAdapter extends FragmentStatePagerAdapter {
    
    int count ;
    
    public StatusPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0 :
                    return new TabImages();
            case 1 :
                    return new TabVideos();
        }
        // Positions other than 0 and 1 return null, so the count passed in is expected to be at
        // most 2.
        return null;
    }

    @Override
    public int getCount() {
        return count;
    }
}
