package com.template.aveeplayerstemplates.category.adapter;

import androidx.fragment.app.d;
import androidx.fragment.app.j;
import androidx.fragment.app.n;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends n {

    private final List<d> fragments = new ArrayList<>();

    public FragmentTabAdapter(j fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public d a(int position) {
        return fragments.get(position);
    }

    public void addFragment(d fragment) {
        fragments.add(fragment);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
