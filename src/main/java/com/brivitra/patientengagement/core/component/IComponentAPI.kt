package com.brivitra.patientengagement.core.component

/**
 * Marker for the API objects that components register with [ComponentAPIProvider].
 */
interface IComponentAPI
