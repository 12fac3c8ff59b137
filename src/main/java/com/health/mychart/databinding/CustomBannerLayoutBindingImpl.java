/*
 * Binds a BannerModel onto a banner layout: two text views, a logo chosen by linkage type, and the
 * visibility of two view groups. setBanner, reached directly or through setVariable with id 10,
 * stores the model, sets flag 0x1 and requests a rebind; invalidateAll sets flag 0x2.
 * executeBindings copies and clears the mask under the lock and reads the model's fields once. It
 * turns the dialer and navigation booleans into VISIBLE or GONE and applies all five view updates
 * together when bit 0x1 or 0x2 was set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.banner.BannerModel;
import com.health.ddmfv.customview.banner.LinkageIconBinder;
import com.health.ddmfv.customview.banner.LinkageType;

import org.welmevel.mychart.R;

public class CustomBannerLayoutBindingImpl extends CustomBannerLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no bound value take slots 6 to 9; slots 1 to 5 hold the views
        // that executeBindings updates, and slot 0 is the root layout.
        sViewsWithIds.put(R.id.iv_info, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.tv_action_label, 8);
        sViewsWithIds.put(R.id.iv_dial_icon, 9);
    }
    // views
    public final ConstraintLayout rootLayout;

    public CustomBannerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots are requested, numbered 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CustomBannerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatButton) bindings[7]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[6]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[1]
            );
        this.root.setTag(null);
        this.container.setTag(null);
        this.logo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next pass refresh every view from the current banner, even if
                // setBanner was never called.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the binding id of the banner variable
        if (10 == variableId) {
            // The value must be a BannerModel or the cast fails; any other id leaves variableSet
            // false.
            setBanner((BannerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(BannerModel Banner) {
        this.banner = Banner;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask inside the lock means a setBanner that arrives during
            // the update sets its bit again and gets its own rebind, so the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerModel banner = this.banner;
        // These defaults remain when the banner is null: both texts and the linkage type stay
        // null, and both booleans stay false, so both groups become GONE.
        String bannerValue = null;
        String bannerBody = null;
        LinkageType bannerLinkageType = null;
        int dialerVisibility = 0;
        int navigationVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean bannerDialerAction = false;
            boolean bannerNavigationAction = false;

            if (banner != null) {
                bannerValue = banner.getValue();
                bannerBody = banner.getBody();
                bannerDialerAction = banner.getDialerAction();
                bannerLinkageType = banner.getLinkageType();
                bannerNavigationAction = banner.getNavigationAction();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (bannerDialerAction) {
                    // These extra bits record which branch was taken; only the 0x3 bits are tested
                    // afterwards.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (bannerNavigationAction) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: with dialerAction true and navigationAction false, dialerVisibility is
            // VISIBLE and navigationVisibility is GONE.
            dialerVisibility = bannerDialerAction ? View.VISIBLE : View.GONE;
            navigationVisibility = bannerNavigationAction ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // root follows the dialer flag and container follows the navigation flag.
            this.root.setVisibility(dialerVisibility);
            this.container.setVisibility(navigationVisibility);
            // The linkage type, which may be null, goes to LinkageIconBinder together with the
            // logo view.
            LinkageIconBinder.setLinkageIcon(this.logo, bannerLinkageType);
            TextViewBindingAdapter.setText(this.subtitle, bannerValue);
            TextViewBindingAdapter.setText(this.detail, bannerBody);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}
