package com.brivitra.patientengagement.core.utilities

import java.io.Closeable
import java.io.IOException

class GenericUtil {
    companion object {

        /**
         * This is called to clean up an open Closeable in a controlled manner.
         *
         * @param closeable  The closeable to clean up.
         * @return           Whether it was closed without error.
         */
        @JvmStatic
        fun closeCloseable(closeable: Closeable?): Boolean {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // Only IOException is swallowed; any other exception from close still reaches
                    // the caller.
                    return false
                }
            }

            // A null closeable counts as closed without error.
            return true
        }
    }
}
