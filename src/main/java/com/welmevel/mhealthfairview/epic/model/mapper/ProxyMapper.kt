/*
 * Converts between EpicUser and Proxy the same way the Account mapper does, but follows Proxy's
 * constructor order, where trackMyHealth comes after nickName; null input yields null.
 */
package com.welmevel.mhealthfairview.epic.model.mapper

import com.welmevel.mhealthfairview.epic.model.EpicUser
import com.welmevel.mhealthfairview.model.Proxy

class ProxyMapper {
    fun mapFromEpicUser(epicEntity: EpicUser?): Proxy? {
        if (epicEntity != null)
            // A null color stays null. The fifth argument is always a single space.
            return Proxy(epicEntity.color?.toString(),
                    epicEntity.name,
                    epicEntity.accountId,
                    epicEntity.photo,
                    " ",
                    epicEntity.nickName,
                    epicEntity.trackMyHealth,
                    epicEntity.careCompanion)
        return null
    }

    /**
     * color goes through String.toInt(), which throws NumberFormatException on non-numeric text,
     * and the parsed number is reused for textColor; Proxy's single-space fifth field is not read
     * back.
     */
    fun mapToEpicUser(domainModel: Proxy?): EpicUser? {
        if (domainModel != null) {
            return EpicUser(accountId = domainModel.id,
                    color = domainModel.color?.toInt(),
                    name = domainModel.firstName,
                    nickName = domainModel.nickName,
                    photo = domainModel.imageUrl,
                    textColor = domainModel.color?.toInt(),
                    trackMyHealth = domainModel.trackMyHealth,
                    careCompanion = domainModel.careCompanion)
        }
        return null
    }
}
