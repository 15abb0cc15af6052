package com.ixbevia.teamkonnect.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the PostAssetsSearch call: the project whose assets are searched and the text typed in
 * the search box. Gson writes the annotated fields as the JSON keys.
 */
public class AssetSearchRequest {

    /**
     * SerializedName fixes the JSON keys, so renaming the fields leaves the request body
     * unchanged. With Gson's default settings, an unset field is left out.
     */
    @SerializedName("ProjectID")
    private String ProjectID;
    @SerializedName("SearchText")
    private String SearchText;

    public AssetSearchRequest() {
    }

    public void setProjectId(String projectID) {
        ProjectID = projectID;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }
}
