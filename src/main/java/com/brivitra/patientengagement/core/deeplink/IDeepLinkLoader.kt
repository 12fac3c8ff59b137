package com.brivitra.patientengagement.core.deeplink

import java.io.Serializable

/**
 * An interface which defines a DeepLinkLoader contract and makes it so that the object is serializable
 */
interface IDeepLinkLoader: Serializable {
	/**
	 * Will modify/decorate the passed deep link in some way and return the results as an IDeepLink object
	 */
	fun modify(deepLink: IDeepLink): IDeepLink

	/**
	 * Will load the data for the given deep link and tell the callback whether it loaded
	 */
	fun getData(deepLink: IDeepLink, callBack: (Boolean) -> Unit)
}
