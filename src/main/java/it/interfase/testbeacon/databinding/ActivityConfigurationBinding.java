/*
 * Connects the views of the activity_configuration layout to typed fields, so callers need no
 * lookups of their own. Either inflate variant creates the view tree and passes it to bind. bind
 * looks up each required child by id and builds the binding only when every one is found;
 * otherwise it throws, naming the first id that is absent. The root LinearLayout is the same
 * object as the main field.
 */
package it.interfase.testbeacon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.interfase.testbeacon.R;

public final class ActivityConfigurationBinding implements ViewBinding {
    /**
     * The top view of the inflated layout; bind also stores this same object as main.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final ListView beaconsList;

    @NonNull public final ImageButton checkboxVeryCloseVoice;

    @NonNull public final View divider;

    @NonNull public final EditText editTextName;

    @NonNull public final EditText htmlFileName;

    /**
     * Not a separate child: bind fills it by casting the root itself, so it is never looked up by
     * id and can never be reported missing.
     */
    @NonNull public final LinearLayout main;

    @NonNull public final Spinner pathLossSpinner;

    @NonNull public final ImageButton saveButton;

    @NonNull public final Spinner spinnerVeryCloseDistance;

    @NonNull public final TextView textId3;

    @NonNull public final Spinner timeIntervalSpinner;

    /**
     * Only bind calls this, after every lookup has succeeded, which is what allows each field to
     * be marked non-null.
     */
    private ActivityConfigurationBinding(@NonNull LinearLayout rootView,
            @NonNull ListView beaconsList, @NonNull ImageButton checkboxVeryCloseVoice,
            @NonNull View divider, @NonNull EditText editTextName, @NonNull EditText htmlFileName,
            @NonNull LinearLayout main, @NonNull Spinner pathLossSpinner,
            @NonNull ImageButton saveButton, @NonNull Spinner spinnerVeryCloseDistance,
            @NonNull TextView textId3, @NonNull Spinner timeIntervalSpinner) {
        this.rootView = rootView;
        this.beaconsList = beaconsList;
        this.checkboxVeryCloseVoice = checkboxVeryCloseVoice;
        this.divider = divider;
        this.editTextName = editTextName;
        this.htmlFileName = htmlFileName;
        this.main = main;
        this.pathLossSpinner = pathLossSpinner;
        this.saveButton = saveButton;
        this.spinnerVeryCloseDistance = spinnerVeryCloseDistance;
        this.textId3 = textId3;
        this.timeIntervalSpinner = timeIntervalSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * detached.
     */
    @NonNull
    public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root here. Passing the parent still lets the inflater build
        // layout parameters suited to it, and attaching, when wanted, happens once through addView
        // below.
        View root = inflater.inflate(R.layout.activity_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new tree goes through the same checks as a view passed to bind directly.
        return bind(root);
    }

    @NonNull
    public static ActivityConfigurationBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // A failed lookup breaks out of this labelled block and skips the return, so control
        // reaches the throw below with id still set to the view that was not found. For example,
        // if beaconsList exists but checkboxVeryCloseVoice does not, the message names
        // checkboxVeryCloseVoice.
        missingId: {
            id = R.id.beaconsList;
            ListView beaconsList = ViewBindings.findChildViewById(rootView, id);
            if (beaconsList == null) {
                break missingId;
            }

            id = R.id.checkboxVeryCloseVoice;
            ImageButton checkboxVeryCloseVoice = ViewBindings.findChildViewById(rootView, id);
            if (checkboxVeryCloseVoice == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.editTextName;
            EditText editTextName = ViewBindings.findChildViewById(rootView, id);
            if (editTextName == null) {
                break missingId;
            }

            id = R.id.htmlFileName;
            EditText htmlFileName = ViewBindings.findChildViewById(rootView, id);
            if (htmlFileName == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root that is not a LinearLayout fails
            // here with a ClassCastException instead of the missing-view error.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.pathLossSpinner;
            Spinner pathLossSpinner = ViewBindings.findChildViewById(rootView, id);
            if (pathLossSpinner == null) {
                break missingId;
            }

            id = R.id.saveButton;
            ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.spinnerVeryCloseDistance;
            Spinner spinnerVeryCloseDistance = ViewBindings.findChildViewById(rootView, id);
            if (spinnerVeryCloseDistance == null) {
                break missingId;
            }

            id = R.id.textId3;
            TextView textId3 = ViewBindings.findChildViewById(rootView, id);
            if (textId3 == null) {
                break missingId;
            }

            id = R.id.timeIntervalSpinner;
            Spinner timeIntervalSpinner = ViewBindings.findChildViewById(rootView, id);
            if (timeIntervalSpinner == null) {
                break missingId;
            }

            // Reached only when all ten lookups have returned a view.
            return new ActivityConfigurationBinding((LinearLayout) rootView, beaconsList,
                    checkboxVeryCloseVoice, divider, editTextName, htmlFileName, main,
                    pathLossSpinner, saveButton, spinnerVeryCloseDistance, textId3,
                    timeIntervalSpinner);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
