/*
 * Holds one user as a mutable record: every field may be null except trackMyHealth, which defaults
 * to false. The mappers below convert it to and from Account, Proxy and UserContext.
 */
package com.welmevel.mhealthfairview.epic.model

data class EpicUser(var accountId: String? = null,
                    var color: Int ?= null,
                    var name: String? = null,
                    var nickName: String? = null,
                    var photo: String? = null,
                    var textColor: Int ?= null,
                    val trackMyHealth: Boolean = false,
                    val careCompanion: Boolean? = null) {

    /**
     * Replaces the data-class default text; the label reads accountID while the property is
     * accountId.
     */
    override fun toString(): String {
        return "EpicUser(accountID=$accountId, color=$color, name=$name, nickName=$nickName, photo=$photo, textColor=$textColor" +
                ", trackMyHealth=$trackMyHealth, careCompanion=$careCompanion)"
    }
}
