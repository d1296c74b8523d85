/*
 * Binds the activity_domacio_proximity layout, a LinearLayout root holding a TabLayout and a
 * ViewPager2. The inflate variants create the tree and pass it to bind. bind finds both children
 * by id and builds the binding, or throws an exception naming the first one it cannot find.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.interfase.testbeacon.R;

public final class ActivityDomacioProximityBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager2 viewPager;

    private ActivityDomacioProximityBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDomacioProximityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDomacioProximityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters. Attaching is left to the addView
        // call below, so it happens at most once.
        View root = inflater.inflate(R.layout.activity_domacio_proximity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDomacioProximityBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // tab_layout is checked before view_pager, so if both are absent the error names
        // tab_layout.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast here without a type check, so a root of any other type raises a
            // ClassCastException.
            return new ActivityDomacioProximityBinding((LinearLayout) rootView, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
