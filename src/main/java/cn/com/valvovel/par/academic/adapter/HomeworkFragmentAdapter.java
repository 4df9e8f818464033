package cn.com.valvovel.par.academic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 作业详情三个页签(学习资料、基础习题、拓展习题)的ViewPager适配器
 * A state adapter keeps no fragment by tag, so an adapter set again after a reload shows the new
 * fragments rather than the old ones.
 */
public class HomeworkFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;

    public HomeworkFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.size() : 0;
    }
}
