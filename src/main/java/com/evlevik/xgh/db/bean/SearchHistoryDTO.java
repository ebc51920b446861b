/*
 * Plain entity for one search history row, stored by SearchHistoryDTODao as an id, an int type
 * code and a text value.
 */
package com.evlevik.xgh.db.bean;

public class SearchHistoryDTO extends BaseDbDTO {

    public Long id;
    // 搜索类型
    public int searchTypeEnum;
    /**
     * May be null; the DAO then leaves the column NULL and reads it back as null.
     */
    public String searchValue;

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getSearchValue() {
        return this.searchValue;
    }
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }


    /**
     * Parameter order matches the DAO's cursor columns 0 to 2.
     */
    public SearchHistoryDTO(Long id, int searchTypeEnum, String searchValue) {
        this.id = id;
        this.searchTypeEnum = searchTypeEnum;
        this.searchValue = searchValue;
    }

    public SearchHistoryDTO() {

    }
    public int getSearchTypeEnum() {
        return this.searchTypeEnum;
    }
    public void setSearchTypeEnum(int searchTypeEnum) {
        this.searchTypeEnum = searchTypeEnum;
    }

}
