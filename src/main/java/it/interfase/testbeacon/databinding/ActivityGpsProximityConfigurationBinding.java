/*
 * Gives typed access to the views of the activity_gps_proximity_configuration layout: one list,
 * four text fields and four image buttons under a LinearLayout root. inflate builds the tree and
 * delegates to bind. bind looks up each of the nine required children by id in a fixed order, then
 * either constructs the binding or throws an exception naming the first absent id. The root is
 * also exposed as main.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.interfase.testbeacon.R;

public final class ActivityGpsProximityConfigurationBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageButton audioOnButton;

    @NonNull public final ImageButton deleteButton;

    @NonNull public final EditText editDistance;

    @NonNull public final EditText editLabel;

    @NonNull public final EditText editLatitude;

    @NonNull public final EditText editLongitude;

    /**
     * Same object as rootView; bind assigns it by casting the root, not by looking up an id.
     */
    @NonNull public final LinearLayout main;

    @NonNull public final ImageButton newButton;

    @NonNull public final ListView poisList;

    @NonNull public final ImageButton saveButton;

    /**
     * Private, so a binding exists only through bind, where every argument has already been
     * checked for null.
     */
    private ActivityGpsProximityConfigurationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton audioOnButton, @NonNull ImageButton deleteButton,
            @NonNull EditText editDistance, @NonNull EditText editLabel,
            @NonNull EditText editLatitude, @NonNull EditText editLongitude,
            @NonNull LinearLayout main, @NonNull ImageButton newButton,
            @NonNull ListView poisList, @NonNull ImageButton saveButton) {
        this.rootView = rootView;
        this.audioOnButton = audioOnButton;
        this.deleteButton = deleteButton;
        this.editDistance = editDistance;
        this.editLabel = editLabel;
        this.editLatitude = editLatitude;
        this.editLongitude = editLongitude;
        this.main = main;
        this.newButton = newButton;
        this.poisList = poisList;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGpsProximityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left unattached and gets no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGpsProximityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout parameters here; attaching is done by addView below,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_gps_proximity_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGpsProximityConfigurationBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // A lookup that returns null breaks out of this block and skips the return, and id still
        // holds the failing view's id for the message below. For example, a layout without
        // editLatitude reports editLatitude, even though the four lookups before it succeeded.
        missingId: {
            id = R.id.audioOnButton;
            ImageButton audioOnButton = ViewBindings.findChildViewById(rootView, id);
            if (audioOnButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.editDistance;
            EditText editDistance = ViewBindings.findChildViewById(rootView, id);
            if (editDistance == null) {
                break missingId;
            }

            id = R.id.editLabel;
            EditText editLabel = ViewBindings.findChildViewById(rootView, id);
            if (editLabel == null) {
                break missingId;
            }

            id = R.id.editLatitude;
            EditText editLatitude = ViewBindings.findChildViewById(rootView, id);
            if (editLatitude == null) {
                break missingId;
            }

            id = R.id.editLongitude;
            EditText editLongitude = ViewBindings.findChildViewById(rootView, id);
            if (editLongitude == null) {
                break missingId;
            }

            // Taken from the root by a cast, so it is not among the ids that can be reported
            // missing; a root of another type fails here with a ClassCastException.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.newButton;
            ImageButton newButton = ViewBindings.findChildViewById(rootView, id);
            if (newButton == null) {
                break missingId;
            }

            id = R.id.poisList;
            ListView poisList = ViewBindings.findChildViewById(rootView, id);
            if (poisList == null) {
                break missingId;
            }

            id = R.id.saveButton;
            ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            return new ActivityGpsProximityConfigurationBinding((LinearLayout) rootView, audioOnButton,
                    deleteButton, editDistance, editLabel, editLatitude, editLongitude, main,
                    newButton, poisList, saveButton);
        }
        // Converts the failing numeric id to its resource name so that the exception text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
