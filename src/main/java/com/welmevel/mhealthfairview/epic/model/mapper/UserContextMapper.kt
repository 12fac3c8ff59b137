/*
 * Converts between EpicUser and UserContext; unlike the other mappers it takes and returns
 * non-null values. contextType and proxyOnly exist only on the UserContext side, so the caller
 * supplies them.
 */
package com.welmevel.mhealthfairview.epic.model.mapper

import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.epic.model.EpicUser
import com.welmevel.mhealthfairview.model.UserContext

class UserContextMapper {
    /**
     * A null color stays null. The third argument is always a single space.
     * proxyOnly is false unless passed.
     */
    fun mapFromEpicUser(epicUser: EpicUser, contextType: ContextType, proxyOnly: Boolean = false): UserContext =
            UserContext(epicUser.name,
                    epicUser.accountId,
                    " ",
                    epicUser.nickName,
                    epicUser.color?.toString(),
                    epicUser.photo,
                    contextType,
                    epicUser.trackMyHealth,
                    epicUser.careCompanion,
                    proxyOnly)

    /**
     * Arguments are positional, in EpicUser's order accountId, color, name, nickName, photo,
     * textColor, trackMyHealth, careCompanion, so reordering that constructor would silently remap
     * them; contextType and proxyOnly are dropped.
     */
    fun mapToEpicUser(userContext: UserContext): EpicUser = EpicUser(userContext.id,
            userContext.color?.toInt(),
            userContext.firstName,
            userContext.nickName,
            userContext.imageUrl,
            userContext.color?.toInt(),
            userContext.trackMyHealth,
            userContext.careCompanion)
}
