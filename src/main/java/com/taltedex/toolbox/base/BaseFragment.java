package com.taltedex.toolbox.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A page laid out by the view binding its subclass names as type argument.
 * {@link #onInitView} runs once the view exists; {@link #lazyLoad()} runs the first time the page
 * is shown; {@link #onShow()} / {@link #onHidden()} follow the page becoming visible or not,
 * whether a pager (resume/pause, user-visible hint) or a transaction (hide/show) switches it.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    public VB binding;
    public FragmentActivity context;

    private boolean loaded;
    private boolean shown;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BaseActivity.inflateBinding(getClass(), BaseFragment.class, inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        setShown(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view gets its data loaded again when it is next shown
        loaded = false;
    }

    private void updateShown() {
        setShown(isResumed() && !isHidden() && getUserVisibleHint());
    }

    private void setShown(boolean visible) {
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (visible) {
            if (!loaded) {
                loaded = true;
                lazyLoad();
            }
            onShow();
        } else {
            onHidden();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    public abstract void lazyLoad();

    public void onShow() {
    }

    public void onHidden() {
    }
}
