package com.brivitra.patientengagement.core.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.util.Size;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;
import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.documents.GeneratedBlobResourceWebServiceAPI;
import com.brivitra.patientengagement.core.utilities.documents.IBlobResourceWebServiceAPI;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Class to asynchronously load images and cache them in memory. It uses LruCache to keep the most recently used images
 * and it will clean them on an as-needed basis.
 */
public class ImageLoader {

    /**
     * Maximum size for images from a provider, with a square aspect ratio.
     */
    private static final Size MAX_PROVIDER_IMAGE_SIZE = new Size(400, 400);

    /**
     * Values for caching system and memory constraints
     */
    private static final int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * LruCache counts every entry as 1 unless sizeOf is overridden. createCache overrides it to
     * report each bitmap's size in kilobytes, so this caps the cache in kilobytes. For example, a
     * 256 MiB heap gives MAX_MEMORY = 262144 and a cap of 262144 / 8 = 32768 KB.
     */
    private static final int CACHE_SIZE = MAX_MEMORY / 8;

    /**
     * Web service APIs to download required images
     */
    private static URLImageWebServiceAPI sURLWebServiceAPI = URLImageWebServiceAPI.getApi();
    private static IBlobImageWebServiceAPI sBlobWebServiceAPI = GeneratedBlobImageWebServiceAPI.getApi();
    private static final IBlobResourceWebServiceAPI sBlobResourceWebServiceAPI =
            GeneratedBlobResourceWebServiceAPI.getApi();

    /**
     * Caching variables
     */
    private static LruCache<String, BitmapDrawable> sCache = createCache();
    /**
     * Entries are only ever added, after a failed load. A URL or provider ID listed here stays
     * unloadable until the set is replaced or resetDependenciesToDefaults runs.
     */
    private static HashSet<String> sInvalidURLs = new HashSet<>();
    private static HashSet<String> sInvalidProviderIDs = new HashSet<>();

    /**
     * List of all redundant cache requests to merge into any single cache
     */
    private static final List<RedundantCachedImageRequest> sRedundantRequests = new ArrayList<>();

    /**
     * Checks if an Image can be loaded with the information provided in dataSource parameter.
     *
     * @param dataSource
     *         Information needed to load the image. Can be one of the following: A URL of an online image, a
     *         ProviderID or a LocalImage.
     *
     * @return True if the image can be loaded, false otherwise.
     */
    public static boolean canLoadImage(@Nullable IImageDataSource dataSource) {
        // With no patient context, any provider image stored on blob is reported as unloadable,
        // because the PROVIDER_PHOTOS check has no organization to ask.
        return canLoadImage(dataSource, null);
    }

    /**
     * Asynchronously attempts to load an image with the provided dataSource information and notifies the listener via
     * the IImageLoaderListener interface if the image was loaded or failed to load and returns the
     * image in Bitmap format encapsulated in a BitmapDrawable. The image can be retrieved from a cache or local source
     * too.
     *
     * @param context
     *         Context for resources.
     * @param dataSource
     *         Information needed to load the image. Can be one of the following: A URL of an online image, a
     *         ProviderID or a LocalImage.
     * @param imageLoaderListener
     *         The callback notifier to handle success/fail loading of the image.
     */
    public static void loadImage(final Context context, @NonNull final IImageDataSource dataSource,
                                 @NonNull final IImageLoaderListener imageLoaderListener) {
        loadImage(context, dataSource, imageLoaderListener, null);
    }

    /**
     * Checks if an Image can be loaded with the information provided in dataSource parameter. Must be used by a
     * component only if the current context has been set to the new member context.
     *
     * @param dataSource
     *         Information needed to load the image. Can be one of the following: A URL of an online image, a
     *         ProviderID or a LocalImage.
     * @param context
     *         Patient context. Only to be called by components who have set the current context to the new context.
     *
     * @return True if the image can be loaded, false otherwise.
     */
    public static boolean canLoadImage(@Nullable IImageDataSource dataSource, @Nullable PatientContext context) {
        // The patient context is passed where an OrganizationContext is expected. It is used only
        // to check PROVIDER_PHOTOS and the organization for blob provider images.
        return isValidImageSource(dataSource, context);
    }

    /**
     * Asynchronously attempts to load an image with the provided dataSource information and notifies the listener via
     * the IImageLoaderListener interface if the image was loaded or failed to load and returns the
     * image in Bitmap format encapsulated in a BitmapDrawable. The image can be retrieved from a cache or local source
     * too. Must be used by a component only if the current context has been set
     * to the new member context.
     *
     * @param context
     *         Context for resources.
     * @param dataSource
     *         Information needed to load the image. Can be one of the following: A URL of an online image, a
     *         ProviderID or a LocalImage.
     * @param imageLoaderListener
     *         The callback notifier to handle success/fail loading of the image.
     * @param patientContext
     *         Patient context. Only to be called by components who have set the current context to the new context.
     */
    public static void loadImage(final Context context, @NonNull final IImageDataSource dataSource,
                                 @NonNull final IImageLoaderListener imageLoaderListener,
                                 @Nullable PatientContext patientContext) {
        // An invalid source fails synchronously, on the caller's thread, before this method
        // returns.
        if (!canLoadImage(dataSource, patientContext)) {
            imageLoaderListener.onImageLoadFailed(dataSource);
            return;
        }

        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        Bitmap result = getLocalImage(dataSource, theme);

        // Local, theme and cache hits are delivered synchronously and never go through request
        // merging.
        if (result != null) {
            imageLoaderListener.onImageLoaded(new BitmapDrawable(context.getResources(), result), dataSource);
            return;
        }

        //We don't have it locally, so now we need to do an async download
        loadImageWithoutRedundancy(context, dataSource, theme, new ILoadingListener() {
            @Override
            public void onSuccess(BitmapDrawable result) {
                // If we successfully downloaded an image and the source is cacheable, update the cache
                // with the new image
                if (dataSource instanceof ICacheableImageDataSource) {
                    // The key is computed again when the download finishes, from the organization
                    // context current at that moment. Every merged caller runs this, so the same
                    // drawable may be put more than once under the same key.
                    String cacheKey = getCacheKey(((ICacheableImageDataSource) dataSource));
                    if (!StringUtils.isNullOrWhiteSpace(cacheKey)) {
                        getCache().put(cacheKey, result);
                    }
                }

                imageLoaderListener.onImageLoaded(result, dataSource);
            }

            @Override
            public void onFailure() {
                // Mark the blob provider ID or the URL as invalid so it isn't requested again
                if (dataSource instanceof IProviderImageDataSource &&
                        ((IProviderImageDataSource) dataSource).hasImageOnBlob()) {
                    // A failed blob provider is blocked by ID for later calls. Every other
                    // failure, including key and person sources, records the source's URL instead,
                    // which may be null. These entries stay until the sets are replaced or reset.
                    final String providerId = ((IProviderImageDataSource) dataSource).getProviderID();
                    getInvalidProviderIDs().add(providerId);
                } else {
                    final String imageURL = dataSource.getImageURL();
                    getInvalidURLs().add(imageURL);
                }

                imageLoaderListener.onImageLoadFailed(dataSource);
            }
        }, patientContext);
    }

    /**********************************************************
     * Redundant Requests
     *********************************************************/
    /**
     * Creates a hierarchical representation for any request that hasn't already been initiated
     * @param dataSource The source to load the image with
     * @param imageLoaderListener The listener to notify of errors or images
     * @return The request representation
     */
    private static RedundantCachedImageRequest createNewRedundantRequest(@NonNull ICacheableImageDataSource dataSource,
                                                                         @NonNull ILoadingListener imageLoaderListener) {
        // The caller must hold the sRedundantRequests lock. Otherwise another thread could miss
        // this request and start a duplicate download.
        RedundantCachedImageRequest request = new RedundantCachedImageRequest(dataSource, imageLoaderListener);
        sRedundantRequests.add(request);
        return request;
    }

    /**********************************************************
     * Public Methods
     *********************************************************/
    /**
     * Specialized, convenience method for downloading a logo and wrapping it in a CircularBitmapDrawable
     * for use in logos' ImageViews
     * @param context The context to which to attach the image
     * @param dataSource The image's source
     * @param imageView The image's view, onto whose drawable the final image will be placed
     */
    public static void displayOrganizationLogo(final Context context, ICacheableImageDataSource dataSource, final ImageView imageView) {

        // The color is resolved once here and reused when the logo arrives.
        final int color = ContextCompat.getColor(context, R.color.wp_portrait_default_background);

        ImageLoader.loadImage(context, dataSource, new IImageLoaderListener() {
            @Override
            public void onImageLoaded(BitmapDrawable result, IImageDataSource iImageDataSource) {
                CircularBitmapDrawable circularBitmapDrawable = new CircularBitmapDrawable(context, result.getBitmap(),
                                                                                           ' ', color, 1);
                imageView.setImageDrawable(circularBitmapDrawable);
            }

            @Override
            public void onImageLoadFailed(IImageDataSource iImageDataSource) {
                // Also runs when the source fails validation, and in that case it runs
                // synchronously before loadImage returns.
                imageView.setImageResource(R.drawable.wp_external_data_default_logo);
            }
        });
    }

    /**
     * Gets a cache key unique to a cacheable image data source
     * @param dataSource The source for which to build the key
     * @return The cache key, or null if none can be built
     */
    public static String getCacheKey(ICacheableImageDataSource dataSource) {
        // The key depends on the organization context current at call time. The same source can
        // therefore map to different keys under different organizations.
        String orgID = null;

        OrganizationContext organizationContext = ContextProvider.get().getContext();
        // if org context not null, then get its org
        if (organizationContext != null && organizationContext.getOrganization() != null) {
            orgID = organizationContext.getOrganization().getIdentifier();
        }
        else {
            // no org id present, use null
            orgID = null;
        }

        // Blob provider keys need an organization ID and take the form ORG|{orgID}|Provider|{id}.
        // For example, orgID 42 and id abc give ORG|42|Provider|abc.
        if (dataSource instanceof IProviderImageDataSource && ((IProviderImageDataSource)dataSource).hasImageOnBlob()) {
            String id = ((IProviderImageDataSource) dataSource).getProviderID();
            if (StringUtils.isNullOrWhiteSpace(id)) {
                return null;
            }
            else {
                // If the data source request is for an external org, re-set the orgID
                IOrganizationInfo dataSourceOrg = ((IProviderImageDataSource) dataSource).getOrganization();
                // For an external organization, its own ID replaces the current organization's ID
                // in the key.
                if (dataSourceOrg != null && dataSourceOrg.isExternal()) {
                    orgID = dataSourceOrg.getOrganizationID();
                }

                // Check if orgID is empty/null. If it is, then return null.
                if (StringUtils.isNullOrWhiteSpace(orgID)) {
                    return null;
                }
                // Create cache key prefix with determined orgID and then concat with static "Provider" and
                // provider ID info
                // Result : ORG|{orgID}|Provider|{id}
                return getCacheKeyPrefixForOrganizationID(orgID) + "Provider|" + id;
            }
        }
        else {
            String url = dataSource.getImageURL();
            if (StringUtils.isNullOrWhiteSpace(url)) {
                return null;
            }
            else {
                // Check if orgID is empty/null. If it is, then just return url without any special prefix.
                if(StringUtils.isNullOrWhiteSpace(orgID)) {
                    return url;
                }
                // Prefix default cache key of the URL with a unique key with the organization
                // Result : ORG|{orgID}|{url}
                return getCacheKeyPrefixForOrganizationID(orgID) + url;
            }
        }
    }

    /**
     * A helper to consistently generate a moniker for an organization
     * @param orgID The organization's id for which to create a prefix
     * @return A unique prefix for that organization
     */
    private static String getCacheKeyPrefixForOrganizationID(String orgID) {
        return "ORG|" + orgID + "|";
    }

    /**
     * Creates the image cache, sized in kilobytes of bitmap data
     * @return A new cache limited to CACHE_SIZE kilobytes
     */
    private static LruCache<String, BitmapDrawable> createCache() {
        return new LruCache<String, BitmapDrawable>(CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    /**
     * This retrieves a bitmap for a source without performing any asynch downloads
     * @param dataSource The source for the bitmap
     * @param theme The current theme, in case that's needed
     * @return A bitmap based on the source, or null if it couldn't be synchronously created
     */
    public static Bitmap getLocalImage(IImageDataSource dataSource, IPETheme theme) {
        // Checked in order: the explicit local image, then the theme, then the person's local
        // bitmap, then the cache. The first non-null result wins.
        if (dataSource instanceof LocalImageDataSource) {
            return BitmapUtil.convertBitmapDrawableToBitmap(((LocalImageDataSource) dataSource).getLocalImage());
        }

        if (dataSource instanceof ImageKeyDataSource) {
            // Without a theme, a key source returns only its fallback, which may be null, and
            // never consults the cache.
            if (theme == null) {
                return BitmapUtil.convertBitmapDrawableToBitmap(((ImageKeyDataSource) dataSource).getFallbackBitmap());
            }
            // Try to get it from the local theme, and set it if we found it
            Bitmap result = theme.getImageForKeyFromLocal(((ImageKeyDataSource) dataSource).getImageKey());
            if (result != null) {
                return result;
            }
        }

        if (dataSource instanceof PersonPhotoDataSource) {
            Bitmap photo = ((PersonPhotoDataSource) dataSource).getLocalBitmap();
            if (photo != null) {
                return photo;
            }
        }

        //Try the cache second if we need to
        if (dataSource instanceof ICacheableImageDataSource) {
            String key = getCacheKey(((ICacheableImageDataSource) dataSource));
            if (!StringUtils.isNullOrWhiteSpace(key)) {
                // A hit also marks the entry as most recently used, which protects it from
                // eviction.
                BitmapDrawable cachedImage = sCache.get(key);
                if (cachedImage != null) {
                    return cachedImage.getBitmap();
                }
            }
        }

        return null;
    }

    /**
     * Retrieves the first redundant request that matches the source, if one exists
     * @param dataSource The source to match against pending requests
     * @return The matching request, or null if there is none
     */
    private static RedundantCachedImageRequest getMatchingRedundantRequest(ICacheableImageDataSource dataSource) {
        // Linear scan that returns the first match by matchesDataSource, not by cache key. The
        // caller must hold the sRedundantRequests lock.
        for (RedundantCachedImageRequest request : sRedundantRequests) {
            ICacheableImageDataSource redundantSource = RedundantCachedImageRequest.getSource(request);
            if (redundantSource.matchesDataSource(dataSource)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Removes an image for the provided key from the Cache.
     *
     * @param dataSource
     *         The image put in the cache via this key will be removed from the cache.
     */
    public static void invalidateCache(ICacheableImageDataSource dataSource) {
        // Only removes the entry if the organization context is the same one the image was cached
        // under. Otherwise a different key is computed.
        String key = getCacheKey(dataSource);
        if (!StringUtils.isNullOrWhiteSpace(key)) {
            getCache().remove(key);
        }
    }

    /**
     * Whether provider photos is available.
     *
     * @return boolean for whether provider photos are enabled.
     */
    public static boolean isProviderPhotosEnabled() {
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        if (organizationContext != null && organizationContext.getOrganization() != null) {
            return organizationContext.getOrganization()
                    .isFeatureAvailable(SupportedFeature.PROVIDER_PHOTOS);
        }
        else {
            return false;
        }
    }

    /**
     * Checks if an image can be loaded with the information provided in the data source.
     *
     * @param dataSource
     *         Information needed to load the image. Can be one of the following: A URL of an online image, a
     *         ProviderID or a LocalImage.
     * @param organizationContext
     *         The organization context used to check whether provider photos are available.
     * @return True if the image can be loaded, false otherwise.
     */
    private static boolean isValidImageSource(@Nullable IImageDataSource dataSource, OrganizationContext organizationContext) {
        if (dataSource == null) {
            return false;
        }
        // Images that are held locally
        if (dataSource instanceof LocalImageDataSource) {
            // Local, key and person sources return early, so their cache key and URL are never
            // checked here.
            return ((LocalImageDataSource) dataSource).getLocalImage() != null;
        }
        // UI images that have keys and/or fallbacks for local themes
        if (dataSource instanceof ImageKeyDataSource) {
            ImageKeyDataSource imageKeyDataSource = (ImageKeyDataSource) dataSource;
            return imageKeyDataSource.getImageKey() != null || imageKeyDataSource.getFallbackBitmap() != null;
        }

        // Person photos, either local or on blob
        if (dataSource instanceof PersonPhotoDataSource) {
            final PersonPhotoDataSource personPhotoDataSource = (PersonPhotoDataSource) dataSource;
            return personPhotoDataSource.getLocalBitmap() != null || personPhotoDataSource.hasImageOnBlob();
        }

        if (dataSource instanceof ICacheableImageDataSource) {
            // Cacheable image, check the key
            final String cacheKey = getCacheKey(((ICacheableImageDataSource) dataSource));
            // A cacheable source whose key cannot be built is rejected before any provider or URL
            // check.
            if (StringUtils.isNullOrWhiteSpace(cacheKey)) {
                return false;
            }
        }

        if (dataSource instanceof IProviderImageDataSource) {
            IProviderImageDataSource providerDataSource = (IProviderImageDataSource) dataSource;
            // Blob provider images need an organization with PROVIDER_PHOTOS and a provider ID
            // that is neither blank nor marked invalid. Their URL is not checked.
            if (providerDataSource.hasImageOnBlob()) {
                //Blob provider images, ensure the provider is not in our list of invalid IDS
                return organizationContext != null &&
                        organizationContext.getOrganization() != null &&
                        organizationContext.getOrganization().isFeatureAvailable(SupportedFeature.PROVIDER_PHOTOS) &&
                        !StringUtils.isNullOrWhiteSpace(providerDataSource.getProviderID()) &&
                        !sInvalidProviderIDs.contains(providerDataSource.getProviderID());
            }
        }

        // For all others, check the URL in data source and verify it's not in list of invalid URLs
        // and check url is valid.
        String url = dataSource.getImageURL();
        // Non-blob providers and all other sources must have a URL that parses as valid and has
        // not failed before.
        if (StringUtils.isNullOrWhiteSpace(url) || !URLUtil.isValidUrl(url) ||
                sInvalidURLs.contains(url)) {
            return false;
        }

        return true;
    }

    /**********************************************************
     * Getters & Setters (see public methods for docs)
     *********************************************************/
    public static void setBlobServiceAPI(IBlobImageWebServiceAPI blobSrvAPI) {
        sBlobWebServiceAPI = blobSrvAPI;
    }

    public static void setURLServiceAPI(URLImageWebServiceAPI urlSrvAPI) {
        sURLWebServiceAPI = urlSrvAPI;
    }

    public static LruCache getCache() {
        return sCache;
    }

    public static void setCache(LruCache<String, BitmapDrawable> cache) {
        sCache = cache;
    }

    public static HashSet getInvalidURLs() {
        return sInvalidURLs;
    }

    public static void setInvalidURLSet(HashSet<String> invalidURLs) {
        sInvalidURLs = invalidURLs;
    }

    public static HashSet getInvalidProviderIDs() {
        return sInvalidProviderIDs;
    }

    /**
     * Set a hashset of invalid provider id used to not attempt to download from blob.
     *
     * @param invalidProviders The set of provider IDs to treat as invalid
     */
    public static void setInvalidProvidersSet(HashSet<String> invalidProviders) {
        sInvalidProviderIDs = invalidProviders;
    }

    /**
     * The returned list is also the monitor that guards it. Any code that reads or changes it, or
     * a request's listener list, must synchronize on this same object.
     */
    public static List getRedundantRequests() {
        return sRedundantRequests;
    }

    /**
     * Does not clear pending merged requests or replace the blob resource API. In-flight requests
     * still complete normally.
     */
    public static void resetDependenciesToDefaults() {
        sURLWebServiceAPI = URLImageWebServiceAPI.getApi();
        sBlobWebServiceAPI = GeneratedBlobImageWebServiceAPI.getApi();
        sCache = createCache();
        sInvalidURLs = new HashSet<>();
        sInvalidProviderIDs = new HashSet<>();
    }

    /**
     * Interface to notify of success or failure.
     */
    public interface ILoadingListener {
        /**
         * Called when an image is successfully downloaded
         * @param result The bitmap that resulted
         */
        void onSuccess(BitmapDrawable result);

        /**
         * Called when a download failed
         */
        void onFailure();
    }

    /**
     * Hierarchical presentation of a redundant request. Allows any subsequent requests for the same image
     * to simply piggy-back off the output of the first, original request.
     */
    public static class RedundantCachedImageRequest implements ILoadingListener {
        /**
         * Only changed and iterated while holding the sRedundantRequests lock.
         */
        private final List<ILoadingListener> redundantListeners = new ArrayList<>();
        private final ICacheableImageDataSource source;
        private final ILoadingListener listener;


        public RedundantCachedImageRequest(ICacheableImageDataSource dataSource, ILoadingListener imageLoaderListener) {
            source = dataSource;
            listener = imageLoaderListener;
        }

        @Override
        public void onSuccess(BitmapDrawable bitmapDrawable) {
            // Every listener runs while this lock is held, so other threads starting a load wait
            // until all callbacks return. The request is removed from the list only after all of
            // them have been notified.
            synchronized (getRedundantRequests()) {
                listener.onSuccess(bitmapDrawable);
                //Notify any redundant listeners
                for (ILoadingListener imageLoaderListener : redundantListeners) {
                    imageLoaderListener.onSuccess(bitmapDrawable);
                }

                //Since we're done, remove this from the array
                 getRedundantRequests().remove(this);
            }
        }

        @Override
        public void onFailure() {
            synchronized (getRedundantRequests()) {
                listener.onFailure();
                //Notify any redundant listeners
                for (ILoadingListener imageLoaderListener : redundantListeners) {
                    imageLoaderListener.onFailure();
                }

                //Since we're done, remove this from the array
                 getRedundantRequests().remove(this);
            }
        }

        /**
         * Returns the live list, not a copy. Add to it only while holding the sRedundantRequests
         * lock.
         */
        public static List getRedundantListeners(RedundantCachedImageRequest request) {
            return request.redundantListeners;
        }
        public static ICacheableImageDataSource getSource(RedundantCachedImageRequest request) {
            return request.source;
    }
    }

    /**
     * Method to check if the org logo context element is available.
     *
     * @param orgContext The organization context to check
     *
     * @return True, if the element is available in the association.
     */
    public static boolean shouldUseOrgLogoCE(OrganizationContext orgContext) {
        // Returns false when either the context or its organization is missing.
        if (orgContext != null) {
            IPEOrganization organization = orgContext.getOrganization();
            if (organization != null) {
                return organization.isFeatureAvailable(SupportedFeature.SHOULD_USE_ORG_LOGO_CE);
            }
        }
        return false;
    }

    /**********************************************************
     * Private Methods
     *********************************************************/
    /**
     * Attempts to asynchronously download an image without checking for cached or local versions first
     * @param context The context to which to attach the image
     * @param dataSource The image's source
     * @param theme The current theme for images not determined by a URL
     * @param imageLoaderListener A listener to notify of success or failure
     * @param patientContext The patient context used for blob provider image requests
     */
    private static void loadImageWithoutRedundancy(final Context context, @NonNull final IImageDataSource dataSource,
                                                   final IPETheme theme, ILoadingListener imageLoaderListener,
                                                   final PatientContext patientContext) {
        //Before we do this, we have to determine if this is already an active, redundant request, so we can keep track
        // We will be able to notify the subsequent requests with the same information when it arrives
        Size downloadSize = null;
        // Only the URL path uses this size. Provider images downloaded from blob are not limited
        // by it.
        if (dataSource instanceof IProviderImageDataSource) {
            downloadSize = MAX_PROVIDER_IMAGE_SIZE;
        }

        if (dataSource instanceof ICacheableImageDataSource) {
            // The check for a matching request and the registration of a new one happen under one
            // lock. Two concurrent loads of matching sources therefore start only one download.
            synchronized (sRedundantRequests) {
                // Check if a redundant request already exists with the data source. If it does, add the listener
                // to the existing redundant listeners and exit.
                RedundantCachedImageRequest redundantRequest = getMatchingRedundantRequest((ICacheableImageDataSource) dataSource);
                if (redundantRequest != null) {
                    //Add it to the list of listeners to be notified of errors/results
                    RedundantCachedImageRequest.getRedundantListeners(redundantRequest).add(imageLoaderListener);
                    return;
                }
                //Otherwise, if we're still here, we can proceed to download it and register the new request
                //Note that we must add it to a "requests" list *before* we get the result, so that any synchronous requests will see it
                imageLoaderListener = createNewRedundantRequest(((ICacheableImageDataSource) dataSource), imageLoaderListener);
            }
        }


        //First, if this is a key source, we just grab it from the theme
        if (dataSource instanceof ImageKeyDataSource) {
            // Dispatch order matters: key sources first, then blob providers, then person photos,
            // with URLs last. When reached through loadImage, a blob provider always has a
            // non-null patient context here, because validation rejects it otherwise.
            loadImageKeySource((ImageKeyDataSource) dataSource, theme, imageLoaderListener);
        }
        //Second, if this is a blob provider source, download it from blob
        else if (dataSource instanceof IProviderImageDataSource &&
                ((IProviderImageDataSource) dataSource).hasImageOnBlob() && patientContext != null) {
            loadImageProviderBlobSource(context, ((IProviderImageDataSource) dataSource), patientContext, imageLoaderListener);
        }
        // If a person source, we treat it like a blob source
        else if (dataSource instanceof PersonPhotoDataSource) {
            loadImagePersonSource(context, (PersonPhotoDataSource) dataSource, imageLoaderListener);
        }
        //Finally, load it from the image's URL
        else {
            loadImageUrlSource(context, dataSource, imageLoaderListener, downloadSize);
        }
    }

    /**
     * Loads an image from a key source by asynchronously retrieving it from the current theme
     * @param keySource The key source to use for loading an image
     * @param theme The current theme, which provides images by key
     * @param imageListener A listener to notify of success or failure
     */
    private static void loadImageKeySource(final ImageKeyDataSource keySource, IPETheme theme,
                                              final ILoadingListener imageListener) {
        // Without a theme, use the fallback, or fail
        if (theme == null) {
            // With no theme, the key is never looked up and the fallback is delivered
            // synchronously.
            BitmapDrawable fallback = keySource.getFallbackBitmap();
            if (fallback != null) {
                imageListener.onSuccess(fallback);
            }
            else {
                imageListener.onFailure();
            }
            return;
        }

        // The key may be null if validation passed on the fallback alone. The fallback is used
        // only when the theme reports failure.
        theme.getImageForKey(keySource.getImageKey(), new ILoadingListener() {
            @Override
            public void onSuccess(BitmapDrawable result) {
                imageListener.onSuccess(result);
            }

            @Override
            public void onFailure() {
                //In this case, we were unable to retrieve the image from the theme, so use the fallback, or fail
                BitmapDrawable fallback = keySource.getFallbackBitmap();
                if (fallback != null) {
                    imageListener.onSuccess(fallback);
                }
                else {
                    imageListener.onFailure();
                }
            }
        });
    }

    /**
     * Loads an image from a personPhotoSource, converts the byte[] response to a Bitmap, and notifies the image listener for Success/Failures
     * @param context To pass to the listener
     * @param dataSource The source from which to download the blob image
     * @param imageListener A listener to notify of success or failure
     */
    private static void loadImagePersonSource(final Context context, final PersonPhotoDataSource dataSource,
                                       final ILoadingListener imageListener) {

        // If the image isn't on blob, there is nothing to download.
        if (!dataSource.hasImageOnBlob()) {
            // Reaching here means no local bitmap was found, so without a blob copy there is
            // nothing left to try.
            imageListener.onFailure();
            return;
        }

        String blobResourceTicket = dataSource.getBlobResourceTicket();
        if (StringUtils.isNullOrWhiteSpace(blobResourceTicket)) {
            imageListener.onFailure();
            return;
        }

        // Check if IApplicationComponentAPI implementation is available. If not, return onFailure.
        IApplicationComponentAPI componentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application,
                        IApplicationComponentAPI.class);
        if (componentAPI == null) {
            imageListener.onFailure();
            return;
        }

        // Build request
        UserContext currentUserContext = componentAPI.getCurrentUserContext();
        sBlobResourceWebServiceAPI.getBlobResource(currentUserContext, blobResourceTicket, null)
                .setCompleteListener(response -> {
                    if (response == null) {
                        imageListener.onFailure();
                        return;
                    }
                    // Decodes at full size with no sampling. decodeByteArray returns null for data
                    // it cannot decode, which is reported as a failure.
                    Bitmap result = BitmapFactory.decodeByteArray(response, 0, response.length);
                    if (result != null) {
                        imageListener.onSuccess(new BitmapDrawable(context.getResources(), result));
                    } else {
                        imageListener.onFailure();
                    }
                })
                .setErrorListener(e -> imageListener.onFailure()).run();
    }

    /**
     * Loads an image from a blob source, converts the byte[] response to a Bitmap, and notifies the image listener for Success/Failures
     * @param context To pass to the listener
     * @param dataSource The source from which to download the blob image
     * @param patientContext The patient context for the requests
     * @param imageListener A listener to notify of success or failure
     */
    private static void loadImageProviderBlobSource(final Context context,
                                                    final IProviderImageDataSource dataSource,
                                                    final PatientContext patientContext,
                                                    final ILoadingListener imageListener) {
        // Grab the organization Id from the organization info, if it exists, and make sure to set
        // external flag as well.
        IOrganizationInfo organization = dataSource.getOrganization();
        // A missing organization sends no ID and is treated as internal.
        String organizationId = organization == null ? null : organization.getOrganizationID();
        boolean isExternalOrganization = organization == null ? false : organization.isExternal();

        // Build and run the web service
        sBlobWebServiceAPI.getProviderBlobPhoto(patientContext, dataSource.getProviderID(), organizationId,
                isExternalOrganization, dataSource.isProviderIdEncrypted(), true)
                .setCompleteListener((ProviderBlobPhotoResponse response) -> {
                    if (response == null) {
                        imageListener.onFailure();
                        return;
                    }

                    // If this blob image response does not have data but has a ticket, then we grab the blob from the ticket
                    if (!response.hasData() && !StringUtils.isNullOrWhiteSpace(response.getBlobResourceTicket())) {

                        String externalOrgMasterIdentifier = null;
                        //Indicate this is an external organization so the pulling of the image is for the correct organization
                        // Also, let request know which organization this is for
                        if (organization != null && organization.isExternal()) {
                            externalOrgMasterIdentifier = organization.getOrganizationID();
                        }

                        //NOTE: externalOrgMasterIdentifier will be null if the organization isn't external
                        GeneratedBlobResourceWebServiceAPI.getApi().getBlobResource(patientContext, response.getBlobResourceTicket(), externalOrgMasterIdentifier)
                                .setCompleteListener(result -> {
                                    // The fetched bytes are stored on the first response so that
                                    // getProviderImage can decode them. A null or undecodable
                                    // result ends in onFailure.
                                    response.setBlobData(result);
                                    // Try to get image -- could come back null
                                    BitmapDrawable resultImage = response.getProviderImage(context);
                                    if (resultImage != null) {
                                        imageListener.onSuccess(resultImage);
                                    }
                                    else {
                                        imageListener.onFailure();
                                    }
                                })
                                .setErrorListener(e -> imageListener.onFailure())
                                .run();
                    }
                    //Try to get image -- could come back null
                    else {
                        BitmapDrawable resultImage = response.getProviderImage(context);
                        if (resultImage != null) {
                            imageListener.onSuccess(resultImage);
                        }
                        else {
                            imageListener.onFailure();
                        }
                    }
                })
                .setErrorListener(e -> imageListener.onFailure())
                .run();
    }

    /**
     * Loads an image from a URL source, converts the byte[] to a Bitmap, and notifies the image listener for success/failures
     * @param context To pass to the listener
     * @param dataSource The source from which to download the URL image
     * @param imageListener A listener to notify of success or failure
     * @param downloadSize The desired size of download if possible
     */
    private static void loadImageUrlSource(final Context context, final IImageDataSource dataSource,
                                           final ILoadingListener imageListener, final Size downloadSize) {
        String url = dataSource.getImageURL();

        // Person and key sources that reach this path without a URL fail here.
        if (StringUtils.isNullOrWhiteSpace(url)) {
            imageListener.onFailure();
            return;
        }

        WebService imageWebService = sURLWebServiceAPI.getURLPhoto(url, downloadSize);
        
        //Pass through partial DecodedBitmap if the first decode only determined a sample size
        imageWebService.setCompleteListener((OnWebServiceCompleteListener<BitmapUtil.DecodedBitmap>) result -> {
            if (result == null) {
                imageListener.onFailure();
            } else if (result.hasBitmap()) {
                imageListener.onSuccess(new BitmapDrawable(context.getResources(), result.getBitmap()));
            } else if (result.hasSampleSize()) { //There is still more work to be done
                // Replace the response processor with a partially loaded image.
                imageWebService.setResponseProcessor(new ImageResponseProcessor(result, downloadSize));
                // The complete listener is replaced before the rerun so the second pass cannot
                // re-enter the partial branch. A second result without a bitmap counts as a
                // failure.
                imageWebService.setCompleteListener((OnWebServiceCompleteListener<BitmapUtil.DecodedBitmap>) decodedResult -> {
                    if (decodedResult == null || !decodedResult.hasBitmap()) {
                        imageListener.onFailure();
                    }
                    else {
                        imageListener.onSuccess(new BitmapDrawable(context.getResources(), decodedResult.getBitmap()));
                    }
                });
                // Runs the same request again. The earlier error listener stays attached, so
                // second-pass errors also reach onFailure.
                imageWebService.run();
            } else { //Even our minimal decode didn't work
                imageListener.onFailure();
            }
        });
        //Bubble up my errors
        imageWebService.setErrorListener(e -> imageListener.onFailure());
        imageWebService.run();
    }
}
