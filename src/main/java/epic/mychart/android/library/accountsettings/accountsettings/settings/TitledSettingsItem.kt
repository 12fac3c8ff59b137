package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel

/**
 * Base class for settings which use a basic text item.
 */
abstract class TitledSettingsItem(
    viewModel: AccountSettingsModel,
    context: Context,
    title: String,
    description: String?
) : AccountSettingsItem(viewModel, context, title, description) {

}
