/*
 * Opens a fragment in its own activity by passing it through a static map rather than the intent.
 * intentFor stores the fragment under a new number and puts only that number in the intent.
 * initViews removes the fragment from the map and loads it as the root fragment. An activity
 * started with a number that has no entry, such as one re-created after the process restarted,
 * finishes at once.
 */
package com.sy277.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * An activity that shows one page: the fragment handed to startFragmentInActivity.
 */
public class FragmentHolderActivity extends BaseActivity {
    private static final String EXTRA_FRAGMENT_KEY = "fragment_key";
    private static final Map<Integer, SupportFragment> pending = new HashMap<>();
    private static int nextKey;

    private static synchronized Intent intentFor(Context context, SupportFragment fragment) {
        // Keys start at 1, so the default 0 used for an intent without the extra matches no entry.
        int key = ++nextKey;
        pending.put(key, fragment);
        Intent intent = new Intent(context, FragmentHolderActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_KEY, key);
        // Android needs NEW_TASK to start an activity from a context that is not an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startFragmentInActivity(Context context, SupportFragment fragment) {
        // A null context returns before anything is stored, so no fragment is left in the map.
        if (context == null) return;
        context.startActivity(intentFor(context, fragment));
    }

    public static void startFragmentForResult(Activity activity, SupportFragment fragment, int requestCode) {
        activity.startActivityForResult(intentFor(activity, fragment), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_holder;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SupportFragment fragment;
        // Reads of the map take the same class lock as the static synchronized intentFor, so a put
        // and a remove never overlap.
        synchronized (FragmentHolderActivity.class) {
            // Removing rather than reading means a later initViews for the same intent finds
            // nothing and finishes.
            fragment = pending.remove(getIntent().getIntExtra(EXTRA_FRAGMENT_KEY, 0));
        }
        if (fragment == null) {
            finish();
            return;
        }
        loadRootFragment(R.id.fl_container, fragment);
    }
}
