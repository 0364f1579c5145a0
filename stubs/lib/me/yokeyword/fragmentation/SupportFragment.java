// Stand-in for the Fragmentation library (me.yokeyword): a fragment that starts others on top of
// itself in its container and pops back, with the visibility hooks the app overrides.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Visibility callbacks here follow only this fragment's resume, pause and hide changes, while the
 * library also treats a fragment as invisible when its parent fragment is.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    protected SupportActivity _mActivity;
    int containerId;
    private boolean lazyInitDone;
    private SupportFragment resultTarget;
    private int requestCode;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (containerId == 0 && view.getParent() instanceof View) {
            containerId = ((View) view.getParent()).getId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) dispatchVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) onSupportInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) return;
        if (hidden) onSupportInvisible();
        else dispatchVisible();
    }

    private void dispatchVisible() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            // Always passes null, where the library passes the saved state when the fragment is
            // recreated.
            onLazyInitView(null);
        }
        onSupportVisible();
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * Back pressed while this fragment is on top: true when it handled it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(ISupportFragment toFragment) {
        SupportFragment to = (SupportFragment) toFragment;
        to.containerId = containerId;
        String tag = to.getClass().getName();
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(containerId, to, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.resultTarget = this;
        to.requestCode = requestCode;
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportFragment to = (SupportFragment) toFragment;
        to.containerId = containerId;
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
            String tag = to.getClass().getName();
            fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag).commit();
        } else {
            fm.beginTransaction().remove(this).add(containerId, to, to.getClass().getName()).commit();
        }
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Pops this fragment off its container's stack; the root fragment closes its activity,
     * handing on its result.
     */
    public void pop() {
        if (!isAdded()) return;
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            // A result reaches its target only through pop; a back press pops the stack in
            // SupportActivity without delivering it, while the library delivers results on back as
            // well.
            if (resultTarget != null) resultTarget.onFragmentResult(requestCode, resultCode, resultData);
        } else {
            Intent data = new Intent();
            if (resultData != null) data.putExtras(resultData);
            _mActivity.setResult(resultCode, data);
            _mActivity.finish();
        }
    }
}
