/*
 * Gives Intent, Bundle, Context and Resources typed getters that read extras, bundle entries,
 * drawables and colours through the AndroidX compat helpers rather than the platform calls
 * directly. Each reified inline overload only turns its type argument into a Class and passes it
 * to the matching Class-taking overload. That overload delegates to BundleCompat, IntentCompat,
 * AppCompatResources or ResourcesCompat, or, for Serializable reads, to SerializableCompat in this
 * package.
 */
package com.brivitra.patientengagement.core.compat

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat

import java.io.Serializable
import java.util.ArrayList

/**
 * T::class.java supplies the Class, so a call such as getSerializableExtraCompat<MyType>(key)
 * needs no explicit class argument.
 */
inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(name: String?): T? {
    return getSerializableExtraCompat(name, T::class.java)
}

fun <T : Serializable> Intent.getSerializableExtraCompat(name: String?, clazz: Class<T>): T? {
    return SerializableCompat.getSerializableExtra(this, name, clazz)
}

inline fun <reified T : Serializable> Bundle.getSerializableCompat(name: String?): T? {
    return getSerializableCompat(name, T::class.java)
}

fun <T : Serializable> Bundle.getSerializableCompat(name: String?, clazz: Class<T>): T? {
    return SerializableCompat.getSerializable(this, name, clazz)
}

inline fun <reified T> Bundle.getParcelableCompat(key: String?): T? {
    return getParcelableCompat(key, T::class.java)
}

fun <T> Bundle.getParcelableCompat(key: String?, clazz: Class<T>): T? {
    return BundleCompat.getParcelable(this, key, clazz)
}

inline fun <reified T> Intent.getParcelableExtraCompat(name: String?): T? {
    return getParcelableExtraCompat(name, T::class.java)
}

fun <T> Intent.getParcelableExtraCompat(name: String?, clazz: Class<T>): T? {
    return IntentCompat.getParcelableExtra(this, name, clazz)
}

inline fun <reified T> Intent.getParcelableArrayListExtraCompat(key: String?): ArrayList<T>? {
    return getParcelableArrayListExtraCompat(key, T::class.java)
}

fun <T> Intent.getParcelableArrayListExtraCompat(name: String?, clazz: Class<T>): ArrayList<T>? {
    return IntentCompat.getParcelableArrayListExtra(this, name, clazz)
}

/**
 * The result is Array<Parcelable>, not Array<T>, so callers still cast each element; clazz only
 * tells BundleCompat which element class to expect.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableArrayCompat(key: String?): Array<Parcelable>? {
    return getParcelableArrayCompat(key, T::class.java)
}

fun <T : Parcelable> Bundle.getParcelableArrayCompat(key: String?, clazz: Class<T>): Array<Parcelable>? {
    return BundleCompat.getParcelableArray(this, key, clazz)
}

inline fun <reified T : Drawable> Context.getDrawableTypeCompat(@DrawableRes resId: Int): T? {
    return getDrawableTypeCompat(resId, T::class.java)
}

/**
 * Loads the drawable through getDrawableCompat and returns it only if it is an instance of clazz.
 * A missing drawable gives null, and so does one of another Drawable subclass, instead of a
 * ClassCastException.
 */
fun <T : Drawable> Context.getDrawableTypeCompat(@DrawableRes resId: Int, clazz: Class<T>): T? {
    return getDrawableCompat(resId)?.let { drawable -> if (clazz.isInstance(drawable)) clazz.cast(drawable) else null }
}

/**
 * theme defaults to null, and ResourcesCompat.getColor accepts that; a non-null theme lets themed
 * colour resources resolve against it.
 */
fun Resources.getColorCompat(@ColorRes id: Int, theme: Resources.Theme? = null) =
    ResourcesCompat.getColor(this, id, theme)

/**
 * Returns a nullable Drawable, which is why getDrawableTypeCompat guards it with a safe call.
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int) = AppCompatResources.getDrawable(this, resId)
