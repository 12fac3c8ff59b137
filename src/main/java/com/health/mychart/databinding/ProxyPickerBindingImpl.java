/*
 * Binds the proxy picker screen to two view models: a UserContextViewModel for the title and
 * active profile status, and a ProxyPickerViewModel for loading and progress flags, the proxies
 * list and the visible users list. Setting either model, or a change in any observed LiveData,
 * sets a bit in dirtyBits. executeBindings snapshots those bits, re-reads only the values whose
 * bits are set, registers each LiveData it reads in its observer slot and updates only the views
 * tied to those bits. An included header binding shares the lifecycle owner, invalidation and
 * pending check, and is flushed at the end of each pass.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevel.mhealthfairview.model.UserContext;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.UserContextStatus;
import com.health.ddmfv.ui.featurelist.RecyclerViewBindings;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.proxyspicker.ProxyPickerBindingAdapters;
import com.health.ddmfv.ui.proxyspicker.ProxyPickerViewModel;

import java.util.List;

import org.welmevel.mychart.R;

@SuppressWarnings("unchecked")
public class ProxyPickerBindingImpl extends ProxysPickerBinding {

	/**
	 * The 13 slots hold the root in 0, bound views and the include in 1 to 9, and id-only views in
	 * 10 to 12.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
	public static final SparseIntArray sViewsWithIds;
	static {
		// The error view layout is included under the root (slot 0) and lands in slot 9, which the
		// constructor casts to ButtonTextBinding.
		sIncludes.setIncludes(0, new String[]{"layout_proxy_api_error_view"},
			new int[]{9},
			new int[]{R.layout.layout_proxy_api_error_view});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_user, 10);
		sViewsWithIds.put(R.id.img_close, 11);
		sViewsWithIds.put(R.id.sv_root, 12);
	}

	/**
	 * The slot 8 view, whose visibility follows the picker's loading flag, is held here rather
	 * than passed to the parent constructor.
	 */
	@Nullable
	public final View placeholderView;
	/**
	 * Bits 0x1 to 0x40 match observer slots 0 to 6 (0x2 in progress, 0x4 main loading, 0x8 picker
	 * loading, 0x10 animation, 0x20 active user context, 0x40 visible users). 0x80 is the main
	 * model, 0x100 the picker model and 0x200 a full refresh.
	 */
	public long dirtyBits;

	public ProxyPickerBindingImpl(DataBindingComponent component, @NonNull View rootView) {
		this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 13, sIncludes, sViewsWithIds));
	}

	public ProxyPickerBindingImpl(DataBindingComponent component,
								   @NonNull View rootView,
								   Object[] extraList) {
		// The 7 reserves one observable slot for each onFieldChange case 0 to 6.
		super(component, rootView, 7,
				(ConstraintLayout) extraList[0],
				(ButtonTextBinding) extraList[9],
				(AppCompatImageView) extraList[11],
				(LottieAnimationView) extraList[1],
				(RecyclerView) extraList[7],
				(RecyclerView) extraList[4],
				(NestedScrollView) extraList[12],
				(MaterialTextView) extraList[5],
				(View) extraList[6],
				(MaterialTextView) extraList[2],
				(MaterialTextView) extraList[10],
				(View) extraList[3]);
		this.dirtyBits = -1L;
		this.containerLayout.setTag(null);
		// Registers the included layout as a child so its bindings are driven from this binding.
		setContainedBinding(this.headerBinding);
		this.animationView.setTag(null);
		this.placeholderView = (View) extraList[8];
		this.placeholderView.setTag(null);
		this.listRecycler.setTag(null);
		this.secondListRecycler.setTag(null);
		this.titleText.setTag(null);
		this.firstDivider.setTag(null);
		this.labelText.setTag(null);
		this.secondDivider.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 512 is 0x200, the full-refresh bit. The header is invalidated too, so both refresh
			// together.
			this.dirtyBits = 512L;
		}
		this.headerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyBits != 0) {
				return true;
			}
		}
		// Pending work in the header counts as pending here, because the header is executed from
		// this binding's pass.
		if (this.headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object observer, int propertyId) {
		// Each observer slot maps to one handler that ORs in its own bit. For slots 1 to 6, the
		// number must match the one passed to updateLiveDataRegistration in executeBindings.
		switch(fieldIndex) {
			case 0 :
				return onChangeErrorViewModel((ButtonTextBinding) observer, propertyId);
			case 1 :
				return onChangeSecondLiveData1((androidx.lifecycle.LiveData) observer, propertyId);
			case 2 :
				return onChangeFirstLiveData((androidx.lifecycle.LiveData) observer, propertyId);
			case 3 :
				return onChangeFourthLiveData((androidx.lifecycle.LiveData) observer, propertyId);
			case 4 :
				return onChangeThirdLiveData((androidx.lifecycle.LiveData) observer, propertyId);
			case 5 :
				return onChangeSecondLiveData((androidx.lifecycle.LiveData) observer, propertyId);
			case 6 :
				return onChangeSixthLiveData((androidx.lifecycle.LiveData) observer, propertyId);
		}
		return false;
	}

	public final boolean onChangeErrorViewModel(ButtonTextBinding params, int propertyId) {
		switch (propertyId) {
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeFirstLiveData(androidx.lifecycle.LiveData params, int propertyId) {
		switch (propertyId) {
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeThirdLiveData(androidx.lifecycle.LiveData params, int propertyId) {
		switch (propertyId) {
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeSecondLiveData(androidx.lifecycle.LiveData params, int propertyId) {
		switch (propertyId) {
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeSecondLiveData1(androidx.lifecycle.LiveData params, int propertyId) {
		switch (propertyId) {
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeFourthLiveData(androidx.lifecycle.LiveData params, int propertyId) {
		switch (propertyId) {
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeSixthLiveData(final androidx.lifecycle.LiveData params, int propertyId) {
		switch (propertyId) {
			case 0: {
				synchronized(this) {
					this.dirtyBits |= 0x40L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarding the owner lets LiveData observed inside the header follow the same lifecycle.
		this.headerBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		switch(variableId) {
			case 72:
				setMainModel((UserContextViewModel) value);
				return true;
			case 74:
				setProxyPickerViewModel((ProxyPickerViewModel) value);
				return true;
			default: return false;
		}
	}

	@Override
	public void setMainModel(@Nullable UserContextViewModel object) {
		this.mainModel = object;
		synchronized(this) {
			this.dirtyBits |= 0x80L;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}

	public void setProxyPickerViewModel(@Nullable ProxyPickerViewModel object) {
		this.proxysPickerModel = object;
		synchronized(this) {
			// Both setters set their bit, notify their variable id and request a rebind. For
			// example, setting the picker model gives 0x100, which falls in every picker mask such
			// as 0x302 and 0x340.
			this.dirtyBits |= 0x100L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyBits;
			this.dirtyBits = 0L;
		}
		UserContextViewModel mainModel = this.mainModel;
		ProxyPickerViewModel proxysPickerModel = this.proxysPickerModel;
		boolean isMyProfileText;
		java.lang.String mainModelUserContextStatusGetValue;
		// 0x3e4 covers the full-refresh bit, both model bits, and the main loading, active user
		// context and visible users slots. If none of these is set, the title flag and status keep
		// their defaults below.
		if ((dirtyFlags & 0x3e4L) != 0) {
			// 0x2a4 selects when the loading value is read: on a full refresh, a new main model,
			// or a change in the active user context or main loading slot.
			long flags = dirtyFlags & 0x2a4L;
			if (flags != 0) {
				androidx.lifecycle.LiveData mainModelLoadingLiveData = null;
				if (mainModel != null) {
					mainModelLoadingLiveData = mainModel.getLoadingLiveData();
				}
				updateLiveDataRegistration(2, mainModelLoadingLiveData);

				isMyProfileText = ViewDataBinding.safeUnbox(mainModelLoadingLiveData != null ? (Boolean) mainModelLoadingLiveData.getValue() : null);
				if (flags != 0) {
					if (isMyProfileText) {
						// 0x800 and 0x400 lie above every event bit and record which title branch
						// applies. 0x400, meaning loading is false, is what later makes the pass
						// fetch the active user context and format its nickname.
						dirtyFlags |= 0x800L;
					}
					else {
						dirtyFlags |= 0x400L;
					}
				}
			} else {
				isMyProfileText = false;
			}
			// The status string only feeds bindProfiles, which is called under the same 0x3c0
			// mask.
			if ((dirtyFlags & 0x3c0L) != 0) {
				UserContextStatus mainModelUserContextStatus = null;
				if (mainModel != null) {
					mainModelUserContextStatus = mainModel.getUserContextStatus();
				}
				if (mainModelUserContextStatus != null) {
					mainModelUserContextStatusGetValue = mainModelUserContextStatus.getValue();
				} else {
					mainModelUserContextStatusGetValue = null;
				}
			} else {
				mainModelUserContextStatusGetValue = null;
			}
		} else {
			mainModelUserContextStatusGetValue = null;
			isMyProfileText = false;
		}
		int inProgressVisibility;
		int loadingVisibility;
		int animationVisibility;
		List proxysPickerModelProxies;
		int proxiesVisibility;
		List proxysPickerModelVisibleUsers;
		int visibleUsersVisibility;
		// 0x3da covers every picker-driven view. Each sub-block recomputes only its own value and
		// leaves the visibility at 0 when skipped. That default is never applied, because the
		// matching setVisibility call uses the same mask.
		if ((dirtyFlags & 0x3daL) != 0) {
			long flags1 = dirtyFlags & 0x302L;
			boolean visibleUsersEmpty = true;
			if (flags1 != 0) {
				androidx.lifecycle.LiveData proxysPickerModelInProgress = null;
				if (proxysPickerModel != null) {
					proxysPickerModelInProgress = proxysPickerModel.getInProgress();
				}
				updateLiveDataRegistration(1, proxysPickerModelInProgress);
				boolean inProgress = ViewDataBinding.safeUnbox(proxysPickerModelInProgress != null ? (Boolean) proxysPickerModelInProgress.getValue() : null);
				if (flags1 != 0) {
					if (inProgress) {
						dirtyFlags |= 0x80000L;
					}
					else {
						dirtyFlags |= 0x40000L;
					}
				}
				// In the Android visibility constants, 0 is VISIBLE and 8 is GONE, so the header
				// shows only while the picker reports progress. A null LiveData or null value
				// unboxes to false and hides it.
				inProgressVisibility = inProgress ? 0 : 8;
			} else {
				inProgressVisibility = 0;
			}
			long flags2 = dirtyFlags & 0x308L;
			if (flags2 != 0) {
				androidx.lifecycle.LiveData proxysPickerModelLoading = null;
				if (proxysPickerModel != null) {
					proxysPickerModelLoading = proxysPickerModel.getLoading();
				}
				updateLiveDataRegistration(3, proxysPickerModelLoading);
				boolean loading = ViewDataBinding.safeUnbox(proxysPickerModelLoading != null ? (Boolean) proxysPickerModelLoading.getValue() : null);
				if (flags2 != 0) {
					if (loading) {
						dirtyFlags |= 0x20000L;
					}
					else {
						dirtyFlags |= 0x10000L;
					}
				}
				loadingVisibility = loading ? 0 : 8;
			} else {
				loadingVisibility = 0;
			}
			long flags3 = dirtyFlags & 0x310L;
			if (flags3 != 0) {
				androidx.lifecycle.LiveData proxysPickerModelShowAnimation = null;
				if (proxysPickerModel != null) {
					proxysPickerModelShowAnimation = proxysPickerModel.getLoading();
				}
				updateLiveDataRegistration(4, proxysPickerModelShowAnimation);
				boolean showAnimation = ViewDataBinding.safeUnbox(proxysPickerModelShowAnimation != null ? (Boolean) proxysPickerModelShowAnimation.getValue() : null);
				if (flags3 != 0) {
					if (showAnimation) {
						dirtyFlags |= 0x8000L;
					}
					else {
						dirtyFlags |= 0x4000L;
					}
				}
				animationVisibility = showAnimation ? 0 : 8;
			} else {
				animationVisibility = 0;
			}
			long flags4 = dirtyFlags & 0x300L;
			if (flags4 != 0) {
				if (proxysPickerModel != null) {
					proxysPickerModelProxies = proxysPickerModel.getProxies();
				} else {
					proxysPickerModelProxies = null;
				}
				// A null or empty proxies list counts as no proxies, which hides the list, its
				// title and the first divider.
				boolean hasProxies = (proxysPickerModelProxies != null ? proxysPickerModelProxies.size() : 0) > 0;
				if (flags4 != 0) {
					if (hasProxies) {
						dirtyFlags |= 0x200000L;
					}
					else {
						dirtyFlags |= 0x100000L;
					}
				}
				proxiesVisibility = hasProxies ? 0 : 8;
			} else {
				proxiesVisibility = 0;
				proxysPickerModelProxies = null;
			}
			if ((dirtyFlags & 0x3c0L) != 0) {
				androidx.lifecycle.LiveData proxysPickerModelVisibleUsersLiveData = null;
				if (proxysPickerModel != null) {
					proxysPickerModelVisibleUsersLiveData = proxysPickerModel.getVisibleUsers();
				}
				updateLiveDataRegistration(6, proxysPickerModelVisibleUsersLiveData);
				if (proxysPickerModelVisibleUsersLiveData != null) {
					proxysPickerModelVisibleUsers = (List) proxysPickerModelVisibleUsersLiveData.getValue();
				} else {
					proxysPickerModelVisibleUsers = null;
				}
				long flags5 = dirtyFlags & 0x340L;
				if (flags5 != 0) {
					// visibleUsersEmpty starts true, so a null LiveData, a null value or an empty
					// list all give 8 and hide the second list, its label and its divider. For
					// example, a list of two users has size 2 and gives visibility 0.
					if ((proxysPickerModelVisibleUsers != null ? proxysPickerModelVisibleUsers.size() : 0) != 0) {
						visibleUsersEmpty = false;
					}
					if (flags5 != 0) {
						if (visibleUsersEmpty) {
							dirtyFlags |= 0x2000L;
						}
						else {
							dirtyFlags |= 0x1000L;
						}
					}
					visibleUsersVisibility = visibleUsersEmpty ? 8 : 0;
				} else {
					visibleUsersVisibility = 0;
				}
			} else {
				proxysPickerModelVisibleUsers = null;
				visibleUsersVisibility = 0;
			}
		} else {
			proxysPickerModelVisibleUsers = null;
			loadingVisibility = 0;
			animationVisibility = 0;
			visibleUsersVisibility = 0;
			inProgressVisibility = 0;
			proxiesVisibility = 0;
			proxysPickerModelProxies = null;
		}
		java.lang.String proxyProfileText;
		// This block runs only when this pass found loading false. With loading true, or with the
		// loading bits not set, proxyProfileText stays null.
		if ((dirtyFlags & 0x400L) != 0) {
			androidx.lifecycle.LiveData mainModelUserContextLiveData = null;
			if (mainModel != null) {
				mainModelUserContextLiveData = mainModel.getActiveUserContext();
			}
			// Because slot 5 is registered here, a change of the active user context re-enters
			// with 0x20, which is in 0x2a4, so the title is reformatted.
			updateLiveDataRegistration(5, mainModelUserContextLiveData);

			UserContext mainModelUserContext = null;
			if (mainModelUserContextLiveData != null) {
				mainModelUserContext = (UserContext) mainModelUserContextLiveData.getValue();
			}
			java.lang.String nickName = mainModelUserContext != null ? mainModelUserContext.getNickName() : null;
			// The nickname, possibly null, is inserted into the proxy_profile string resource by
			// String.format.
			proxyProfileText = java.lang.String.format(this.titleText.getResources().getString(R.string.proxy_profile), nickName);
		} else {
			proxyProfileText = null;
		}
		// The title is written only when the loading value was recomputed, so other passes leave
		// the existing text in place.
		long titleFlags = dirtyFlags & 0x2a4L;
		// The own profile label is shown while the loading flag is set, otherwise the proxy's name
		java.lang.String titleTextValue = titleFlags != 0 ? (isMyProfileText ? this.titleText.getResources().getString(R.string.my_profile) : proxyProfileText) : null;
		if ((dirtyFlags & 0x302L) != 0) {
			this.headerBinding.getRoot().setVisibility(inProgressVisibility);
		}
		if ((dirtyFlags & 0x310L) != 0) {
			this.animationView.setVisibility(animationVisibility);
		}
		if ((dirtyFlags & 0x308L) != 0) {
			this.placeholderView.setVisibility(loadingVisibility);
		}
		if ((dirtyFlags & 0x300L) != 0) {
			this.listRecycler.setVisibility(proxiesVisibility);
			RecyclerViewBindings.setItems(this.listRecycler, proxysPickerModelProxies);
			this.titleText.setVisibility(proxiesVisibility);
			this.firstDivider.setVisibility(proxiesVisibility);
		}
		if ((dirtyFlags & 0x340L) != 0) {
			this.secondListRecycler.setVisibility(visibleUsersVisibility);
			this.labelText.setVisibility(visibleUsersVisibility);
			this.secondDivider.setVisibility(visibleUsersVisibility);
		}
		if ((dirtyFlags & 0x3c0L) != 0) {
			// Runs when either model, the visible users slot or a full refresh is flagged. It
			// passes the current list and the status value, either of which may be null.
			ProxyPickerBindingAdapters.bindProfiles(this.secondListRecycler, proxysPickerModelVisibleUsers, mainModelUserContextStatusGetValue);
		}
		if (titleFlags != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
		}
		// Flushing the header last applies its own pending bindings after this binding has set its
		// root visibility.
		ViewDataBinding.executeBindingsOn(this.headerBinding);
	}

}
