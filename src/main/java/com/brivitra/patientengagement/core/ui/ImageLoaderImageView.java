package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * An image view that shows an image from an {@link IImageDataSource}, loaded through
 * {@link ImageLoader}: a placeholder while it loads, an error image (or nothing) when it fails.
 */
public class ImageLoaderImageView extends AppCompatImageView {

    /**
     * Changes a loaded image (tints it, for example) before it is shown.
     */
    public interface IImageProcessor {
        @NonNull
        BitmapDrawable processImage(@NonNull BitmapDrawable image);
    }

    /**
     * Told when the image could not be loaded.
     */
    public interface ILoadingListener {
        void onImageLoadFailed();
    }

    @Nullable
    private IImageDataSource _source;
    @Nullable
    private ILoadingListener _loadingListener;

    public ImageLoaderImageView(@NonNull Context context) {
        super(context);
    }

    public ImageLoaderImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoaderImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadingListener(@Nullable ILoadingListener loadingListener) {
        _loadingListener = loadingListener;
    }

    /**
     * Shows a drawable directly, dropping any image still loading.
     */
    public void setImage(@Nullable Drawable drawable) {
        _source = null;
        setImageDrawable(drawable);
    }

    public void setImage(@Nullable IImageDataSource source, @Nullable Drawable placeholder, @Nullable Drawable errorImage,
                         @Nullable PatientContext patientContext, @Nullable IImageProcessor imageProcessor) {
        setImage(source, placeholder, errorImage, patientContext, imageProcessor, false);
    }

    /**
     * Loads the image of the source. Only the last source set is shown: an earlier one that
     * finishes later is ignored.
     *
     * @param hideOnFailure hide the view when the image cannot be loaded and there is no error image
     */
    public void setImage(@Nullable IImageDataSource source, @Nullable Drawable placeholder, @Nullable Drawable errorImage,
                         @Nullable PatientContext patientContext, @Nullable IImageProcessor imageProcessor, boolean hideOnFailure) {
        _source = source;
        setImageDrawable(placeholder);
        if (source == null) {
            onLoadFailed(errorImage, hideOnFailure);
            return;
        }
        ImageLoader.loadImage(getContext(), source, new IImageLoaderListener() {
            @Override
            public void onImageLoaded(BitmapDrawable image, IImageDataSource loadedSource) {
                if (_source != source) {
                    return;
                }
                BitmapDrawable shown = imageProcessor != null ? imageProcessor.processImage(image) : image;
                setImageDrawable(shown);
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageLoadFailed(IImageDataSource failedSource) {
                if (_source != source) {
                    return;
                }
                onLoadFailed(errorImage, hideOnFailure);
            }
        }, patientContext);
    }

    private void onLoadFailed(@Nullable Drawable errorImage, boolean hideOnFailure) {
        if (errorImage != null) {
            setImageDrawable(errorImage);
        } else if (hideOnFailure) {
            setVisibility(View.GONE);
        }
        if (_loadingListener != null) {
            _loadingListener.onImageLoadFailed();
        }
    }
}
