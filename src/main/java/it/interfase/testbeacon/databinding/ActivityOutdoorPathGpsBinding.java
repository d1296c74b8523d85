/*
 * Holds typed references to the views of the activity_outdoor_path_gps layout, which is a root
 * LinearLayout with a TabLayout and a ViewPager2 beneath it. Both inflate overloads lead into
 * bind. bind looks up each required child by ID and throws a NullPointerException naming the first
 * one that is absent. Otherwise it builds a holder whose fields are final. getRoot returns the
 * root, and the public fields reach the tabs and the pager.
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

public final class ActivityOutdoorPathGpsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOutdoorPathGpsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutdoorPathGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorPathGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_outdoor_path_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorPathGpsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout main = (LinearLayout) rootView;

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

      return new ActivityOutdoorPathGpsBinding((LinearLayout) rootView, main, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
