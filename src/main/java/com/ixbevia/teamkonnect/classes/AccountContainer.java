/*
 * Groups an Azure Storage CloudBlobContainer with an account name, an account key, two container
 * names, a storage URL and a base URL, so these blob access details travel together as one object
 * set through the constructor or setters.
 */
package com.ixbevia.teamkonnect.classes;

import com.microsoft.azure.storage.blob.CloudBlobContainer;

public class AccountContainer {
    /**
     * Only Container defaults to null; every String field starts as an empty string, so getters on
     * a default-built instance return empty strings rather than null.
     */
    private CloudBlobContainer Container = null;
    private String AccountName = "";
    private String HistoryWallContainerName = "";
    private String AccountKey   = "";
    private String ContainerName = "";
    private String StorageURL = "";
    private String BaseURL = "";

    public AccountContainer() {
    }


    /**
     * Parameter order differs from field order: StorageURL comes before containerName, so passing
     * them in field-declaration order swaps the two without any compile error, since both are
     * Strings.
     */
    public AccountContainer(CloudBlobContainer container, String accountName,
                            String historyWallContainerName, String accountKey, String StorageURL, String containerName, String baseURL) {
        Container = container;
        AccountName = accountName;
        HistoryWallContainerName = historyWallContainerName;
        this.AccountKey = accountKey;
        // The StorageURL parameter has the same name as the field, so this. is what makes the
        // assignment reach the field.
        this.StorageURL = StorageURL;
        this.ContainerName = containerName;
        this.BaseURL = baseURL;
    }

    public CloudBlobContainer getContainer() {
        return Container;
    }

    public void setContainer(CloudBlobContainer container) {
        Container = container;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getHistoryWallContainerName() {
        return HistoryWallContainerName;
    }

    public void setHistoryWallContainerName(String historyWallContainerName) {
        HistoryWallContainerName = historyWallContainerName;
    }

    public String getAccountKey() {
        return AccountKey;
    }

    /**
     * Setters accept null, which replaces the empty-string default.
     */
    public void setAccountKey(String accountKey) {
        AccountKey = accountKey;
    }
    public String getStorageURL() {
        return StorageURL;
    }

    public void setStorageURL(String storageURL) {
        StorageURL = storageURL;
    }

    public String getContainerName() {
        return ContainerName;
    }

    public void setContainerName(String containerName) {
        ContainerName = containerName;
    }

    public String getBaseURL() {
        return BaseURL;
    }

    public void setBaseURL(String baseURL) {
        BaseURL = baseURL;
    }
}
