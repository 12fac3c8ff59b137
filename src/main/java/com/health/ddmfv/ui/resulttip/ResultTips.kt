package com.health.ddmfv.ui.resulttip

import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.erdescription.ERDescription
import com.health.ddmfv.model.quicktip.QuickTip
import com.health.app.util.StringResolver
import org.welmevel.mychart.R
import org.koin.core.KoinComponent
import org.koin.core.get

class ResultTips {
    companion object : KoinComponent {

        private val lazyUtil: Lazy<StringResolver> = lazy(LazyThreadSafetyMode.NONE) { get<StringResolver>() }
        private val util: StringResolver get() = lazyUtil.value

        private val tipPositions =arrayOf(30, 101)

        fun tipMessageResId(position: Int) = if (position == 30) R.string.tip_message else if (position == 101) R.string.tip_message_100 else R.string.tip_message

        /**
         * Build location or facility result list.
         * Once the list holds at least 50 items a tip is inserted at position 30.
         * When a full page of 100 items comes from at least 100 results, tips are inserted at positions 30 and 101 instead.
         * The ER wait times description is put first when [isEducation] is set.
         */
        fun buildResultList(
            resultList: ArrayList<Any>,
            totalResult: Int = 0,
            dataCategory: QuickMenuType,
            isEducation: Boolean = false
        ): ArrayList<Any> {
            // Copies the list so the caller's list stays unchanged while tips and the banner are
            // inserted.
            val tempList = ArrayList(resultList)

            // insert the tips into longer result lists
            if (tempList.size >= 50) {
                // Both tips are only used for a full page of exactly 100 items. Any other size of
                // 50 or more gets a single tip at 30.
                if (tempList.size == 100 && totalResult >= 100) {
                    for (position in tipPositions) {
                        // ArrayList.add throws if the index is past the size. After the tip at 30,
                        // 100 items become 101, so the tip at 101 is appended last.
                        if (position <= tempList.size) {
                            tempList.add(position, QuickTip(position, util.getStringById(tipMessageResId(position)), dataCategory))
                        }
                    }

                } else {
                    tempList.add(30, QuickTip(30, util.getStringById(tipMessageResId(30)), dataCategory))
                }
            }

            // The banner goes in after the tips, which moves every tip down one place (for
            // example, 30 becomes 31).
            if (isEducation) {
                tempList.add(0, ERDescription(util.getStringById(R.string.ed_wait_times_educational_banner_description_text)))
            }
            return tempList
        }
    }

}
