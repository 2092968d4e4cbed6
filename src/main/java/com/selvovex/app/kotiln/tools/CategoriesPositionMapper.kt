package com.selvovex.app.kotiln.tools

class CategoriesPositionMapper {

    companion object{
        // Maps a list fragment tag to its category tab position; unknown tags map to the "all items" position
        fun positionByTag (tag :String):Int{
            // Tags are matched exactly, so any unlisted or misspelled tag falls back to position
            // 0.
            return when(tag){
                "PregnancyListFragment" -> 1
                "AllThingsListFragment" -> 2
                "ToddlerListFragment" -> 3
                "SchoolListFragment" -> 4
                "OffTopicListFragment" -> 5
                else -> 0
            }
        }
    }
}
