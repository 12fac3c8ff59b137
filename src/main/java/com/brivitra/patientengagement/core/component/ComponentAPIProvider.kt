/*
 * Holds one process-wide registry that maps each ComponentAPIKey to a single IComponentAPI, which
 * components register once and others look up by key and expected type. Every companion accessor
 * reaches the same private instance, so anything registered through one is visible through all.
 */
package com.brivitra.patientengagement.core.component

import java.util.HashMap

/**
 * Singleton class that contains container registered components for easy global access.
 */
class ComponentAPIProvider private constructor() {
    private val componentAPIs: HashMap<ComponentAPIKey, IComponentAPI> = HashMap()

    /**
     * Gives null both when nothing is registered under the key and when the registered object is
     * not an instance of clazz.
     */
    fun <T : IComponentAPI> get(componentAPIKey: ComponentAPIKey, clazz: Class<T>): T? =
        componentAPIs[componentAPIKey]?.let { obj -> if (clazz.isInstance(obj)) clazz.cast(obj) else null }

    @Throws(Exception::class)
    fun register(componentAPIKey: ComponentAPIKey, componentAPI: IComponentAPI) {
        // A duplicate key throws instead of overwriting, so the first registration for a key stays
        // in place.
        if (componentAPIs.containsKey(componentAPIKey))
            throw Exception("An object is already registered for key: $componentAPIKey")
        componentAPIs[componentAPIKey] = componentAPI
    }

    companion object {
        private val instance = ComponentAPIProvider()

        @JvmStatic
        fun getComponentAPIProvider(): ComponentAPIProvider = instance

        /** The same instance, for callers that read it as a property. */
        val componentAPIProvider: ComponentAPIProvider
            /**
             * JvmName keeps this getter apart from getComponentAPIProvider() above, whose JVM
             * signature it would otherwise share.
             */
            @JvmName("componentAPIProviderValue") get() = instance

        operator fun <T : IComponentAPI> get(componentAPIKey: ComponentAPIKey, clazz: Class<T>): T? =
            instance.get(componentAPIKey, clazz)

        inline operator fun <reified T : IComponentAPI> get(componentAPIKey: ComponentAPIKey): T? =
            get(componentAPIKey, T::class.java)
    }
}
