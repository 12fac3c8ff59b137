package com.brivitra.patientengagement.core.session.theme.override

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun DebugThemeSelectionViewPreview() {
    // Fills the preview with twenty placeholder names, "Theme 0" through "Theme 19".
    DebugThemeSelectorFragment().apply {
        previewThemeList = mutableListOf<String>().apply {
            repeat(20) { index ->
                this.add("Theme $index")
            }
        }
    }.FragmentContent()
}
