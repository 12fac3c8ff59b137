/*
 * Builds a login header that shows an organization image through a classic Android image view
 * inside a Compose Box, and lays the brand name over it as centered text once that view calls its
 * loading listener. The only shared state is one remembered flag: the listener sets it from inside
 * the view, and Compose then recomposes to add the text. Two previews render the header with a
 * bundled drawable and with no image source.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

@Composable
fun OrganizationLoginHeaderImage(
    source: IImageDataSource?,
    myChartBrandName: String,
    modifier: Modifier
) {
    // Kept in remember so the flag survives recomposition; the listener closure holds this same
    // state object, so writing it from the view triggers recomposition of the Box.
    val showAlternateMyChartText = remember { mutableStateOf(false) }

    Box(
        modifier = modifier
    ) {
        // The factory runs when the view is created and there is no update block, so later changes
        // to source or brand name are not pushed into an existing view.
        AndroidView(
            modifier = Modifier
                .fillMaxHeight()
                .height(120.dp)
                .align(Alignment.Center),
            factory = { context ->
                ImageLoaderImageView(context).apply {
                    // The brand name text is shown once the image view reports to its loading listener
                    setLoadingListener {
                        showAlternateMyChartText.value = true
                    }
                    setImage(source, null, null, null, null, false)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    contentDescription = myChartBrandName
                }
            })
        if (showAlternateMyChartText.value) {
            MyChartText(
                text = myChartBrandName,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clearAndSetSemantics {}
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewHeaderImage() {
    val context = LocalContext.current
    // The cast below requires this resource to load as a BitmapDrawable; a null or other drawable
    // type makes the preview throw.
    val drawable = AppCompatResources.getDrawable(context, R.drawable.mychart_header)

    OrganizationLoginHeaderImage(
        source = LocalImageDataSource(drawable as BitmapDrawable),
        "MyChart",
        modifier = Modifier
            .height(120.dp)
            .fillMaxWidth()
            .padding(16.dp)
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewNoImage() {
    // A null source previews the header with no organization image supplied.
    OrganizationLoginHeaderImage(
        source = null,
        "MyChart",
        modifier = Modifier
            .height(120.dp)
            .fillMaxWidth()
            .padding(16.dp)
    )
}
