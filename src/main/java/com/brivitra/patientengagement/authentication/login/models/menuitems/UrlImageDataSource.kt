package com.brivitra.patientengagement.authentication.login.models.menuitems

import com.brivitra.patientengagement.core.images.IImageDataSource

/**
 * An image loaded from a URL of the organization's login configuration.
 */
class UrlImageDataSource(override val imageURL: String?) : IImageDataSource
