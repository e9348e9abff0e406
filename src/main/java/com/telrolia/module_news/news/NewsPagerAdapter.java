/*
 * Pager adapter whose page count and titles come from the category list and whose pages come from
 * a parallel fragment list. Both lists must have the same length and order, because getItem
 * indexes one list and getCount counts the other; NewsFragment builds them that way.
 */
package com.telrolia.module_news.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telrolia.module_news.api.bean.CategoryBean;

import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    List<CategoryBean.DataBean> mCatgorys;

    private List<Fragment> mFragmentList;

    public NewsPagerAdapter(FragmentManager fm, List<CategoryBean.DataBean> catgorys,
                            List<Fragment> fragmentList) {
        super(fm);
        mCatgorys = catgorys;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment manager calls this only when it holds no page under this position's id;
        // otherwise the stored page is reused.
        return mFragmentList.get(position);
    }

    /**
     * Pages are kept in the fragment manager under this id, so a page is found again by its
     * category's key, not by its position, when the categories come back in another order.
     */
    @Override
    public long getItemId(int position) {
        return mCatgorys.get(position).getT_KEY().hashCode();
    }

    @Override
    public int getCount() {
        return mCatgorys.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCatgorys.get(position).getTITLE();
    }
}
