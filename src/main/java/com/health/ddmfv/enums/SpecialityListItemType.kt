package com.health.ddmfv.enums

/**
 * This is a enum class for Speciality top List with view type.
 **/
enum class SpecialityListItemType(val value: Int){
    /**
     * value equals the ordinal: CATEGORY 0, ITEM 1.
     */
    CATEGORY(0),
    ITEM(1)
}
