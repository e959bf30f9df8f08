/*
 * Fragment base that inflates the subclass's layout and stores it with the host activity, then
 * calls init so the subclass can look up its views.
 */
package com.velnemex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;

public abstract class BaseFragment extends Fragment {

    protected View inflate;
    protected Context context;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        inflate = inflater.inflate(getLayoutId(), container, false);
        // init runs before the view is returned, so it must read views from inflate, because
        // getView() is still null here.
        init();
        return inflate;
    }
}
