package epic.mychart.android.library.api.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

/**
 * A person the signed-in user can act for: the user or one of the user's patients.
 */
public interface IWPPerson {
    /** @return The patient this person is, or null. */
    @Nullable
    IWPPatient asPatient();

    /** @return The user this person is, or null. */
    @Nullable
    IWPUser asUser();

    /** @return The account identifier of this person. */
    String getAccountId();

    /** @return The full name of this person. */
    String getFullname();

    /** @return The name shown for this person. */
    String getNickname();

    /** @return The accent color that represents this person. */
    int getColor(Context context);

    /** @return The text color that represents this person. */
    int getTextColor(Context context);

    /**
     * @return The photo of this person; the listener is told when a newer photo has loaded.
     */
    @Nullable
    Bitmap getPhoto(@Nullable Context context, boolean fetchLatest, @Nullable IWPPersonPhotoListener listener);

    /** @return Which features of this person have loaded. */
    @Nullable
    IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus();

    /** @return Whether this person is someone other than the signed-in user. */
    boolean isProxySubject();
}
