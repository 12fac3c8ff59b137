package com.brivitra.patientengagement.core.inlineeducation

/**
 * Remembers which sources of inline patient education the signed-in organization offers, as the
 * server names them.
 */
class InlineEducationContextProvider private constructor() {

    private val availableContexts = mutableSetOf<String>()

    /**
     * Replaces the offered sources with the ones the server reported.
     */
    @Synchronized
    fun setAvailableContexts(contexts: List<String>?) {
        availableContexts.clear()
        contexts?.forEach { context ->
            if (context.isNotBlank()) availableContexts.add(context.trim().lowercase())
        }
    }

    /**
     * @return whether the organization offers education from the named source (case ignored)
     */
    @Synchronized
    fun isContextAvailable(context: String): Boolean = availableContexts.contains(context.trim().lowercase())

    companion object {
        private val instance = InlineEducationContextProvider()

        @JvmStatic
        fun getInlineEducationContextProviderInstance(): InlineEducationContextProvider = instance
    }
}
