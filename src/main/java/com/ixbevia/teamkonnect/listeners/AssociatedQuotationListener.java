/*
 * Callback delivering a loaded AssociatedQuotationClass with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.AssociatedQuotationClass;

public interface AssociatedQuotationListener
{
    void onAssociatedQuotationLoaded(boolean status, AssociatedQuotationClass associatedQuotationClass, int mTag);
}
