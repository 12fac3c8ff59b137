/*
 * Checks that layouts inflated through DataBindingUtil come back as their generated binding
 * classes, and that those bindings set and read their variables. Every test inflates with the
 * shared themed inflater, with no parent and without attaching. Tests call executePendingBindings
 * before reading views, because values set on a binding reach its views only on that pass. The
 * last test calls the app's DataBinderMapperImpl directly, with a root whose tag does not match
 * the layout id it is given.
 */
package com.health.mychart.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.BR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welmevel.mychart.R;

/**
 * Inflates data-binding layouts through DataBindingUtil, so each goes through the app's mapper,
 * the layout's tags and the binding class the mapper picks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DataBindingLayoutsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh inflater
     * and themed context.
     */
    private final LayoutInflater inflater = ThemedInflater.create();

    @Test
    public void badgeCountVariableShowsPluralLabelAndCount() {
        AlertCountBinding binding = DataBindingUtil.inflate(inflater, R.layout.alert_badge, null, false);
        // The first pass runs before any count is set: no count, no badge.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.getRoot().getVisibility());

        // setVariable returns true only for a variable the layout declares. A count of 3 should
        // give the plural label and a visible root.
        assertTrue(binding.setVariable(BR.badgeCount, 3));
        binding.executePendingBindings();
        assertEquals("Alerts", binding.icon.getText().toString());
        assertEquals("3", binding.countText.getText().toString());
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());

        // The typed setter takes the same path as setVariable. A count of 1 switches the label to
        // its singular form.
        binding.setBadgeCount(1);
        binding.executePendingBindings();
        assertEquals("Alert", binding.icon.getText().toString());
        assertEquals("1", binding.countText.getText().toString());

        // A count of zero hides the badge again, the same as the first pass before any count was
        // set.
        binding.setBadgeCount(0);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.getRoot().getVisibility());
    }

    @Test
    public void unknownVariableIdIsRefused() {
        AlertCountBinding binding = DataBindingUtil.inflate(inflater, R.layout.alert_badge, null, false);
        // BR._all is not a variable of this layout, so setVariable returns false and nothing is
        // bound.
        assertEquals(false, binding.setVariable(BR._all, 3));
    }

    @Test
    public void bulletTitleReachesItsLabel() {
        BulletPointLayoutBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.bullet_point_layout, null, false);

        binding.setTitle("Spanish");
        binding.executePendingBindings();

        assertEquals("Spanish", binding.label.getText().toString());
        // The getter returns the value just set, so the binding keeps the title as well as pushing
        // it to the label.
        assertEquals("Spanish", binding.getTitle());
    }

    @Test
    public void includedLayoutGetsItsOwnBinding() {
        // The result is typed only as ViewDataBinding, so the instanceof check below is what shows
        // that the mapper chose RowErDescriptionBinding for this layout.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_er_description, null, false);

        assertTrue(binding instanceof RowErDescriptionBinding);
        CardEdWaitTimesEducationalBannerLayoutBinding card = ((RowErDescriptionBinding) binding).contentBinding;
        assertNotNull(card);
        // The included card's root sits directly under the outer root, so the include adds no
        // wrapper view.
        assertSame(binding.getRoot(), card.getRoot().getParent());
        // getBinding on the included root returns the same object, so the inner binding is
        // registered on its own root view.
        assertSame(card, DataBindingUtil.getBinding(card.getRoot()));
        assertEquals(R.id.tv_ed_wait_times_education_banner_text, card.label.getId());
    }

    @Test
    public void mapperRejectsRootTaggedForAnotherLayout() {
        // A plain inflate skips data binding, so the root keeps only the tag set by hand on the
        // next line.
        View root = inflater.inflate(R.layout.bullet_point_layout, null, false);
        // The tag names a different layout from the id passed to the mapper below, and that
        // mismatch is what the mapper must reject.
        root.setTag("layout/alert_badge_0");
        try {
            new com.health.ddmfv.DataBinderMapperImpl().getDataBinder(null, root, R.layout.bullet_point_layout);
            fail("a root tagged for another layout must not bind");
        } catch (IllegalArgumentException expected) {
            // The exception message names the layout that was asked for, not the layout the tag
            // names.
            assertTrue(expected.getMessage().contains("bullet_point_layout"));
        }
        // For a layout id the mapper has no entry for, it returns null instead of throwing.
        assertEquals(null, new com.health.ddmfv.DataBinderMapperImpl().getDataBinder(null, root, android.R.layout.simple_list_item_1));
    }
}
