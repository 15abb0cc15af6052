/*
 * Declares an empty class with no fields or methods.
 */
package com.ixbevia.teamkonnect.bugreport;

public class ACRAReportSenderFactory {
}
