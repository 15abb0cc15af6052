/*
 * Callback with four hooks: login and password-change results with messages, plus forgot-password
 * and register selections.
 */
package com.ixbevia.teamkonnect.listeners;

public interface LoginListener
{
    void onUserLoginResult(boolean result, String message);

    void onUserPasswordChangedResult(boolean result, String message);

    void onForgotPassword();

    void onUserRegisterSelected();
}
