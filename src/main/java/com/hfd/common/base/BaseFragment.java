/*
 * Template fragment: subclasses supply a layout id and three setup hooks, and this class inflates
 * the layout and calls the hooks once the view exists. It also gives subclasses view lookup from
 * the fragment's root and a shortcut for starting activities from the attached context.
 */
package com.hfd.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initClick();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation, so the hooks can find views; initView comes before initData and
        // initClick, which may touch those views.
        initView();
        initData();
        initClick();
    }

    protected <T extends View> T fvbi(int id) {
        // requireView throws IllegalStateException before onCreateView has returned or after the
        // view is destroyed.
        return requireView().findViewById(id);
    }

    protected void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
