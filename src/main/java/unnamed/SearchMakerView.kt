package unnamed

import com.bramelix.yingsi.core.bo.home.SearchMakerEntity

interface SearchMakerView {
    /**
     * The makers found for the keyword; null results clear the list.
     */
    fun showSearchResults(results: List<SearchMakerEntity>?, keyword: String?)
}
