/*
 * Converts between EpicUser and Account in both directions and returns null for null input. The
 * two methods share no state, and fields with no counterpart on the other side are filled with
 * fixed values or dropped.
 */
package com.welmevel.mhealthfairview.epic.model.mapper

import com.welmevel.mhealthfairview.epic.model.EpicUser
import com.welmevel.mhealthfairview.model.Account

class EpicUserMapper {
    fun mapFromEpicUser(epicEntity: EpicUser?): Account? {
        if (epicEntity != null)
            // A null color stays null. contactInfo is always null
            // and lastName is always a single space.
            return Account(epicEntity.color?.toString(),
                    null,
                    epicEntity.name,
                    epicEntity.accountId,
                    epicEntity.photo,
                    epicEntity.trackMyHealth,
                    " ",
                    epicEntity.nickName,
                    epicEntity.careCompanion)
        return null
    }

    /**
     * Account.color is a String, so toInt() throws NumberFormatException unless it is a decimal
     * integer; for example, "-65536" gives -65536 but a hex string throws. The same number feeds
     * both color and textColor, and lastName and contactInfo are not carried over.
     */
    fun mapToEpicUser(domainModel: Account?): EpicUser? {
        if (domainModel != null) {
            return EpicUser(
                    accountId = domainModel.id,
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
