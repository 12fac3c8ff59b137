/*
 * Inflates each layout through a themed inflater and builds its binding class directly, with no
 * DataBindingComponent. The constructor finds the views from the root's tags and ids, so the tests
 * first check which view each field points at, then set variables and call executePendingBindings,
 * since bound values reach the views only when pending bindings run.
 */
package com.health.mychart.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welmevel.mychart.R;

/**
 * Binds the app's plain data-binding layouts with their binding classes: the root tag, the
 * binding_N tags and the ids the classes map find their views, and bound variables reach them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BindingLayoutsTest {

    /**
     * JUnit makes a fresh test instance for each test, so each test gets its own inflater.
     */
    private final LayoutInflater inflater = ThemedInflater.create();

    @Test
    public void chipTextVariableReachesTheTaggedChip() {
        View root = inflater.inflate(R.layout.row_service_chip_layout, null, false);
        ServiceBadgeChipBinding binding = new ServiceBadgeChipBinding(null, root);

        // The chip layout's root is itself the badge view, so the field and the root are one
        // object.
        assertSame(root, binding.badgeView);
        // setVariable returns true for the id 70, which this binding accepts, and false for 5,
        // which it does not.
        assertTrue(binding.setVariable(70, "Lab"));
        binding.executePendingBindings();
        assertEquals("Lab", binding.badgeView.getText().toString());

        assertFalse(binding.setVariable(5, "Lab"));
    }

    @Test
    public void errorFlagShowsAndHidesTheIdMappedError() {
        View root = inflater.inflate(R.layout.error_default, null, false);
        ErrorDefaultBindingImpl binding = new ErrorDefaultBindingImpl(null, root);
        // The binding's textView field is the view with id tv_error_title.
        assertEquals(R.id.tv_error_title, binding.textView.getId());

        // Before any flag is set, running the bindings hides the root: an unset flag counts as
        // false.
        binding.executePendingBindings();
        assertEquals(View.GONE, root.getVisibility());

        // The flag toggles the root's visibility both ways, GONE to VISIBLE and back.
        binding.setFlag(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, root.getVisibility());

        binding.setFlag(false);
        binding.executePendingBindings();
        assertEquals(View.GONE, root.getVisibility());
    }

    @Test
    public void alertTextsFillTheDialogAndAMissingChoiceHidesItsButton() {
        View root = inflater.inflate(R.layout.alert_layout, null, false);
        AlertBindingImpl binding = new AlertBindingImpl(null, root);

        // As the asserts show, the first text lands in actionView, the third in messageView and
        // the fourth in titleView; the second is not checked.
        binding.setAlert(new com.health.ddmfv.customview.alert.AlertModel(
                "Location off", "Turn on location", "Settings", "Cancel", true, null));
        binding.executePendingBindings();
        assertEquals("Location off", binding.actionView.getText().toString());
        assertEquals("Settings", binding.messageView.getText().toString());
        assertEquals("Cancel", binding.titleView.getText().toString());
        assertEquals(View.VISIBLE, binding.titleView.getVisibility());

        // With the first and fourth texts null, the views they fill are hidden, while the third
        // still shows.
        binding.setAlert(new com.health.ddmfv.customview.alert.AlertModel(
                null, "Turn on location", "OK", null, true, null));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.titleView.getVisibility());
        assertEquals(View.GONE, binding.actionView.getVisibility());
        assertEquals("OK", binding.messageView.getText().toString());
    }

    @Test
    public void bulletTitleReachesItsLabel() {
        View root = inflater.inflate(R.layout.bullet_point_layout, null, false);
        BulletPointLayoutBinding binding = new BulletPointLayoutBindingImpl(null, root);
        assertEquals(R.id.iv_bullet, binding.ivBullet.getId());

        // The id 48 sets the title; the label shows it once the pending bindings run, and getTitle
        // returns the stored value.
        assertTrue(binding.setVariable(48, "Spanish"));
        binding.executePendingBindings();
        assertEquals("Spanish", binding.label.getText().toString());
        assertEquals("Spanish", binding.getTitle());
    }

    @Test
    public void radiusPickerTitleIsTheSearchRadiusLabelAndSubtitleTheMiles() {
        View root = inflater.inflate(R.layout.fragment_radius_picker, null, false);
        // The Impl for fragment_radius_picker is assigned to RadiusPickerBinding, so its fields
        // are read through that type.
        RadiusPickerBinding binding = new FragmentRadiusPickerBindingImpl(null, root);

        // titleText maps to tv_search_radius and subtitleText to tv_miles.
        assertEquals(R.id.tv_search_radius, binding.titleText.getId());
        assertEquals(R.id.tv_miles, binding.subtitleText.getId());
    }
}
