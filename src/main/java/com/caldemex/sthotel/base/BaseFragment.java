/*
 * Base for fragments using RxFragment's lifecycle; subclasses must call initView and initData
 * themselves. The toast helper checks for an attached activity before posting and again inside the
 * runnable, since the fragment may detach in between.
 */
package com.caldemex.sthotel.base;

import android.view.View;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 所有Fragment的基类，子类在onCreateView中自己调用initView、initData
 */
public abstract class BaseFragment extends RxFragment {

    public abstract void initView(View view);

    public abstract void initData();

    public void showSnake(final String msg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
