package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.ProductsClass;

import java.util.ArrayList;

/**
 * Delivers the products downloaded for offline use, with a result code.
 */
public interface OfflienProductsListener {
    /**
     * Both status and the int result accompany the products list. They are two separate signals.
     */
    void onOfflienProductsLoaded(boolean status, ArrayList<ProductsClass> productsList, int result);
}
