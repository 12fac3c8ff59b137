package com.brivitra.patientengagement.core.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

/**
 * Only getFeatureLoadStatus, getAccountIdType and getTextColor have defaults. Every other method
 * must be implemented.
 */
public interface IPEPerson {

    /**
     * Gets the person's identifier.
     *
     * @return the person's identifier.
     */
    public String getIdentifier();

    /**
     * Gets the person's encrypted identifier.
     *
     * @return the person's encrypted identifier.
     */
    public String getEncryptedIdentifier();

    /**
     * Gets the person's full name.
     *
     * @return the person's full name.
     */
    public String getFullname();

    /**
     * Gets whether or not the security point is granted to the person.
     *
     * @param securityPoint security point's name/public key
     * @return whether or not the security point is granted to the person
     */
    public boolean hasSecurityPoint(String securityPoint);

    /**
     * Gets whether the licensed feature is enabled.
     *
     * @param licensedFeatureKey
     * @return Boolean value of whether the licensed feature is enabled.
     */
    public boolean isLicensedFeatureEnabled(String licensedFeatureKey);

    /**
     * Gets the person's nickname.
     *
     * @param context UI Context
     * @param addPossessiveIfNecessary add possessive apostrophe if necessary
     *
     * @return the person's nickname.
     */
    public String getNickname(Context context, boolean addPossessiveIfNecessary);

    /**
     * Gets the person's nickname.
     *
     * @return the person's nickname.
     */
    public String getNickname();

    /**
     * Gets the web service URL to the passed in URLType.
     *
     * @param urlType the UrlType of the web service to return
     *
     * @return the String URL to the web service
     */
    public String getWebServiceUrl(UrlType urlType);

    /**
     * Gets the person's assigned color.
     *
     * @param context UI Context
     * @return the person's assigned color.
     */
    public int getColor(Context context);

    /**
     * Gets the person's photo.
     *
     * @param context UI Context
     * @param round whether or not the photo should be rounded
     * @param imageLoaderListener IImageLoader listener
     *
     * @return the person's photo
     */
    public Bitmap getPhoto(Context context, boolean round, IImageLoaderListener imageLoaderListener);

    /**
     * Gets the person's photo.
     *
     * @param context UI Context
     * @param imageLoaderListener IImageLoader listener
     *
     * @return the person's photo
     */
    public Bitmap getPhoto(Context context, IImageLoaderListener imageLoaderListener);

    /**
     * Updates the person's color index.
     *
     * @param colorIndex the color index to use for this person
     */
    public void updateColorIndex(int colorIndex);

    /**
     * Updates the person's nickname text.
     *
     * @param nickname the nickname to use for this person
     */
    public void updateNickname(String nickname);

    /**
     * Updates the person's photo
     *
     * @param bitmap the photo to use for this person
     */
    public void updatePhoto(Bitmap bitmap);

    /**
     * Get the feature load status of the person.
     *
     * @return the status of if the person data was loaded successfully or not.
     */
    default IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus() {
        // Implementations that do not override this report UNKNOWN. Callers cannot read that as a
        // successful or a failed load.
        return IAuthenticationComponentAPI.FeatureLoadStatus.UNKNOWN;
    };

    /**
     * Get the account id type value from the person.
     * This is the type for the identifier of the person.
     *
     * @return the IDType value represented by the given account id type on the person.
     */
    default IAuthenticationComponentAPI.IDType getAccountIdType() {
        // Defaults to UNKNOWN when an implementation does not say what kind of identifier
        // getIdentifier returns.
        return IAuthenticationComponentAPI.IDType.UNKNOWN;
    }

    /**
     * Get the text color of the person.
     *
     * @return the text color of the person. Defaults to BLACK
     */
    default int getTextColor(Context context) { return Color.BLACK; };
}
