package com.brivitra.patientengagement.core.compose.bar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.brivitra.patientengagement.core.compose.bar.menu.CoreBarMenu
import com.brivitra.patientengagement.core.compose.button.icon.CoreCloseIconButton

/**
 * Shared action slots for [CoreTopBar]: a close button with a no-op click handler,
 * optionally followed by the bar menu.
 */
internal object ComposableSingletonsCoreTopBarKt {
  /**
   * Emits the close button first and the menu second, so in a left-to-right row the menu appears
   * after the button.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = {
    CoreCloseIconButton({ })
    CoreBarMenu()
  }

  /**
   * Close-only slot with the same content as lambda3, lambda4 and lambda6, each being a separate
   * value held for the object's lifetime.
   */
  internal val lambda2: @Composable RowScope.() -> Unit = {
    CoreCloseIconButton({ })
  }

  internal val lambda3: @Composable RowScope.() -> Unit = {
    CoreCloseIconButton({ })
  }

  internal val lambda4: @Composable RowScope.() -> Unit = {
    CoreCloseIconButton({ })
  }

  /**
   * Same close-plus-menu content as lambda1 and lambda7.
   */
  internal val lambda5: @Composable RowScope.() -> Unit = {
    CoreCloseIconButton({ })
    CoreBarMenu()
  }

  internal val lambda6: @Composable RowScope.() -> Unit = {
    CoreCloseIconButton({ })
  }

  internal val lambda7: @Composable RowScope.() -> Unit = {
    CoreCloseIconButton({ })
    CoreBarMenu()
  }
}
