package com.brivitra.patientengagement.core.component

/**
 * API of the component that manages the accounts linked from other organizations.
 */
interface IH2GManageMyAccountComponentAPI : IComponentAPI {

    /**
     * The context a community update page is opened in; [value] is passed to the page.
     */
    enum class CommunityUpdateContext(val value: String) {
        MANAGEMYACCOUNT("managemyaccount")
    }
}
